package com.lorrilio.faas.basic.domain.model.report.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdReportDataParam 继承自 BaseModel。实体模型代码对应于表 GD_REPORT_DATA_PARAM。
 * 内置报表参数设置表
 *
 */
public abstract class AbstractGdReportDataParam extends BaseModel {

}
