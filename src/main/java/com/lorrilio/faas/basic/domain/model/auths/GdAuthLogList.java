/*
 * Adds business and subsystem display names to the base auth log row; both are plain holders
 * filled by callers.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuthLogList;

/**
 * 授权日志列表.
 */
public class GdAuthLogList extends  AbstractGdAuthLogList {
	/**
	 * Nothing here derives these names from ids; they stay null unless set.
	 */
	private String busName;
	private String systemName;

	public String getBusName() {
		return busName;
	}

	public void setBusName(String busName) {
		this.busName = busName;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
}
