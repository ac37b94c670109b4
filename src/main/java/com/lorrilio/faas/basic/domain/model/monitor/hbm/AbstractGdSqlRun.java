/*
 * Holds one aggregated SQL execution record as the persistence model built on BaseModel, with the
 * same fields as BaseGdSqlRunVo. The setters for pkid, systemId and sqlScript trim surrounding
 * whitespace and pass null through. The Integer counters and timings are stored as given. Column
 * names and lengths for these fields are listed in GdSqlRunColumn.
 */
package com.lorrilio.faas.basic.domain.model.monitor.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * <p>
 * 抽象实体对象 SQL执行记录
 * </p>
 *
 */
public abstract class AbstractGdSqlRun extends BaseModel {

    /**
     * PKID:PKID
     */
    private String pkid;

    /**
     * SYSTEM_ID:所属系统
     */
    private String systemId;

    /**
     * SQL_COUNT
     */
    private Integer sqlCount;

    /**
     * MIN_TIME
     */
    private Integer minTime;

    /**
     * MAX_TIME
     */
    private Integer maxTime;

    /**
     * AVG_TIME
     */
    private Integer avgTime;

    /**
     * TAL_TIME
     */
    private Integer talTime;

    /**
     * SQL_TYPE:case SQL_SCRIPT
     when 1 then '简单SQL'
     when 2 then '复杂的SQL'
     end
     */
    private Integer sqlType;

    /**
     * ERR_COUNT
     */
    private Integer errCount;

    /**
     * SQL_SCRIPT
     */
    private String sqlScript;

    /**
     * PKID:PKID
     */
    public String getPkid() {
        return this.pkid;
    }

    /**
     * PKID:PKID
     */
    public void setPkid(String value) {
        // The trim keeps keys comparable: setPkid(" ab12 ") stores "ab12" and setPkid(null) stores
        // null, while a blank "   " becomes the empty string, not null. GdSqlRunColumn.pkidLength
        // gives 32 for the column.
        this.pkid = value == null ? null : value.trim();
    }

    /**
     * SYSTEM_ID:所属系统
     */
    public String getSystemId() {
        return this.systemId;
    }

    /**
     * SYSTEM_ID:所属系统
     */
    public void setSystemId(String value) {
        // Uses the same null-safe trim as setPkid; GdSqlRunColumn.systemIdLength gives 40 for the
        // column.
        this.systemId = value == null ? null : value.trim();
    }

    /**
     * SQL_COUNT
     */
    public Integer getSqlCount() {
        return this.sqlCount;
    }

    /**
     * SQL_COUNT
     */
    public void setSqlCount(Integer value) {
        this.sqlCount = value;
    }

    /**
     * MIN_TIME
     */
    public Integer getMinTime() {
        return this.minTime;
    }

    /**
     * MIN_TIME
     */
    public void setMinTime(Integer value) {
        this.minTime = value;
    }

    /**
     * MAX_TIME
     */
    public Integer getMaxTime() {
        return this.maxTime;
    }

    /**
     * MAX_TIME
     */
    public void setMaxTime(Integer value) {
        // The min, max and average are not checked against each other, so minTime <= avgTime <=
        // maxTime holds only if callers set them that way.
        this.maxTime = value;
    }

    /**
     * AVG_TIME
     */
    public Integer getAvgTime() {
        return this.avgTime;
    }

    /**
     * AVG_TIME
     */
    public void setAvgTime(Integer value) {
        this.avgTime = value;
    }

    /**
     * TAL_TIME
     */
    public Integer getTalTime() {
        return this.talTime;
    }

    /**
     * TAL_TIME
     */
    public void setTalTime(Integer value) {
        this.talTime = value;
    }

    /**
     * SQL_TYPE:case SQL_SCRIPT
     when 1 then '简单SQL'
     when 2 then '复杂的SQL'
     end
     */
    public Integer getSqlType() {
        return this.sqlType;
    }

    /**
     * SQL_TYPE:case SQL_SCRIPT
     when 1 then '简单SQL'
     when 2 then '复杂的SQL'
     end
     */
    public void setSqlType(Integer value) {
        // Any Integer is accepted; nothing here limits it to particular values.
        this.sqlType = value;
    }

    /**
     * ERR_COUNT
     */
    public Integer getErrCount() {
        return this.errCount;
    }

    /**
     * ERR_COUNT
     */
    public void setErrCount(Integer value) {
        this.errCount = value;
    }

    /**
     * SQL_SCRIPT
     */
    public String getSqlScript() {
        return this.sqlScript;
    }

    /**
     * SQL_SCRIPT
     */
    public void setSqlScript(String value) {
        // Trimming removes leading and trailing spaces and line breaks, so the same statement sent
        // with different outer padding is stored as identical text. Whitespace inside the script
        // is kept.
        this.sqlScript = value == null ? null : value.trim();
    }
}
