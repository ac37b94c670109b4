package com.lorrilio.faas.basic.domain.model.report;

import com.lorrilio.faas.basic.domain.model.report.hbm.AbstractGdReportDataParam;

/**
 * GdReportDataParam 继承自 AbstractGdReportDataParam。
 * 实体模型代码对应于表 GD_REPORT_DATA_PARAM。
 * 内置报表参数设置表
 *
 */
public class GdReportDataParam extends AbstractGdReportDataParam {

}
