/*
 * Carries the form-layer view of one aggregated SQL execution record: its key, owning system, how
 * many times it ran, its shortest, longest, average and total time in milliseconds, its type, its
 * error count and the script text. Setters keep values exactly as passed, without the trimming
 * that AbstractGdSqlRun applies to pkid, systemId and sqlScript. No field is derived from another
 * here.
 */
package com.lorrilio.faas.basic.domain.model.monitor.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>
 * 表单模型 SQL执行记录
 * </p>
 *
 */
public abstract class BaseGdSqlRunVo extends BaseVo {

    /**
     * PKID
     */
    private String pkid;

    /**
     * 所属系统
     */
    private String systemId;

    /**
     * 执行次数
     */
    private Integer sqlCount;

    /**
     * 最短时间(毫秒)
     */
    private Integer minTime;

    /**
     * 最长时间(毫秒)
     */
    private Integer maxTime;

    /**
     * 平均时间(毫秒)
     */
    private Integer avgTime;

    /**
     * 总计时间(毫秒)
     */
    private Integer talTime;

    /**
     * SQL类型
     */
    private Integer sqlType;

    /**
     * 总计错误次数
     */
    private Integer errCount;

    /**
     * SQL脚本
     */
    private String sqlScript;

    /**
     * PKID
     */
    public String getPkid() {
        return this.pkid;
    }

    /**
     * PKID
     */
    public void setPkid(String value) {
        this.pkid = value;
    }

    /**
     * 所属系统
     */
    public String getSystemId() {
        return this.systemId;
    }

    /**
     * 所属系统
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * 执行次数
     */
    public Integer getSqlCount() {
        return this.sqlCount;
    }

    /**
     * 执行次数
     */
    public void setSqlCount(Integer value) {
        // Boxed Integer, so null means unset, not zero runs.
        this.sqlCount = value;
    }

    /**
     * 最短时间(毫秒)
     */
    public Integer getMinTime() {
        return this.minTime;
    }

    /**
     * 最短时间(毫秒)
     */
    public void setMinTime(Integer value) {
        this.minTime = value;
    }

    /**
     * 最长时间(毫秒)
     */
    public Integer getMaxTime() {
        return this.maxTime;
    }

    /**
     * 最长时间(毫秒)
     */
    public void setMaxTime(Integer value) {
        this.maxTime = value;
    }

    /**
     * 平均时间(毫秒)
     */
    public Integer getAvgTime() {
        return this.avgTime;
    }

    /**
     * 平均时间(毫秒)
     */
    public void setAvgTime(Integer value) {
        // Stored as given and never computed from talTime and sqlCount, so callers must keep them
        // in step; for example, talTime 900 over sqlCount 3 gives avgTime 300.
        this.avgTime = value;
    }

    /**
     * 总计时间(毫秒)
     */
    public Integer getTalTime() {
        return this.talTime;
    }

    /**
     * 总计时间(毫秒)
     */
    public void setTalTime(Integer value) {
        // As an Integer the total can reach at most 2147483647 ms, about 24.8 days of summed run
        // time.
        this.talTime = value;
    }

    /**
     * SQL类型
     */
    public Integer getSqlType() {
        return this.sqlType;
    }

    /**
     * SQL类型
     */
    public void setSqlType(Integer value) {
        this.sqlType = value;
    }

    /**
     * 总计错误次数
     */
    public Integer getErrCount() {
        return this.errCount;
    }

    /**
     * 总计错误次数
     */
    public void setErrCount(Integer value) {
        this.errCount = value;
    }

    /**
     * SQL脚本
     */
    public String getSqlScript() {
        return this.sqlScript;
    }

    /**
     * SQL脚本
     */
    public void setSqlScript(String value) {
        // Kept verbatim; GdSqlRunColumn.sqlScriptLength gives 65535 for the column.
        this.sqlScript = value;
    }
}
