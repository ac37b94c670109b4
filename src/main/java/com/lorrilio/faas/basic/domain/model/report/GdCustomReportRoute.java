package com.lorrilio.faas.basic.domain.model.report;

import com.lorrilio.faas.basic.domain.model.report.hbm.AbstractGdCustomReportRoute;

/**
 * GdCustomReportRoute 继承自 AbstractGdCustomReportRoute。
 * 实体模型代码对应于表 GD_CUSTOM_REPORT_ROUTE。
 * 自定义报表路由信息
 *
 */
public class GdCustomReportRoute extends AbstractGdCustomReportRoute {

}
