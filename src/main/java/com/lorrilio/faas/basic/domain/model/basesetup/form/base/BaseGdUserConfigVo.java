/*
 * Holds one GD_USER_CONFIG row as an abstract bean of four String fields, each with a getter
 * returning it and a setter overwriting it unchanged, with no checks or defaults.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 表名： GD_USER_CONFIG
 * 表说明： 用户系统配置
 */
	
	
public abstract class BaseGdUserConfigVo extends BaseVo {

	// 主键 ||Property{updatable=false,insertable=false}	
	private java.lang.String userId;
	// 企业LOGO URL||Property{notnull}	
	private java.lang.String logoUrl;
	// 语言id(简体简体中文1034，繁体中文1028)：默认简体中文Property{updatable=true,insertable=true}ID=1028 NAME=en NAME=en; ID=1034 NAME=cn NAME=cn	
	private java.lang.String langId;
	// 其他配置 ||Property{updatable=false,insertable=false}	
	private java.lang.String otherConfig;

	
	public java.lang.String getUserId() {
		return userId;
	}
	public void setUserId(java.lang.String value) {
		userId = value;
	}
	public java.lang.String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(java.lang.String value) {
		logoUrl = value;
	}
	public java.lang.String getLangId() {
		return langId;
	}
	/**
	 * The language id is text, so a value such as "1034" is stored as a String, and nothing here
	 * checks it against the listed ids or supplies the default.
	 */
	public void setLangId(java.lang.String value) {
		langId = value;
	}
	public java.lang.String getOtherConfig() {
		return otherConfig;
	}
	public void setOtherConfig(java.lang.String value) {
		otherConfig = value;
	}

}
