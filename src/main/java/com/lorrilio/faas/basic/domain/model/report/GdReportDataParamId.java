/*
 * Holds the two-part key of a report data parameter row, the report id plus the data-auth id, and
 * gives it value equality so two keys can be compared or used in hash-based collections. The
 * setters trim input and keep null as null, but the two-argument constructor stores its arguments
 * exactly as given.
 */
package com.lorrilio.faas.basic.domain.model.report;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdReportDataParamId 继承自 BaseModel。实体模型代码对应于表 GD_REPORT_DATA_PARAM。
 * The complex primary fields for model GdReportDataParam
 * @see GdReportDataParam
 *
 */
public class GdReportDataParamId extends BaseModel {

    private String reportId;

    private String dataAuthId;

    public String getReportId() {
        return reportId;
    }

    @Deprecated
    public void setReportId(String reportId) {
        this.reportId = null == reportId ? null : reportId.trim();
    }

    public String getDataAuthId() {
        return dataAuthId;
    }

    @Deprecated
    public void setDataAuthId(String dataAuthId) {
        this.dataAuthId = null == dataAuthId ? null : dataAuthId.trim();
    }

    /**
     * The constructor
     */
    public GdReportDataParamId(){
    }


    /**
     * The constructor
     * @param reportId , mapping to the column [REPORT_ID]
     * @param dataAuthId , mapping to the column [DATA_AUTH_ID]
     */
    public GdReportDataParamId(String reportId,String dataAuthId){
        this.reportId = reportId;
        this.dataAuthId = dataAuthId;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each part times 37. With both parts null the result is 37 *
        // (37 * 17 + 0) + 0 = 23273.
        int hash = 17;

        // A null part adds 0, so a null id and an id whose hashCode is 0 hash the same but are
        // still unequal.
        hash = 37 * hash + (null == getReportId() ? 0 : getReportId().hashCode());
        hash = 37 * hash + (null == getDataAuthId() ? 0 : getDataAuthId().hashCode());

        return hash;
    }

    @Override
    public boolean equals(Object obj) {

        if(this == obj){
            return true;
        }
        if(null == obj){
            return false;
        }
        // The instanceof check also rejects null, and it lets subclass instances compare as equal.
        if(!(obj instanceof GdReportDataParamId)){
            return false;
        }

        GdReportDataParamId other = (GdReportDataParamId)obj;

        if(!isEqual(this.getReportId(),other.getReportId())){
            return false;
        }
        if(!isEqual(this.getDataAuthId(),other.getDataAuthId())){
            return false;
        }

        return true;
    }

    /**
     * Null-safe comparison: two nulls (or the same reference) are equal, exactly one null is
     * unequal, and otherwise it defers to o1.equals.
     */
    private boolean isEqual(Object o1,Object o2){
        if(o1 == o2){
            return true;
        }
        if(null != o1 && null != o2){
            if(o1.equals(o2)){
                return true;
            }
        }
        return false;
    }
}
