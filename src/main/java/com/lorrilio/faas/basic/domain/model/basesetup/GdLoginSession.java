/*
 * Adds a system name that the inherited session record lacks, and offers both a no-argument
 * constructor and one that hands systemId and emplId to the parent.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdLoginSession;

public class GdLoginSession extends AbstractGdLoginSession{
	/**
	 * @Fields 扩展属性：所属系统名称
	 */
	private String systemName;

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public GdLoginSession(){
		super();
	}
	public GdLoginSession(String systemId, String emplId) {
		super(systemId, emplId);
	}
}
