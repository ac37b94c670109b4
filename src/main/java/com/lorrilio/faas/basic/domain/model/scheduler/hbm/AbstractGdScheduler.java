/*
 * Holds one scheduled task as a mutable bean on top of BaseModel. It records what to run
 * (targetType, procId, procFunId, dataSourceId), when to run it (timeSize, timeUnit, startTime and
 * its split parts, cronExpres, nextTime) and what happened last (lastTime, lastRunStatus,
 * lastError, errorTimes). The class is abstract and declares no constructor or logic, so a
 * subclass must be instantiated and callers fill and read it only through the accessors. Every
 * String setter trims its argument and passes null through unchanged, while Integer, Long and Date
 * setters store the value exactly as given. No setter checks the coded ranges listed in the field
 * comments, and no field depends on another inside this class.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * 数据映射实体
 *
 */
public abstract class AbstractGdScheduler extends BaseModel {
	/**
	 * taskId
	 */
    private Long taskId;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 任务内容
     */
    private String taskRemark;

    /**
     * 任务类型(0.执行流程,1.执行存储过程,2.执行shell脚本)
     */
    private Integer targetType;

    /**
     * Stored as given by setTimeSize; nothing in this class combines it with timeUnit, checks it
     * for zero or negative values, or derives nextTime from it.
     */
    private Integer timeSize;

    /**
     * 时间单位(0.秒,1.分钟,2.小时,3.日,4.周,5.月)
     */
    private Integer timeUnit;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 流程Id
     */
    private String procId;

    /**
     * 流程方法Id
     */
    private String procFunId;

    /**
     * 状态(0.未启动,1.启动,2.执行中,3.暂停,4.失效)
     */
    private Integer status;

    /**
     * 下次执行时间
     */
    private Date nextTime;

    /**
     * 上次执行时间
     */
    private Date lastTime;

    /**
     * 上次执行状态(0.未成功,1.成功)
     */
    private Integer lastRunStatus;

    /**
     * 错误信息
     */
    private String lastError;

    /**
     * 任务类别(0,新建任务，1.预置任务)
     */
    private Integer isProduct;

    /**
     * 连续执行失败次数
     */
    private Integer errorTimes;

    /**
     * 立即执行标识(0.不执行, 1.执行)
     */
    private Integer isRunNext;

    /**
     * 开始时间秒
     */
    private String startSecond;

    /**
     * 开始时间分
     */
    private String startMinute;

    /**
     * 开始时间时
     */
    private String startHour;

    /**
     * 开始时间日期
     */
    private String startDate;

    /**
     * 流程别名
     */
    private String procAliasName;

    /**
     * 下次执行时间标识
     */
    private Integer nextTimeFlag;

    /**
     * Cron表达式
     */
    private String cronExpres;

    /**
     * 数据源Id
     */
    private String dataSourceId;

    /**
     * 运行系统Id
     * 关联RunSystem表的systemId
     */
    private String systemId;

    /**
     * 告警任务编号（关联表GdWarnTask）
     */
    private Long warnId;

    /**
     * 是否为任务告警(0.否, 1.是)
     */
    private Integer isWarnTask;

    /**
     * 执行人
     */
    private String runUserId;

    /**
     * 用户单位Id
     */
    private String userSystemId;

    /**
     * 登录会话Id
     */
    private String loginTokenId;

    /**
     * 任务执行后是否发送信息
     */
    private Integer needSendMsg;

    /**
     * 是否在页面修改cron表达式或下次执行时间
     */
    private Integer isCanset;

    /**
     * 行业產品标识
     */
    private String lastProduct;

	/**
	 * The type is the Long wrapper, so an unsaved or unset task reads back as null rather than 0,
	 * and callers that unbox it must check for null first.
	 */
	public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long value) {
        this.taskId = value;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String value) {
        // Trims only leading and trailing whitespace, so " Daily sync " is stored as "Daily sync",
        // and a string of only spaces becomes the empty string rather than null.
        this.taskName = value == null ? null : value.trim();
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String value) {
        this.taskRemark = value == null ? null : value.trim();
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer value) {
        // Accepts any Integer, including null or values outside the 0 to 2 codes listed on the
        // field, and leaves interpreting the code to the caller.
        this.targetType = value;
    }

    public Integer getTimeSize() {
        return timeSize;
    }

    public void setTimeSize(Integer value) {
        this.timeSize = value;
    }

    public Integer getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(Integer value) {
        this.timeUnit = value;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String value) {
        // startTime is trimmed as a whole string and is stored apart from startSecond,
        // startMinute, startHour and startDate, so setting one does not update the others.
        this.startTime = value == null ? null : value.trim();
    }

    public String getProcId() {
        return procId;
    }

    public void setProcId(String value) {
        this.procId = value == null ? null : value.trim();
    }

    public String getProcFunId() {
        return procFunId;
    }

    public void setProcFunId(String value) {
        this.procFunId = value == null ? null : value.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        // No transition rule is enforced here, so status may move from any code to any other, or
        // to null, in one call.
        this.status = value;
    }

    public Date getNextTime() {
        return nextTime;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy, so mutating that object later also
     * changes the value getNextTime returns.
     */
    public void setNextTime(Date value) {
        this.nextTime = value;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date value) {
        this.lastTime = value;
    }

    public Integer getLastRunStatus() {
        return lastRunStatus;
    }

    public void setLastRunStatus(Integer value) {
        this.lastRunStatus = value;
    }

    public String getLastError() {
        return lastError;
    }

    /**
     * The message is trimmed like the other strings but not shortened, so an error message of any
     * length is kept in full here.
     */
    public void setLastError(String value) {
        this.lastError = value == null ? null : value.trim();
    }

    public Integer getIsProduct() {
        return isProduct;
    }

    public void setIsProduct(Integer value) {
        this.isProduct = value;
    }

    public Integer getErrorTimes() {
        return errorTimes;
    }

    public void setErrorTimes(Integer value) {
        // errorTimes is not incremented or reset here; whatever count the caller passes replaces
        // the old one outright.
        this.errorTimes = value;
    }

    public Integer getIsRunNext() {
        return isRunNext;
    }

    public void setIsRunNext(Integer value) {
        this.isRunNext = value;
    }

    public String getStartSecond() {
        return startSecond;
    }

    public void setStartSecond(String value) {
        this.startSecond = value == null ? null : value.trim();
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String value) {
        this.startMinute = value == null ? null : value.trim();
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String value) {
        this.startHour = value == null ? null : value.trim();
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value == null ? null : value.trim();
    }

    public String getProcAliasName() {
        return procAliasName;
    }

    public void setProcAliasName(String value) {
        this.procAliasName = value == null ? null : value.trim();
    }

    public Integer getNextTimeFlag() {
        return nextTimeFlag;
    }

    public void setNextTimeFlag(Integer value) {
        this.nextTimeFlag = value;
    }

    public String getCronExpres() {
        return cronExpres;
    }

    public void setCronExpres(String value) {
        // Trimming leaves the inner spaces between cron fields intact, so " 0 0 12 * * ? " becomes
        // "0 0 12 * * ?", and the expression itself is not parsed or validated.
        this.cronExpres = value == null ? null : value.trim();
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String value) {
        this.dataSourceId = value == null ? null : value.trim();
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String value) {
        this.systemId = value == null ? null : value.trim();
    }

    public Long getWarnId() {
        return warnId;
    }

    /**
     * warnId is stored as a plain Long value, and nothing here loads or checks the warning task it
     * refers to.
     */
    public void setWarnId(Long value) {
        this.warnId = value;
    }

    public Integer getIsWarnTask() {
        return isWarnTask;
    }

    public void setIsWarnTask(Integer value) {
        this.isWarnTask = value;
    }

    public String getRunUserId() {
        return runUserId;
    }

    public void setRunUserId(String value) {
        this.runUserId = value == null ? null : value.trim();
    }

    public String getUserSystemId() {
        return userSystemId;
    }

    public void setUserSystemId(String value) {
        this.userSystemId = value == null ? null : value.trim();
    }

    public String getLoginTokenId() {
        return loginTokenId;
    }

    public void setLoginTokenId(String value) {
        this.loginTokenId = value == null ? null : value.trim();
    }

    public Integer getNeedSendMsg() {
        return needSendMsg;
    }

    public void setNeedSendMsg(Integer value) {
        this.needSendMsg = value;
    }

    public Integer getIsCanset() {
        return isCanset;
    }

    public void setIsCanset(Integer value) {
        this.isCanset = value;
    }

    public String getLastProduct() {
        return lastProduct;
    }

    /**
     * Follows the same trim rule as the other String setters, and null stays null.
     */
    public void setLastProduct(String value) {
        this.lastProduct = value == null ? null : value.trim();
    }
}
