package com.lorrilio.faas.basic.domain.model.report.column;

/**
 * The Constants for model GdReportDataParam
 *
 */
public abstract class GdReportDataParamColumn {

    /**
     * Report ID
     */
    public static final String reportId = "REPORT_ID";
    /**
     * Same 32 limit as REPORT_ID in GdReportTemplateColumn, so any template id fits here.
     */
    public static final int reportIdLength = 32;

    /**
     * Parameter or data auth ID
     */
    public static final String dataAuthId = "DATA_AUTH_ID";
    /**
     * Shares the 100 limit with the parameter name below.
     */
    public static final int dataAuthIdLength = 100;

    /**
     * parameter name
     */
    public static final String reportParamName = "REPORT_PARAM_NAME";
    public static final int reportParamNameLength = 100;

    /**
     * 1:dataAuth,0:param
     */
    public static final String isDataAuth = "IS_DATA_AUTH";

    /**
     * always input parameter,1:input parameter,2:select parameter,3:check parameter,4:datetime parameter
     */
    public static final String authType = "AUTH_TYPE";

}
