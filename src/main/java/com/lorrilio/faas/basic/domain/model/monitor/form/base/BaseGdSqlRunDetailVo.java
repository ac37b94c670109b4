/*
 * Holds one SQL execution detail as a form-layer value object: the parent record key, when it ran,
 * how long it took, its status, error text, returned row count, user, request, host and
 * parameters. Every setter stores its argument unchanged, with no trimming or length check, so
 * blanks and nulls reach the getters as passed. The fields match AbstractGdSqlRunDetail one for
 * one, with the same types.
 */
package com.lorrilio.faas.basic.domain.model.monitor.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * <p>
 * 表单模型 Sql执行细项信息
 * </p>
 *
 */
public abstract class BaseGdSqlRunDetailVo extends BaseVo {

    /**
     * GUID
     */
    private Long guid;

    /**
     * 所属SQL
     */
    private String sqlPkid;

    /**
     * 执行时间
     */
    private Date addTime;

    /**
     * 执行时长(毫秒)
     */
    private Integer runTime;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 错误信息
     */
    private String errText;

    /**
     * 执行返回记录数
     */
    private Integer resultCount;

    /**
     * 执行用户ID
     */
    private String userId;

    /**
     * 所属请求ID
     */
    private String requestId;

    /**
     * 所属主机
     */
    private String hostName;

    /**
     * 主机IP
     */
    private String hostIp;

    /**
     * SQL参数
     */
    private String sqlParams;

    /**
     * GUID
     */
    public Long getGuid() {
        // Boxed Long, so an unset value reads as null rather than 0, and callers that unbox it
        // must check first.
        return this.guid;
    }

    /**
     * GUID
     */
    public void setGuid(Long value) {
        this.guid = value;
    }

    /**
     * 所属SQL
     */
    public String getSqlPkid() {
        // GdSqlRunDetailColumn.sqlPkidLength gives 32 for this column, but the value here is not
        // cut to fit.
        return this.sqlPkid;
    }

    /**
     * 所属SQL
     */
    public void setSqlPkid(String value) {
        this.sqlPkid = value;
    }

    /**
     * 执行时间
     */
    public Date getAddTime() {
        return this.addTime;
    }

    /**
     * 执行时间
     */
    public void setAddTime(Date value) {
        this.addTime = value;
    }

    /**
     * 执行时长(毫秒)
     */
    public Integer getRunTime() {
        return this.runTime;
    }

    /**
     * 执行时长(毫秒)
     */
    public void setRunTime(Integer value) {
        // Duration in milliseconds as an Integer; the largest value it can hold, 2147483647 ms, is
        // about 24.8 days.
        this.runTime = value;
    }

    /**
     * 状态
     */
    public Integer getStatus() {
        return this.status;
    }

    /**
     * 状态
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * 错误信息
     */
    public String getErrText() {
        return this.errText;
    }

    /**
     * 错误信息
     */
    public void setErrText(String value) {
        // Unlike AbstractGdSqlRunDetail.setErrText, nothing is trimmed here, so " timeout " keeps
        // its spaces. GdSqlRunDetailColumn.errTextLength gives 200 for the column.
        this.errText = value;
    }

    /**
     * 执行返回记录数
     */
    public Integer getResultCount() {
        return this.resultCount;
    }

    /**
     * 执行返回记录数
     */
    public void setResultCount(Integer value) {
        this.resultCount = value;
    }

    /**
     * 执行用户ID
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * 执行用户ID
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * 所属请求ID
     */
    public String getRequestId() {
        return this.requestId;
    }

    /**
     * 所属请求ID
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    /**
     * 所属主机
     */
    public String getHostName() {
        return this.hostName;
    }

    /**
     * 所属主机
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

    /**
     * 主机IP
     */
    public String getHostIp() {
        return this.hostIp;
    }

    /**
     * 主机IP
     */
    public void setHostIp(String value) {
        this.hostIp = value;
    }

    /**
     * SQL参数
     */
    public String getSqlParams() {
        return this.sqlParams;
    }

    /**
     * SQL参数
     */
    public void setSqlParams(String value) {
        // GdSqlRunDetailColumn.sqlParamsLength gives 65535 for the column, and nothing here
        // enforces that bound.
        this.sqlParams = value;
    }
}
