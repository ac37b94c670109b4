package com.lorrilio.faas.basic.domain.model.report;

import com.lorrilio.faas.basic.domain.model.report.hbm.AbstractGdReportDatasource;

/**
 * GdReportDatasource 继承自 AbstractGdReportDatasource。
 * 实体模型代码对应于表 GD_REPORT_DATASOURCE。
 * 程序初始化为报表提供的数据源
 *
 */
public class GdReportDatasource extends AbstractGdReportDatasource {

}
