/*
 * Extends the inherited configuration record with a linked GdSystem object and a separate system
 * name string. The two are set independently, so the name is never derived from the system
 * reference.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdSystemConfig;

public class GdSystemConfig extends AbstractGdSystemConfig{
	private GdSystem system;
	/**
	 * @Fields 扩展属性：所属系统名称
	 */
	private String systemName;

	public GdSystem getSystem() {
		return system;
	}

	public void setSystem(GdSystem system) {
		this.system = system;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
}
