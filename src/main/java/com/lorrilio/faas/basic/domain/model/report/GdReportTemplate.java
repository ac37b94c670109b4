/*
 * Report template entity with a positional constructor that sends every argument through the
 * inherited setters. It also carries a parameter list and an upload flag, neither of which appears
 * among the GdReportTemplateColumn constants.
 */
package com.lorrilio.faas.basic.domain.model.report;

import com.lorrilio.faas.basic.domain.model.report.hbm.AbstractGdReportTemplate;

import java.util.Date;
import java.util.List;

/**
 * GdReportTemplate 继承自 AbstractGdReportTemplate。
 * 实体模型代码对应于表 GD_REPORT_TEMPLATE。
 * 本系统的所有报表模板定义
 *
 */
public class GdReportTemplate extends AbstractGdReportTemplate {
	public GdReportTemplate() {
	}

    /**
     * Mirrors the argument order of the constructor below. It is static but not final, so it can
     * be reassigned.
     */
    public static String SampleFields = "new GdReportTemplate(reportId, fileName, reportName, " +
            "reportType, lastDate, mac, refSystems, reportFormId, isHaveParams, dataSourceIds, " +
            "isProject, isProduct, prodMac, vendType)";
	public GdReportTemplate(String reportId, String fileName, String reportName,
			Integer reportType, Date lastDate, String mac, String refSystems,
			String reportFormId, Integer isHaveParams, String dataSourceIds,
			Integer isProject, Integer isProduct, String prodMac,
			Integer vendType) {
		super();
		// Going through the setters means any normalization they perform also applies to
		// constructor input.
		this.setReportId(reportId);
		this.setFileName(fileName);
		this.setReportName(reportName);
		this.setReportType(reportType);
		this.setLastDate(lastDate);
		this.setMac(mac);
		this.setRefSystems(refSystems);
		this.setReportFormId(reportFormId);
		this.setIsHaveParams(isHaveParams);
		this.setDataSourceIds(dataSourceIds);
		this.setIsProject(isProject);
		this.setIsProduct(isProduct);
		this.setProdMac(prodMac);
		this.setVendType(vendType);
	}

    /**
     * Null until setParams is called. The list reference is stored as passed, so later changes by
     * the caller show through.
     */
    private List<GdReportDataParam> params;

	public List<GdReportDataParam> getParams() {
		return params;
	}

	public void setParams(List<GdReportDataParam> params) {
		this.params = params;
	}

	/**
	 * A primitive int, so it defaults to 0 and can never be null.
	 */
	private int isUpload;

	public int getIsUpload() {
		return isUpload;
	}

	public void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}
}
