/*
 * Mutable bean mirroring the GD_SCHEDULER_LOG columns listed in GdSchedulerLogColumn, each
 * property a private field with a getter and setter that do no checking. Fields use wrapper types,
 * so an unset id, status or time reads as null rather than 0.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 手工定时任务日志运行表(GdSchedulerLog)表控制层实体
 */
public abstract class BaseGdSchedulerLogVo extends BaseVo {
	//构造方法
    public BaseGdSchedulerLogVo() {
        // Runs BaseVo's no-argument constructor; no field here has an initializer, so all start
        // null.
        super();
    }

    //自增主键pkid
    private Long pkid;
    public Long getPkid() {
	return this.pkid;
	}

    public void setPkid(Long value) {
	this.pkid = value ;
	}

    //自增主键taskId
    private Long taskId;
    public Long getTaskId() {
	return this.taskId;
	}

    public void setTaskId(Long value) {
	this.taskId = value ;
	}

    //启动时间runStartTime
    private Date runStartTime;
    public Date getRunStartTime() {
	return this.runStartTime;
	}

    /**
     * Keeps the caller's Date object itself, so later changes to that object show through
     * getRunStartTime.
     */
    public void setRunStartTime(Date value) {
	this.runStartTime = value ;
	}

    //完成时间runEndTime
    private Date runEndTime;
    public Date getRunEndTime() {
	return this.runEndTime;
	}

    public void setRunEndTime(Date value) {
	this.runEndTime = value ;
	}

    //状态1:成功2:失败status
    private Integer status;
    public Integer getStatus() {
	return this.status;
	}

    /**
     * Any Integer is accepted; nothing limits it to the codes 1 and 2 named above.
     */
    public void setStatus(Integer value) {
	this.status = value ;
	}

    //任务名taskName
    private String taskName;
    public String getTaskName() {
	return this.taskName;
	}

    public void setTaskName(String value) {
	this.taskName = value ;
	}

    //主机信息hostName
    private String hostName;
    public String getHostName() {
	return this.hostName;
	}

    public void setHostName(String value) {
	this.hostName = value ;
	}

    //哪个系统执行了runSystemId
    private String runSystemId;
    public String getRunSystemId() {
	return this.runSystemId;
	}

    public void setRunSystemId(String value) {
	this.runSystemId = value ;
	}

    //错误信息error
    private String error;
    public String getError() {
	return this.error;
	}

    public void setError(String value) {
	this.error = value ;
	}

}
