/*
 * Holds one GD_USER_EXTRA_SEARCH row, a user's saved query criteria, as an abstract bean with one
 * getter and one setter per field. Setters store their argument unchanged, with no trimming,
 * validation or defaults, and the notnull markers in the field comments are not enforced here.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 表名： GD_USER_EXTRA_SEARCH
 * 表说明： 用户上次的查询条件
 */
	
	
public abstract class BaseGdUserExtraSearchVo extends BaseVo {

	// GUID ||Property{updatable=false,insertable=false}	
	private java.lang.Long guid;
	// 用户Id ||Property{updatable=false,insertable=false}	
	private java.lang.String userId;
	// 查询日期 ||Property{updatable=false,insertable=false}	
	private java.util.Date updateTime;
	// 是否默认查询 0=默认查询 1=非默认查询	
	private java.lang.Integer isDefualt;
	// 页面定义id ||Property{notnull}	
	private java.lang.String pageId;
	// 页面bean定义id ||Property{notnull}	
	private java.lang.String pageBeanId;
	// 表Id ||Property{notnull}	
	private java.lang.String tableId;
	// 表单Id ||Property{notnull,updatable=false,insertable=false}	
	private java.lang.String formId;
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
	/**
	 * Nothing here stamps the current time; the given Date reference is stored without copying.
	 */
	public void setUpdateTime(java.util.Date value) {
		updateTime = value;
	}
	/**
	 * The coding is inverted from a usual flag: 0 means default query and 1 means not default, so
	 * a check for 1 selects non-default rows; the wrapper may also be null, so compare with equals
	 * rather than unboxing.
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
	public java.lang.String getFormId() {
		return formId;
	}
	public void setFormId(java.lang.String value) {
		formId = value;
	}
	/**
	 * The context is one opaque String; this class neither parses nor builds it.
	 */
	public java.lang.String getContext() {
		return context;
	}
	public void setContext(java.lang.String value) {
		context = value;
	}

}
