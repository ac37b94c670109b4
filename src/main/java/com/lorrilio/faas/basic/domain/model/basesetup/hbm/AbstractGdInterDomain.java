/*
 * Maps a record linking an application id to a domain, keyed by a GdInterDomainId object, with
 * appId and domain mirrored as plain fields. setId copies or clears both mirrors, while setAppId
 * and setDomain write the mirror and then the key, creating the key on first use.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.faas.basic.domain.model.basesetup.GdInterDomainId;
import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/** 
 * 对象功能:应用域名关联表 
 */
	
public abstract class AbstractGdInterDomain extends BaseModel{

	//联合主键
	private GdInterDomainId id;
	//联合主键
	private java.lang.String appId;
	//域名
	private java.lang.String domain;
	//备注
	private java.lang.String remark;
	
	/**
	 * 获取: 联合主键
	 */
	public GdInterDomainId getId() {
		// Returns the live key object; changes made directly on it do not reach the appId or
		// domain fields, so getDomain can then differ from getId().getDomain().
		return id;
	}
	
	/**
	 * 设置: 联合主键
	 */
	public void setId(GdInterDomainId value) {
		this.id = value;
        if (null != value) {
            this.appId = value.getAppId();
            this.domain = value.getDomain();
        }else{
            this.appId = null;
            this.domain = null;
        }
	}
	/**
	 * 获取: 域名
	 */
	public java.lang.String getDomain() {
		return domain;
	}
	
	/**
	 * 设置: 域名
	 */
	public void setDomain(java.lang.String value) {
		this.domain = value;
        if (null == this.id) {
            this.id = new GdInterDomainId();
        }
        this.id.setDomain(value);
	}
	/**
	 * 获取: 联合主键
	 */
	public java.lang.String getAppId() {
		return appId;
	}
	
	/**
	 * 设置: 联合主键
	 */
	public void setAppId(java.lang.String value) {
		this.appId = value;
        if (null == this.id) {
            this.id = new GdInterDomainId();
        }
        this.id.setAppId(value);
	}
	/**
	 * 获取: 备注
	 */
	public java.lang.String getRemark() {
		return remark;
	}
	
	/**
	 * 设置: 备注
	 */
	public void setRemark(java.lang.String value) {
		this.remark = (value==null)?null:value.trim();
	}
	
}
