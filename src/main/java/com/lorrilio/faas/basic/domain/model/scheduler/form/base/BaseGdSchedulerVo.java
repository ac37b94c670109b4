/*
 * Mutable bean mirroring the GD_SCHEDULER columns listed in GdSchedulerColumn, one private field
 * with a plain getter and setter per column. Schedule timing is kept in several forms side by
 * side: the period as timeSize with timeUnit, a start time string, separate second, minute, hour
 * and date strings, a cron string, and the nextTime and lastTime dates. Each setter stores only
 * its own field, so changing one of these forms does not update the others.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 手工定时任务表(GdScheduler)表控制层实体
 */
public abstract class BaseGdSchedulerVo extends BaseVo {
	//构造方法
    public BaseGdSchedulerVo() {
        // Calls BaseVo's no-argument constructor; every field here starts null.
        super();
    }

    //自增主键taskId
    private Long taskId;
    /**
     * Boxed Long, so the id reads as null until it is set.
     */
    public Long getTaskId() {
	return this.taskId;
	}

    public void setTaskId(Long value) {
	this.taskId = value ;
	}

    //任务名称taskName
    private String taskName;
    public String getTaskName() {
	return this.taskName;
	}

    public void setTaskName(String value) {
	this.taskName = value ;
	}

    //任务备注taskRemark
    private String taskRemark;
    public String getTaskRemark() {
	return this.taskRemark;
	}

    public void setTaskRemark(String value) {
	this.taskRemark = value ;
	}

    //周期类型1:程序2:sql3:函数targetType
    private Integer targetType;
    public Integer getTargetType() {
	return this.targetType;
	}

    /**
     * Stores any Integer; values other than the codes 1 to 3 listed above are not rejected here.
     */
    public void setTargetType(Integer value) {
	this.targetType = value ;
	}

    //周期大小timeSize
    private Integer timeSize;
    public Integer getTimeSize() {
	return this.timeSize;
	}

    /**
     * With timeUnit 2 (hours in the list below) and timeSize 3, the pair describes a three-hour
     * period; this bean only stores the two numbers.
     */
    public void setTimeSize(Integer value) {
	this.timeSize = value ;
	}

    //周期单位1:分钟2:小时3:天4:星期5:月6:自定义timeUnit
    private Integer timeUnit;
    public Integer getTimeUnit() {
	return this.timeUnit;
	}

    public void setTimeUnit(Integer value) {
	this.timeUnit = value ;
	}

    //开始时间startTime
    private String startTime;
    public String getStartTime() {
	return this.startTime;
	}

    /**
     * A plain string of up to 30 characters per GdSchedulerColumn.startTimeLength; it is not
     * parsed into a Date here.
     */
    public void setStartTime(String value) {
	this.startTime = value ;
	}

    //程序IDprocId
    private String procId;
    public String getProcId() {
	return this.procId;
	}

    public void setProcId(String value) {
	this.procId = value ;
	}

    //函数IDprocFunId
    private String procFunId;
    public String getProcFunId() {
	return this.procFunId;
	}

    public void setProcFunId(String value) {
	this.procFunId = value ;
	}

    //状态0:暂停1:运行status
    private Integer status;
    public Integer getStatus() {
	return this.status;
	}

    /**
     * Status codes are 0 and 1, while lastRunStatus uses 1 and 2; the two fields do not share code
     * values.
     */
    public void setStatus(Integer value) {
	this.status = value ;
	}

    //下次运行时间nextTime
    private Date nextTime;
    public Date getNextTime() {
	return this.nextTime;
	}

    /**
     * Keeps the caller's Date reference, so mutating that Date later changes what getNextTime
     * returns.
     */
    public void setNextTime(Date value) {
	this.nextTime = value ;
	}

    //上次运行时间lastTime
    private Date lastTime;
    public Date getLastTime() {
	return this.lastTime;
	}

    /**
     * Same reference sharing as setNextTime.
     */
    public void setLastTime(Date value) {
	this.lastTime = value ;
	}

    //上次运行状态1:成功2:失败lastRunStatus
    private Integer lastRunStatus;
    public Integer getLastRunStatus() {
	return this.lastRunStatus;
	}

    public void setLastRunStatus(Integer value) {
	this.lastRunStatus = value ;
	}

    //上次运行失败原因lastError
    private String lastError;
    public String getLastError() {
	return this.lastError;
	}

    /**
     * The column declares 200 characters; longer text is not trimmed by this setter.
     */
    public void setLastError(String value) {
	this.lastError = value ;
	}

    //是否定义在程序库中1:是0:isProduct
    private Integer isProduct;
    /**
     * isProduct, isRunNext, isWarnTask, needSendMsg and isCanset are Integer flags, not booleans,
     * so callers compare numbers such as 1 and 0.
     */
    public Integer getIsProduct() {
	return this.isProduct;
	}

    public void setIsProduct(Integer value) {
	this.isProduct = value ;
	}

    //错误代码(关于错误代码的表)errorTimes
    private Integer errorTimes;
    public Integer getErrorTimes() {
	return this.errorTimes;
	}

    public void setErrorTimes(Integer value) {
	this.errorTimes = value ;
	}

    //是否下次运行时执行isRunNext
    private Integer isRunNext;
    public Integer getIsRunNext() {
	return this.isRunNext;
	}

    public void setIsRunNext(Integer value) {
	this.isRunNext = value ;
	}

    //开始秒startSecond
    private String startSecond;
    /**
     * The start second, minute, hour and date are each kept as a String of up to two characters,
     * such as "05", not as numbers.
     */
    public String getStartSecond() {
	return this.startSecond;
	}

    public void setStartSecond(String value) {
	this.startSecond = value ;
	}

    //开始分startMinute
    private String startMinute;
    public String getStartMinute() {
	return this.startMinute;
	}

    public void setStartMinute(String value) {
	this.startMinute = value ;
	}

    //开始小时startHour
    private String startHour;
    public String getStartHour() {
	return this.startHour;
	}

    public void setStartHour(String value) {
	this.startHour = value ;
	}

    //开始日期startDate
    private String startDate;
    public String getStartDate() {
	return this.startDate;
	}

    public void setStartDate(String value) {
	this.startDate = value ;
	}

    //程序名procAliasName
    private String procAliasName;
    public String getProcAliasName() {
	return this.procAliasName;
	}

    public void setProcAliasName(String value) {
	this.procAliasName = value ;
	}

    //下次时间标识0:程序人为控制1:程序自动运行nextTimeFlag
    private Integer nextTimeFlag;
    public Integer getNextTimeFlag() {
	return this.nextTimeFlag;
	}

    /**
     * Any Integer is stored; the flag values 0 and 1 appear only in the comment above.
     */
    public void setNextTimeFlag(Integer value) {
	this.nextTimeFlag = value ;
	}

    //cron表达式cronExpres
    private String cronExpres;
    public String getCronExpres() {
	return this.cronExpres;
	}

    /**
     * Stored as given with no cron syntax check; the column declares 100 characters.
     */
    public void setCronExpres(String value) {
	this.cronExpres = value ;
	}

    //数据接IDdataSourceId
    private String dataSourceId;
    public String getDataSourceId() {
	return this.dataSourceId;
	}

    public void setDataSourceId(String value) {
	this.dataSourceId = value ;
	}

    //哪个系统任务systemId
    private String systemId;
    public String getSystemId() {
	return this.systemId;
	}

    public void setSystemId(String value) {
	this.systemId = value ;
	}

    //本任务提醒warnIdwarnId
    private Long warnId;
    /**
     * Same Long type as BaseGdWarnTaskVo.warnId.
     */
    public Long getWarnId() {
	return this.warnId;
	}

    public void setWarnId(Long value) {
	this.warnId = value ;
	}

    //是否提醒1:0:isWarnTask
    private Integer isWarnTask;
    public Integer getIsWarnTask() {
	return this.isWarnTask;
	}

    public void setIsWarnTask(Integer value) {
	this.isWarnTask = value ;
	}

    //任务提醒人USER_IDrunUserId
    private String runUserId;
    public String getRunUserId() {
	return this.runUserId;
	}

    /**
     * runUserId and loginTokenId are both sized at 32 characters in GdSchedulerColumn.
     */
    public void setRunUserId(String value) {
	this.runUserId = value ;
	}

    //系统IDuserSystemId
    private String userSystemId;
    public String getUserSystemId() {
	return this.userSystemId;
	}

    public void setUserSystemId(String value) {
	this.userSystemId = value ;
	}

    //登录Token_IDloginTokenId
    private String loginTokenId;
    public String getLoginTokenId() {
	return this.loginTokenId;
	}

    public void setLoginTokenId(String value) {
	this.loginTokenId = value ;
	}

    //任务失败时是否需要发短信needSendMsg
    private Integer needSendMsg;
    public Integer getNeedSendMsg() {
	return this.needSendMsg;
	}

    /**
     * Boxed, so null is possible in addition to any flag value.
     */
    public void setNeedSendMsg(Integer value) {
	this.needSendMsg = value ;
	}

    //是否可配置1:0:isCanset
    private Integer isCanset;
    public Integer getIsCanset() {
	return this.isCanset;
	}

    public void setIsCanset(Integer value) {
	this.isCanset = value ;
	}

    //上次运行启动的程序lastProduct
    private String lastProduct;
    /**
     * Backed by a column sized at 65535 characters in GdSchedulerColumn.
     */
    public String getLastProduct() {
	return this.lastProduct;
	}

    public void setLastProduct(String value) {
	this.lastProduct = value ;
	}

}
