/*
 * Maps a record linking an application id to a module, keyed by a GdInterAuthsId object, and keeps
 * appId and compId as plain fields mirroring that key. setId copies the key's two parts into the
 * mirrors, or clears both on null; setAppId and setCompId write the mirror and then the key,
 * creating an empty key first when there is none.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.faas.basic.domain.model.basesetup.GdInterAuthsId;
import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/** 
 * 对象功能:应用单据类型对应状态流 
 */
	
public abstract class AbstractGdInterAuths extends BaseModel{

	//联合主键
	private GdInterAuthsId id;
	//应用id
	private java.lang.String appId;
	//模块编号
	private java.lang.String compId;
	//模块名称
	private java.lang.String compName;
	//模块别名
	private java.lang.String compAliasName;
	
	/**
	 * 获取: 联合主键
	 */
	public GdInterAuthsId getId() {
		return id;
	}
	
	/**
	 * 设置: 联合主键
	 */
	public void setId(GdInterAuthsId value) {
		this.id = value;
        // The key object passed in is kept by reference, so a later setAppId or setCompId here
        // also changes the caller's instance.
        if (null != value) {
            this.appId = value.getAppId();
            this.compId = value.getCompId();
        }else{
            this.appId = null;
            this.compId = null;
        }
	}
	/**
	 * 获取: 模块编号
	 */
	public java.lang.String getCompId() {
		return compId;
	}
	
	/**
	 * 设置: 模块编号
	 */
	public void setCompId(java.lang.String value) {
		this.compId = value;
        // Lazy creation: after setCompId("C") on a fresh object, getId() returns a key with compId
        // C and appId still unset until setAppId is called.
        if (null == this.id) {
            this.id = new GdInterAuthsId();
        }
        this.id.setCompId(value);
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
            this.id = new GdInterAuthsId();
        }
        this.id.setAppId(value);
	}
	/**
	 * 获取: 模块名称
	 */
	public java.lang.String getCompName() {
		return compName;
	}
	
	/**
	 * 设置: 模块名称
	 */
	public void setCompName(java.lang.String value) {
		this.compName = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 模块别名
	 */
	public java.lang.String getCompAliasName() {
		return compAliasName;
	}
	
	/**
	 * 设置: 模块别名
	 */
	public void setCompAliasName(java.lang.String value) {
		this.compAliasName = (value==null)?null:value.trim();
	}
	
}
