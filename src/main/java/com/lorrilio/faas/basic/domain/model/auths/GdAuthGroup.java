/*
 * Adds an Integer enable status to the base auth group fields; being boxed, it stays null until
 * set.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuthGroup;

/**
 * 权限组.
 */
public class GdAuthGroup extends  AbstractGdAuthGroup {
	
	//是否启用标记
	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
}
