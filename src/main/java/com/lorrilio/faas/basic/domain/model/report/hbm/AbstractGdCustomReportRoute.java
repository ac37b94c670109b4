package com.lorrilio.faas.basic.domain.model.report.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdCustomReportRoute 继承自 BaseModel。实体模型代码对应于表 GD_CUSTOM_REPORT_ROUTE。
 * 自定义报表路由信息
 *
 */
public abstract class AbstractGdCustomReportRoute extends BaseModel {

}
