/*
 * Holds one execution of a SQL statement as the persistence model built on BaseModel: the parent
 * record's PKID in sqlPkid, when it was added, the run time, status, error text, row count, user,
 * request, host and parameters. Every String setter trims and passes null through, and the Long,
 * Date and Integer setters store their argument unchanged. Field names and lengths match
 * GdSqlRunDetailColumn, and BaseGdSqlRunDetailVo carries the same fields untrimmed.
 */
package com.lorrilio.faas.basic.domain.model.monitor.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * <p>
 * 抽象实体对象 Sql执行细项信息
 * </p>
 *
 */
public abstract class AbstractGdSqlRunDetail extends BaseModel {

    /**
     * GUID
     */
    private Long guid;

    /**
     * SQL_PKID:所属SQL
     */
    private String sqlPkid;

    /**
     * ADD_TIME
     */
    private Date addTime;

    /**
     * RUN_TIME
     */
    private Integer runTime;

    /**
     * STATUS
     */
    private Integer status;

    /**
     * ERR_TEXT:错误信息
     */
    private String errText;

    /**
     * RESULT_COUNT
     */
    private Integer resultCount;

    /**
     * USER_ID:执行用户ID
     */
    private String userId;

    /**
     * REQUEST_ID:所属请求ID
     */
    private String requestId;

    /**
     * HOST_NAME:所属主机
     */
    private String hostName;

    /**
     * HOST_IP:主机IP
     */
    private String hostIp;

    /**
     * SQL_PARAMS:SQL参数
     */
    private String sqlParams;

    /**
     * GUID
     */
    public Long getGuid() {
        return this.guid;
    }

    /**
     * GUID
     */
    public void setGuid(Long value) {
        this.guid = value;
    }

    /**
     * SQL_PKID:所属SQL
     */
    public String getSqlPkid() {
        return this.sqlPkid;
    }

    /**
     * SQL_PKID:所属SQL
     */
    public void setSqlPkid(String value) {
        // The value is trimmed, just as AbstractGdSqlRun.setPkid trims the key it refers to, so "
        // ab12 " and "ab12" both become "ab12" and can match.
        this.sqlPkid = value == null ? null : value.trim();
    }

    /**
     * ADD_TIME
     */
    public Date getAddTime() {
        return this.addTime;
    }

    /**
     * ADD_TIME
     */
    public void setAddTime(Date value) {
        // Only the reference is assigned, so later changes to the passed Date object show through
        // getAddTime.
        this.addTime = value;
    }

    /**
     * RUN_TIME
     */
    public Integer getRunTime() {
        return this.runTime;
    }

    /**
     * RUN_TIME
     */
    public void setRunTime(Integer value) {
        this.runTime = value;
    }

    /**
     * STATUS
     */
    public Integer getStatus() {
        return this.status;
    }

    /**
     * STATUS
     */
    public void setStatus(Integer value) {
        // Any Integer is stored; this class gives no meaning to particular status values.
        this.status = value;
    }

    /**
     * ERR_TEXT:错误信息
     */
    public String getErrText() {
        return this.errText;
    }

    /**
     * ERR_TEXT:错误信息
     */
    public void setErrText(String value) {
        // An error message ending in a line break is saved without it.
        // GdSqlRunDetailColumn.errTextLength gives the column 200 characters, and this setter does
        // not shorten longer text.
        this.errText = value == null ? null : value.trim();
    }

    /**
     * RESULT_COUNT
     */
    public Integer getResultCount() {
        return this.resultCount;
    }

    /**
     * RESULT_COUNT
     */
    public void setResultCount(Integer value) {
        this.resultCount = value;
    }

    /**
     * USER_ID:执行用户ID
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * USER_ID:执行用户ID
     */
    public void setUserId(String value) {
        // Trimmed so that the same user id with stray outer spaces is stored as one value.
        this.userId = value == null ? null : value.trim();
    }

    /**
     * REQUEST_ID:所属请求ID
     */
    public String getRequestId() {
        return this.requestId;
    }

    /**
     * REQUEST_ID:所属请求ID
     */
    public void setRequestId(String value) {
        this.requestId = value == null ? null : value.trim();
    }

    /**
     * HOST_NAME:所属主机
     */
    public String getHostName() {
        return this.hostName;
    }

    /**
     * HOST_NAME:所属主机
     */
    public void setHostName(String value) {
        this.hostName = value == null ? null : value.trim();
    }

    /**
     * HOST_IP:主机IP
     */
    public String getHostIp() {
        return this.hostIp;
    }

    /**
     * HOST_IP:主机IP
     */
    public void setHostIp(String value) {
        // Trimmed like every other String field; GdSqlRunDetailColumn.hostIpLength gives 64 for
        // the column.
        this.hostIp = value == null ? null : value.trim();
    }

    /**
     * SQL_PARAMS:SQL参数
     */
    public String getSqlParams() {
        return this.sqlParams;
    }

    /**
     * SQL_PARAMS:SQL参数
     */
    public void setSqlParams(String value) {
        // Only the two ends of the whole string are trimmed and inner whitespace stays, so " a, b
        // " becomes "a, b".
        this.sqlParams = value == null ? null : value.trim();
    }
}
