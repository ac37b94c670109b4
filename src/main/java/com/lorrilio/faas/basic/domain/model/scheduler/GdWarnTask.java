/*
 * Extends AbstractGdWarnTask with four plain String properties declared here rather than in the
 * parent, each read and written through its own accessor pair with no checks or conversion.
 */
package com.lorrilio.faas.basic.domain.model.scheduler;

import com.lorrilio.faas.basic.domain.model.scheduler.hbm.AbstractGdWarnTask;

public class GdWarnTask extends AbstractGdWarnTask {
	/**
	 * Both system names start null and stay null until a setter is called; nothing in this class
	 * derives them.
	 */
	private String runSystemName;
	private String taskSystemName;
	
	private String userNames;
	private String roleNames;
	
	public String getRunSystemName() {
		return runSystemName;
	}
	
	public String getTaskSystemName() {
		return taskSystemName;
	}

	public void setRunSystemName(String runSystemName) {
		this.runSystemName = runSystemName;
	}

	public void setTaskSystemName(String taskSystemName) {
		this.taskSystemName = taskSystemName;
	}
	public String getUserNames() {
		return userNames;
	}
	
	public void setUserNames(String userNames) {
		this.userNames = userNames;
	}
	
	public String getRoleNames() {
		return roleNames;
	}
	
	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}
	
}
