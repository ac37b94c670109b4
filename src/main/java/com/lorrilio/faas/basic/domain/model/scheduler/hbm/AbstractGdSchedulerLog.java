/*
 * Holds one run record of a scheduled task as a BaseModel bean: its own pkid, the taskId it
 * belongs to, start and end times, a success code, the host and runSystemId, and any error text.
 * String setters trim and pass null through, while Long, Integer and Date setters store values
 * unchanged, with Date objects kept by reference.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * 数据映射实体
 *
 */
public abstract class AbstractGdSchedulerLog extends BaseModel {
	/**
	 * pkid
	 */
    private Long pkid;

    /**
     * taskId
     */
    private Long taskId;

    /**
     * 运行开始时间
     */
    private Date runStartTime;

    /**
     * 运行结算时间
     */
    private Date runEndTime;

    /**
     * 状态(0.未成功,1.成功)
     */
    private Integer status;

    /**
     * 任务名称(no database column)
     */
    private String taskName;

    /**
     * 主机名称
     */
    private String hostName;

    /**
     * 运行系统ID
     */
    private String runSystemId;

    /**
     * 错误信息
     */
    private String error;

	public Long getPkid() {
        return pkid;
    }

    public void setPkid(Long value) {
        this.pkid = value;
    }

    public Long getTaskId() {
        return taskId;
    }

    /**
     * taskId is not checked against any scheduler row here.
     */
    public void setTaskId(Long value) {
        this.taskId = value;
    }

    public Date getRunStartTime() {
        return runStartTime;
    }

    /**
     * Nothing orders the two timestamps, so runEndTime may be left null or set earlier than
     * runStartTime, and callers computing a duration must check both.
     */
    public void setRunStartTime(Date value) {
        this.runStartTime = value;
    }

    public Date getRunEndTime() {
        return runEndTime;
    }

    public void setRunEndTime(Date value) {
        this.runEndTime = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String value) {
        this.taskName = value == null ? null : value.trim();
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String value) {
        this.hostName = value == null ? null : value.trim();
    }

    public String getRunSystemId() {
        return runSystemId;
    }

    public void setRunSystemId(String value) {
        this.runSystemId = value == null ? null : value.trim();
    }

    public String getError() {
        return error;
    }

    /**
     * Only outer whitespace is trimmed, so a multi-line error keeps its inner line breaks.
     */
    public void setError(String value) {
        this.error = value == null ? null : value.trim();
    }
}
