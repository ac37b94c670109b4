/*
 * Form-side copy of the five work-post user fields, with getters returning exactly what the
 * setters stored. Unlike the model classes, setters here store values as given, without trimming.
 * postId and busCode are plain independent fields with no composite key object behind them.
 */
package com.lorrilio.faas.basic.domain.model.workflow.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

public abstract class BaseGdWfWorkPostUserVo extends BaseVo {
	private String postId;
	private String busCode;
	private String busName;
	private String userIds;
	private String userNames;

	public String getPostId() {
		return this.postId;
	}
	
	public void setPostId(String value) {
		this.postId = value;
	} 
			
	public String getBusCode() {
		return this.busCode;
	}
	
	public void setBusCode(String value) {
		this.busCode = value;
	} 
			
	public String getBusName() {
		return this.busName;
	}
	
	public void setBusName(String value) {
		this.busName = value;
	} 
			
	public String getUserIds() {
		return this.userIds;
	}
	
	public void setUserIds(String value) {
		this.userIds = value;
	} 
			
	public String getUserNames() {
		return this.userNames;
	}
	
	public void setUserNames(String value) {
		this.userNames = value;
	} 
			
}
