/*
 * Mutable bean mirroring the GD_WARN_TASK columns listed in GdWarnTaskColumn, one private field
 * with a plain getter and setter per column, all starting null. Property names, including rolses,
 * match the constants in that column class.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 手工定时任务提醒设置表(GdWarnTask)表控制层实体
 */
public abstract class BaseGdWarnTaskVo extends BaseVo {
	//构造方法
    public BaseGdWarnTaskVo() {
        // Calls BaseVo's no-argument constructor; no field is given a value.
        super();
    }

    //自增主键warnId
    private Long warnId;
    public Long getWarnId() {
	return this.warnId;
	}

    public void setWarnId(Long value) {
	this.warnId = value ;
	}

    //警告的名字warnName
    private String warnName;
    public String getWarnName() {
	return this.warnName;
	}

    public void setWarnName(String value) {
	this.warnName = value ;
	}

    //提醒的消息msgTypeId
    private String msgTypeId;
    public String getMsgTypeId() {
	return this.msgTypeId;
	}

    public void setMsgTypeId(String value) {
	this.msgTypeId = value ;
	}

    //需要提醒的任务taskId
    private Long taskId;
    public Long getTaskId() {
	return this.taskId;
	}

    /**
     * Long, the same type as BaseGdSchedulerVo.taskId.
     */
    public void setTaskId(Long value) {
	this.taskId = value ;
	}

    //哪个系统执行runSystemId
    private String runSystemId;
    public String getRunSystemId() {
	return this.runSystemId;
	}

    public void setRunSystemId(String value) {
	this.runSystemId = value ;
	}

    //哪个系统的任务taskSystemId
    private String taskSystemId;
    public String getTaskSystemId() {
	return this.taskSystemId;
	}

    public void setTaskSystemId(String value) {
	this.taskSystemId = value ;
	}

    //状态1:启用0:未启用status
    private Integer status;
    public Integer getStatus() {
	return this.status;
	}

    /**
     * Stores any Integer; the 1 and 0 codes above are not enforced.
     */
    public void setStatus(Integer value) {
	this.status = value ;
	}

    //用户角色多个rolses
    private String rolses;
    public String getRolses() {
	return this.rolses;
	}

    /**
     * Several roles go into this one String; this class does not define how they are separated.
     */
    public void setRolses(String value) {
	this.rolses = value ;
	}

    //用户多个users
    private String users;
    public String getUsers() {
	return this.users;
	}

    public void setUsers(String value) {
	this.users = value ;
	}

    //执行脚本的类型1:golden脚本2:流程界面3:ternal脚本runScriptType
    private Integer runScriptType;
    public Integer getRunScriptType() {
	return this.runScriptType;
	}

    /**
     * Stores the type code only; nothing here clears or requires runPageId when the code is or is
     * not 2.
     */
    public void setRunScriptType(Integer value) {
	this.runScriptType = value ;
	}

    //如果是流程界面,那么流程界面idrunPageId
    private String runPageId;
    public String getRunPageId() {
	return this.runPageId;
	}

    public void setRunPageId(String value) {
	this.runPageId = value ;
	}

    //提醒的人的脚本usersScript
    private String usersScript;
    public String getUsersScript() {
	return this.usersScript;
	}

    /**
     * The column is sized at Integer.MAX_VALUE, so this string has no practical declared limit.
     */
    public void setUsersScript(String value) {
	this.usersScript = value ;
	}

    //执行的脚本runScript
    private String runScript;
    public String getRunScript() {
	return this.runScript;
	}

    /**
     * Holds script text as given; this bean does not run or validate it.
     */
    public void setRunScript(String value) {
	this.runScript = value ;
	}

}
