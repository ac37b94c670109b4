package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/** 
 * 对象功能:APP应用 
 */
	
public abstract class AbstractGdInterApps extends BaseModel{

	//APP_ID
	private java.lang.String appId;
	//APP名称
	private java.lang.String appName;
	//MAC地址
	private java.lang.String mac;
	//状态   0=禁用 1=启用
	private java.lang.Integer status;
	//最后访问时间
	private java.util.Date lastDate;
	//最后访问用户id
	private java.lang.String lastUserId;
	//TOKEN
	private java.lang.String accessToken;
	//过期时间
	private java.util.Date tokenOutTime;
	//老版本token
	private java.lang.String oldToken;
	//老版本token过期时间
	private java.util.Date oldOutTime;
	//通知地址
	private java.lang.String notifyUrl;
	//是否要对uri验证  0=是 1=否
	private java.lang.Integer isEnableAuth;
	//管理员id
	private java.lang.String runUserId;
	//系统用户
	private java.lang.String userSystemId;
	//具有具体权限的登陆用户id
	private java.lang.String loginTokenId;
	
	/**
	 * 获取: APP_ID
	 */
	public java.lang.String getAppId() {
		return appId;
	}
	
	/**
	 * 设置: APP_ID
	 */
	public void setAppId(java.lang.String value) {
		this.appId = (value==null)?null:value.trim();
	}
	/**
	 * 获取: APP名称
	 */
	public java.lang.String getAppName() {
		return appName;
	}
	
	/**
	 * 设置: APP名称
	 */
	public void setAppName(java.lang.String value) {
		this.appName = (value==null)?null:value.trim();
	}
	/**
	 * 获取: MAC地址
	 */
	public java.lang.String getMac() {
		return mac;
	}
	
	/**
	 * 设置: MAC地址
	 */
	public void setMac(java.lang.String value) {
		this.mac = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 状态   0=禁用 1=启用
	 */
	public java.lang.Integer getStatus() {
		return status;
	}
	
	/**
	 * 设置: 状态   0=禁用 1=启用
	 */
	public void setStatus(java.lang.Integer value) {
		// Here 1 means enabled. isEnableAuth below uses the opposite sense.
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
	 * 获取: 最后访问用户id
	 */
	public java.lang.String getLastUserId() {
		return lastUserId;
	}
	
	/**
	 * 设置: 最后访问用户id
	 */
	public void setLastUserId(java.lang.String value) {
		this.lastUserId = (value==null)?null:value.trim();
	}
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
		// Trimmed on set, so comparisons with an incoming token need the same trim.
		this.accessToken = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 过期时间
	 */
	public java.util.Date getTokenOutTime() {
		return tokenOutTime;
	}
	
	/**
	 * 设置: 过期时间
	 */
	public void setTokenOutTime(java.util.Date value) {
		// Keeps the caller's Date by reference. Changing that Date later changes this expiry.
		this.tokenOutTime = value;
	}
	/**
	 * 获取: 老版本token
	 */
	public java.lang.String getOldToken() {
		return oldToken;
	}
	
	/**
	 * 设置: 老版本token
	 */
	public void setOldToken(java.lang.String value) {
		// oldToken and oldOutTime form a second token/expiry pair beside accessToken and
		// tokenOutTime. Each field is set on its own.
		this.oldToken = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 老版本token过期时间
	 */
	public java.util.Date getOldOutTime() {
		return oldOutTime;
	}
	
	/**
	 * 设置: 老版本token过期时间
	 */
	public void setOldOutTime(java.util.Date value) {
		this.oldOutTime = value;
	}
	/**
	 * 获取: 通知地址
	 */
	public java.lang.String getNotifyUrl() {
		return notifyUrl;
	}
	
	/**
	 * 设置: 通知地址
	 */
	public void setNotifyUrl(java.lang.String value) {
		this.notifyUrl = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 是否要对uri验证  0=是 1=否
	 */
	public java.lang.Integer getIsEnableAuth() {
		return isEnableAuth;
	}
	
	/**
	 * 设置: 是否要对uri验证  0=是 1=否
	 */
	public void setIsEnableAuth(java.lang.Integer value) {
		// Here 0 means check the uri and 1 means skip it. This is the reverse of status, where 1
		// means enabled, so do not test the two fields the same way.
		this.isEnableAuth = value;
	}
	/**
	 * 获取: 管理员id
	 */
	public java.lang.String getRunUserId() {
		return runUserId;
	}
	
	/**
	 * 设置: 管理员id
	 */
	public void setRunUserId(java.lang.String value) {
		this.runUserId = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 系统用户
	 */
	public java.lang.String getUserSystemId() {
		return userSystemId;
	}
	
	/**
	 * 设置: 系统用户
	 */
	public void setUserSystemId(java.lang.String value) {
		this.userSystemId = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 具有具体权限的登陆用户id
	 */
	public java.lang.String getLoginTokenId() {
		return loginTokenId;
	}
	
	/**
	 * 设置: 具有具体权限的登陆用户id
	 */
	public void setLoginTokenId(java.lang.String value) {
		this.loginTokenId = (value==null)?null:value.trim();
	}
	
}
