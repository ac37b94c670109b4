/*
 * Form-side copy of the six work-post fields, with getters returning exactly what the setters
 * stored. Values are not trimmed here, unlike in AbstractGdWfWorkPost, so leading or trailing
 * spaces remain until the values are copied into the model.
 */
package com.lorrilio.faas.basic.domain.model.workflow.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

public abstract class BaseGdWfWorkPostVo extends BaseVo {
	private String postId;
	private String postName;
	private String memberCode;
	private String busFieldName;
	private String dropCompId;
	private String dropCompName;

	public String getPostId() {
		return this.postId;
	}
	
	/**
	 * There is no null check or validation: null and empty strings are both kept as passed, so a
	 * blank postId reaches callers unchanged.
	 */
	public void setPostId(String value) {
		this.postId = value;
	} 
			
	public String getPostName() {
		return this.postName;
	}
	
	public void setPostName(String value) {
		this.postName = value;
	} 
			
	public String getMemberCode() {
		return this.memberCode;
	}
	
	public void setMemberCode(String value) {
		this.memberCode = value;
	} 
			
	public String getBusFieldName() {
		return this.busFieldName;
	}
	
	public void setBusFieldName(String value) {
		this.busFieldName = value;
	} 
			
	public String getDropCompId() {
		return this.dropCompId;
	}
	
	public void setDropCompId(String value) {
		this.dropCompId = value;
	} 
			
	public String getDropCompName() {
		return this.dropCompName;
	}
	
	public void setDropCompName(String value) {
		this.dropCompName = value;
	} 
			
}
