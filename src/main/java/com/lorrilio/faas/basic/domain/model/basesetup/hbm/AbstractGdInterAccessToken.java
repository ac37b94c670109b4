package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/** 
 * 对象功能:访问TOKEN 
 */
	
public abstract class AbstractGdInterAccessToken extends BaseModel{

	//TOKEN
	private java.lang.String accessToken;
	//应用id
	private java.lang.String appId;
	//状态  0=过期 1=未过期
	private java.lang.Integer status;
	//最后访问时间
	private java.util.Date lastDate;
	//token过期时间
	private java.util.Date tokenOutTime;
	
	/**
	 * 获取: TOKEN
	 */
	public java.lang.String getAccessToken() {
		return accessToken;
	}
	
	/**
	 * 设置: TOKEN
	 */
	public void setAccessToken(java.lang.String value) {
		// The token is trimmed on set. A token presented with surrounding spaces matches only
		// after the same trim.
		this.accessToken = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 应用id
	 */
	public java.lang.String getAppId() {
		return appId;
	}
	
	/**
	 * 设置: 应用id
	 */
	public void setAppId(java.lang.String value) {
		this.appId = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 状态  0=过期 1=未过期
	 */
	public java.lang.Integer getStatus() {
		return status;
	}
	
	/**
	 * 设置: 状态  0=过期 1=未过期
	 */
	public void setStatus(java.lang.Integer value) {
		// status is set apart from tokenOutTime. Nothing here moves status to 0 when tokenOutTime
		// passes.
		this.status = value;
	}
	/**
	 * 获取: 最后访问时间
	 */
	public java.util.Date getLastDate() {
		return lastDate;
	}
	
	/**
	 * 设置: 最后访问时间
	 */
	public void setLastDate(java.util.Date value) {
		this.lastDate = value;
	}
	/**
	 * 获取: token过期时间
	 */
	public java.util.Date getTokenOutTime() {
		return tokenOutTime;
	}
	
	/**
	 * 设置: token过期时间
	 */
	public void setTokenOutTime(java.util.Date value) {
		this.tokenOutTime = value;
	}
	
}
