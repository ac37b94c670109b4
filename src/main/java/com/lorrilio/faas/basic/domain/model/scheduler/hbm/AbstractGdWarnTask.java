/*
 * Holds one alert definition as a BaseModel bean: which task it watches (taskId), which message
 * type to send, where it applies (runSystemId, taskSystemId) and who receives it. Recipients come
 * either from fixed comma-separated roles and users or from a recipient script, chosen by
 * runScriptType. Most String setters trim and keep null as null, but the two script fields are
 * stored exactly as given. No setter parses the lists or checks the coded values.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 数据映射实体
 *
 */
public abstract class AbstractGdWarnTask extends BaseModel {
	/**
	 * 告警ID
	 */
    private Long warnId;

    /**
     * 告警名称
     */
    private String warnName;

    /**
     * 消息类型(见数据字典GD_MSG_TYPE)
     */
    private String msgTypeId;

    /**
     * 监听的任务Id
     */
    private Long taskId;

    /**
     * 运行系统ID
     * 见GdRunSystem.systemId
     */
    private String runSystemId;

    /**
     * 可用单位ID
     * 关联表GdRunSystem的systemId
     * 见GdRunSystem.systemId
     */
    private String taskSystemId;

    /**
     * 是否有效(0.否,1.有效)
     */
    private Integer status;

    /**
     * 接收角色，多条用逗号隔开
     */
    private String rolses;

    /**
     * 接收用户，多条用逗号隔开
     */
    private String users;

    /**
     * 接收人是否需要经过脚本(0.接收人直接发送,另外定义：1.经过脚本获取接收人发送)
     */
    private Integer runScriptType;

    /**
     * 接收人获取脚本页面ID
     */
    private String runPageId;

    /**
     * 接收人获取脚本
     */
    private String usersScript;

    /**
     * 运行脚本
     */
    private String runScript;

	public Long getWarnId() {
        return warnId;
    }

    public void setWarnId(Long value) {
        this.warnId = value;
    }

    public String getWarnName() {
        return warnName;
    }

    public void setWarnName(String value) {
        this.warnName = value == null ? null : value.trim();
    }

    public String getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(String value) {
        this.msgTypeId = value == null ? null : value.trim();
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long value) {
        this.taskId = value;
    }

    public String getRunSystemId() {
        return runSystemId;
    }

    public void setRunSystemId(String value) {
        this.runSystemId = value == null ? null : value.trim();
    }

    public String getTaskSystemId() {
        return taskSystemId;
    }

    public void setTaskSystemId(String value) {
        this.taskSystemId = value == null ? null : value.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getRolses() {
        return rolses;
    }

    /**
     * Only the ends of the whole list are trimmed, so " admin, ops " becomes "admin, ops" and the
     * space after the comma remains; splitting and trimming each entry is left to whoever reads
     * the value.
     */
    public void setRolses(String value) {
        this.rolses = value == null ? null : value.trim();
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String value) {
        this.users = value == null ? null : value.trim();
    }

    public Integer getRunScriptType() {
        return runScriptType;
    }

    /**
     * Any Integer is accepted, and the class does not clear usersScript or runPageId when the type
     * is 0.
     */
    public void setRunScriptType(Integer value) {
        this.runScriptType = value;
    }

    public String getRunPageId() {
        return runPageId;
    }

    public void setRunPageId(String value) {
        this.runPageId = value == null ? null : value.trim();
    }

    /**
     * Unlike the other String setters, this one applies no trim, so leading indentation and
     * trailing newlines of the script survive unchanged; null is stored as null.
     */
    public void setUsersScript(String value) {
		this.usersScript = value;
	}

	public String getUsersScript() {
		return usersScript;
	}

	public void setRunScript(String value) {
		this.runScript = value;
	}

	public String getRunScript() {
		return runScript;
	}
}
