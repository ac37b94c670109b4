package com.lorrilio.faas.basic.domain.model.report.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdReportDatasource 继承自 BaseModel。实体模型代码对应于表 GD_REPORT_DATASOURCE。
 * 程序初始化为报表提供的数据源
 *
 */
public abstract class AbstractGdReportDatasource extends BaseModel {

}
