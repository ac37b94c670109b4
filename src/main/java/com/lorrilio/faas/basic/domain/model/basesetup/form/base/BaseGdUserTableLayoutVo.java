/*
 * Holds one GD_USER_TABLE_LAYOUT row, a user's saved table layout, as an abstract bean with one
 * getter and one setter per field. Setters store their argument unchanged with no trimming,
 * validation or defaults, and the notnull markers in the field comments are not enforced here.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 表名： GD_USER_TABLE_LAYOUT
 * 表说明： table布局
 */
	
	
public abstract class BaseGdUserTableLayoutVo extends BaseVo {

	// GUID ||Property{updatable=false,insertable=false}	
	private java.lang.Long guid;
	// 用户Id ||Property{updatable=false,insertable=false}	
	private java.lang.String userId;
	// 记录日期 ||Property{updatable=false,insertable=false}	
	private java.util.Date updateTime;
	// 布局名称//过滤条件优先级设置	
	private java.lang.String title;
	// 是否默认查询 0=默认查询 1=非默认查询	
	private java.lang.Integer isDefualt;
	// 页面定义id ||Property{notnull}	
	private java.lang.String pageId;
	// 页面bean定义id ||Property{notnull}	
	private java.lang.String pageBeanId;
	// 表Id ||Property{notnull}	
	private java.lang.String tableId;
	// 数据来源：0构建器   1table、列表  ||Property{notnull}	
	private java.lang.Integer dataFrom;
	// 上下文 ||Property{notnull}	
	private java.lang.String context;

	
	public java.lang.Long getGuid() {
		return guid;
	}
	public void setGuid(java.lang.Long value) {
		guid = value;
	}
	public java.lang.String getUserId() {
		return userId;
	}
	public void setUserId(java.lang.String value) {
		userId = value;
	}
	public java.util.Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(java.util.Date value) {
		updateTime = value;
	}
	public java.lang.String getTitle() {
		return title;
	}
	/**
	 * The title is stored as given, untrimmed, and is separate from guid, so two layouts may share
	 * a title as far as this class is concerned.
	 */
	public void setTitle(java.lang.String value) {
		title = value;
	}
	/**
	 * 0 marks the default layout and 1 a non-default one, the reverse of a usual flag, and the
	 * wrapper may be null, so compare with equals rather than unboxing.
	 */
	public java.lang.Integer getIsDefualt() {
		return isDefualt;
	}
	public void setIsDefualt(java.lang.Integer value) {
		isDefualt = value;
	}
	public java.lang.String getPageId() {
		return pageId;
	}
	public void setPageId(java.lang.String value) {
		pageId = value;
	}
	public java.lang.String getPageBeanId() {
		return pageBeanId;
	}
	public void setPageBeanId(java.lang.String value) {
		pageBeanId = value;
	}
	public java.lang.String getTableId() {
		return tableId;
	}
	public void setTableId(java.lang.String value) {
		tableId = value;
	}
	public java.lang.Integer getDataFrom() {
		return dataFrom;
	}
	/**
	 * Accepts any Integer; values other than the 0 and 1 listed in the field comment are stored
	 * unchanged.
	 */
	public void setDataFrom(java.lang.Integer value) {
		dataFrom = value;
	}
	public java.lang.String getContext() {
		return context;
	}
	public void setContext(java.lang.String value) {
		context = value;
	}

}
