package com.lorrilio.faas.basic.domain.model.report.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * GdReportTemplate 继承自 BaseModel。实体模型代码对应于表 GD_REPORT_TEMPLATE。
 * 本系统的所有报表模板定义
 *
 */
public abstract class AbstractGdReportTemplate extends BaseModel {

    /**
     * Report ID
     */
    private String reportId;

    /**
     * 文件名(不含路径) If is null,then the file in formal path
     */
    private String fileName;

    /**
     * Report Name
     */
    private String reportName;

    /**
     * 0:Data source,1:FDS object,2:OTL object,3:AFE
     */
    private Integer reportType;

    /**
     * Last update date of report
     */
    private Date lastDate;

    /**
     * MAC
     */
    private String mac;

    /**
     * If belongs to JWS/SYS,then must modify JWS/SYS.xml file
     */
    private String refSystems;

    /**
     * Report form id,only for AFE
     */
    private String reportFormId;

    /**
     * Is have dataparams? If is null,will be judged from the context by report designer
     */
    private Integer isHaveParams;

    /**
     * 参数设置界面数据库内置数据源IDs(Separated by ";")
     */
    private String dataSourceIds;

    /**
     * 0:内置,1:U系统
     */
    private Integer isProject;

    /**
     * 0:内置,1:AP
     */
    private Integer isProduct;

    /**
     * AP标识
     */
    private String prodMac;

    /**
     * 厂商类型 0:华为,1:思科
     */
    private Integer vendType;

    /**
     * The constructor
     */
    public AbstractGdReportTemplate(){
    }

    /**
     * 设置字段 REPORT_ID 的值.
     * 此字段的描述为 : Report ID
     *
     * @param value , mapping to the column [REPORT_ID]
     */
    public void setReportId(String value) {
        // String setters trim and keep null; Integer and Date values are stored as given.
        this.reportId = null == value ? null : value.trim();
    }

    /**
     * 设置字段 FILE_NAME 的值.
     * 此字段的描述为 : 文件名(不含路径) If is null,then the file in formal path
     *
     * @param value , mapping to the column [FILE_NAME]
     */
    public void setFileName(String value) {
        this.fileName = null == value ? null : value.trim();
    }

    /**
     * 设置字段 REPORT_NAME 的值.
     * 此字段的描述为 : Report Name
     *
     * @param value , mapping to the column [REPORT_NAME]
     */
    public void setReportName(String value) {
        this.reportName = null == value ? null : value.trim();
    }

    /**
     * 设置字段 REPORT_TYPE 的值.
     * 此字段的描述为 : 0:Data source,1:FDS object,2:OTL object,3:AFE
     *
     * @param value , mapping to the column [REPORT_TYPE]
     */
    public void setReportType(Integer value) {
        this.reportType = value;
    }

    /**
     * 设置字段 LAST_DATE 的值.
     * 此字段的描述为 : Last update date of report
     *
     * @param value , mapping to the column [LAST_DATE]
     */
    public void setLastDate(Date value) {
        this.lastDate = value;
    }

    /**
     * 设置字段 MAC 的值.
     * 此字段的描述为 : MAC
     *
     * @param value , mapping to the column [MAC]
     */
    public void setMac(String value) {
        this.mac = null == value ? null : value.trim();
    }

    /**
     * 设置字段 REF_SYSTEMS 的值.
     * 此字段的描述为 : If belongs to JWS/SYS,then must modify JWS/SYS.xml file
     *
     * @param value , mapping to the column [REF_SYSTEMS]
     */
    public void setRefSystems(String value) {
        this.refSystems = null == value ? null : value.trim();
    }

    /**
     * 设置字段 REPORT_FORM_ID 的值.
     * 此字段的描述为 : Report form id,only for AFE
     *
     * @param value , mapping to the column [REPORT_FORM_ID]
     */
    public void setReportFormId(String value) {
        this.reportFormId = null == value ? null : value.trim();
    }

    /**
     * 设置字段 IS_HAVE_PARAMS 的值.
     * 此字段的描述为 : Is have dataparams? If is null,will be judged from the context by report designer
     *
     * @param value , mapping to the column [IS_HAVE_PARAMS]
     */
    public void setIsHaveParams(Integer value) {
        this.isHaveParams = value;
    }

    /**
     * 设置字段 DATA_SOURCE_IDS 的值.
     * 此字段的描述为 : 参数设置界面数据库内置数据源IDs(Separated by ";")
     *
     * @param value , mapping to the column [DATA_SOURCE_IDS]
     */
    public void setDataSourceIds(String value) {
        this.dataSourceIds = null == value ? null : value.trim();
    }

    /**
     * 设置字段 IS_PROJECT 的值.
     * 此字段的描述为 : 0:内置,1:U系统
     *
     * @param value , mapping to the column [IS_PROJECT]
     */
    public void setIsProject(Integer value) {
        this.isProject = value;
    }

    /**
     * 设置字段 IS_PRODUCT 的值.
     * 此字段的描述为 : 0:内置,1:AP
     *
     * @param value , mapping to the column [IS_PRODUCT]
     */
    public void setIsProduct(Integer value) {
        this.isProduct = value;
    }

    /**
     * 设置字段 PROD_MAC 的值.
     * 此字段的描述为 : AP标识
     *
     * @param value , mapping to the column [PROD_MAC]
     */
    public void setProdMac(String value) {
        this.prodMac = null == value ? null : value.trim();
    }

    /**
     * 设置字段 VEND_TYPE 的值.
     * 此字段的描述为 : 厂商类型 0:华为,1:思科
     *
     * @param value , mapping to the column [VEND_TYPE]
     */
    public void setVendType(Integer value) {
        this.vendType = value;
    }
}
