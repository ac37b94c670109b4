/*
 * Adds two values to the inherited app record: the GdInterAuths entries linked to the app and a
 * creator name, both held only through plain getters and setters.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdInterApps;

import java.util.List;

public class GdInterApps extends AbstractGdInterApps {
	//账号关联的应用接口权限
	private List<GdInterAuths> auths;
	//创建者
	private String runUserName;
	public List<GdInterAuths> getAuths() {
		return auths;
	}
	public void setAuths(List<GdInterAuths> auths) {
		this.auths = auths;
	}
	public String getRunUserName() {
		return runUserName;
	}
	public void setRunUserName(String runUserName) {
		this.runUserName = runUserName;
	}
}
