package com.lorrilio.faas.basic.domain.model.report.column;

/**
 * The Constants for model GdReportTemplate
 *
 */
public abstract class GdReportTemplateColumn {

    /**
     * Report ID
     */
    public static final String reportId = "REPORT_ID";
    /**
     * Same 32 limit as REPORT_ID in GdReportDataParamColumn.
     */
    public static final int reportIdLength = 32;

    /**
     * 文件名(不含路径) If is null,then the file in formal path
     */
    public static final String fileName = "FILE_NAME";
    public static final int fileNameLength = 200;

    /**
     * Report Name
     */
    public static final String reportName = "REPORT_NAME";
    public static final int reportNameLength = 250;

    /**
     * 0:Data source,1:FDS object,2:OTL object,3:AFE
     */
    public static final String reportType = "REPORT_TYPE";

    /**
     * Last update date of report
     */
    public static final String lastDate = "LAST_DATE";

    /**
     * MAC
     */
    public static final String mac = "MAC";
    public static final int macLength = 32;

    /**
     * If belongs to JWS/SYS,then must modify JWS/SYS.xml file
     */
    public static final String refSystems = "REF_SYSTEMS";
    public static final int refSystemsLength = 500;

    /**
     * Report form id,only for AFE
     */
    public static final String reportFormId = "REPORT_FORM_ID";
    public static final int reportFormIdLength = 32;

    /**
     * Is have dataparams? If is null,will be judged from the context by report designer
     */
    public static final String isHaveParams = "IS_HAVE_PARAMS";

    /**
     * 参数设置界面数据库内置数据源IDs(Separated by ";")
     */
    public static final String dataSourceIds = "DATA_SOURCE_IDS";
    /**
     * The ids are joined with ";", so the 500 limit covers the whole joined string, separators
     * included.
     */
    public static final int dataSourceIdsLength = 500;

    /**
     * 0:内置,1:U系统
     */
    public static final String isProject = "IS_PROJECT";

    /**
     * 0:内置,1:AP
     */
    public static final String isProduct = "IS_PRODUCT";

    /**
     * AP标识
     */
    public static final String prodMac = "PROD_MAC";
    /**
     * Same 32 limit as the MAC column.
     */
    public static final int prodMacLength = 32;

    /**
     * 厂商类型 0:华为,1:思科
     */
    public static final String vendType = "VEND_TYPE";

    /**
     * 程序修改
     */
    public static final String isChange = "IS_CHANGE";

    /**
     * Report context
     */
    public static final String context = "CONTEXT";
    /**
     * 2147483647 equals Integer.MAX_VALUE, so no practical length limit is recorded for the report
     * content.
     */
    public static final int contextLength = 2147483647;

    /**
     * 上次脚本产品(不存值)
     */
    public static final String lastProduct = "LAST_PRODUCT";
    /**
     * 65535 is 2^16 - 1, the largest value an unsigned 16-bit count can hold.
     */
    public static final int lastProductLength = 65535;

    /**
     * 数据源导出SQL脚本
     */
    public static final String dsScript = "DS_SCRIPT";
    /**
     * Also Integer.MAX_VALUE, so the exported script is treated as unbounded.
     */
    public static final int dsScriptLength = 2147483647;

    /**
     * 产品内容
     */
    public static final String prodScript = "PROD_SCRIPT";
    /**
     * Also Integer.MAX_VALUE, the same as the report content and data source script.
     */
    public static final int prodScriptLength = 2147483647;

}
