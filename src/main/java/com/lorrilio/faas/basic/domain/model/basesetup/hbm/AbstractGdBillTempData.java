package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/** 
 * 对象功能:单据临时生成数据 
 */
	
public abstract class AbstractGdBillTempData extends BaseModel{

	//主键
	private java.lang.Long pkid;
	//单据类别 ，和pageId对应，理论一个pageId只有一个表单
	private java.lang.String pageId;
	//标题
	private java.lang.String title;
	//用户
	private java.lang.String userId;
	//生成日期
	private java.util.Date createDate;
	//是否自动保存
	private java.lang.Integer isAutoSave;
	//暂时上下文
	private java.lang.String context;
	
	/**
	 * 获取: 主键
	 */
	public java.lang.Long getPkid() {
		return pkid;
	}
	
	/**
	 * 设置: 主键
	 */
	public void setPkid(java.lang.Long value) {
		this.pkid = value;
	}
	/**
	 * 获取: 单据类别 ，和pageId对应，理论一个pageId只有一个表单
	 */
	public java.lang.String getPageId() {
		return pageId;
	}
	
	/**
	 * 设置: 单据类别 ，和pageId对应，理论一个pageId只有一个表单
	 */
	public void setPageId(java.lang.String value) {
		// Trimmed, so " P1" and "P1" become the same key. The one-form-per-pageId rule is only a
		// note; nothing here enforces it.
		this.pageId = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 标题
	 */
	public java.lang.String getTitle() {
		return title;
	}
	
	/**
	 * 设置: 标题
	 */
	public void setTitle(java.lang.String value) {
		this.title = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 用户
	 */
	public java.lang.String getUserId() {
		return userId;
	}
	
	/**
	 * 设置: 用户
	 */
	public void setUserId(java.lang.String value) {
		this.userId = (value==null)?null:value.trim();
	}
	/**
	 * 获取: 生成日期
	 */
	public java.util.Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * 设置: 生成日期
	 */
	public void setCreateDate(java.util.Date value) {
		this.createDate = value;
	}
	/**
	 * 获取: 是否自动保存
	 */
	public java.lang.Integer getIsAutoSave() {
		return isAutoSave;
	}
	
	/**
	 * 设置: 是否自动保存
	 */
	public void setIsAutoSave(java.lang.Integer value) {
		// No values are documented for this flag. It is stored unchanged, and null is allowed.
		this.isAutoSave = value;
	}
	/**
	 * 获取: 暂时上下文
	 */
	public java.lang.String getContext() {
		return context;
	}
	
	/**
	 * 设置: 暂时上下文
	 */
	public void setContext(java.lang.String value) {
		// context is trimmed too, so any leading or trailing whitespace in the saved content is
		// lost.
		this.context = (value==null)?null:value.trim();
	}
	
}
