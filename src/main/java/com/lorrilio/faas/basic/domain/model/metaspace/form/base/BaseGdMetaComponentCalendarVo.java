/*
 * Mutable bean with one private field for each column in GdMetaComponentCalendarColumn, in the
 * same order, each behind a getter and setter that return or store the value as is. No setter
 * checks anything, so null, an end date before the start date and a theme longer than themeLength
 * are all accepted here. Every field is a reference type, so an unset field reads null.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * Abstract; GdMetaComponentCalendarVo is the concrete subclass, and its body is empty.
 */
public abstract class BaseGdMetaComponentCalendarVo extends BaseVo{
	private Long pkid;
	private String theme;
	/**
	 * startDate and endDate are java.util.Date values, which carry the date and the time together;
	 * nothing here compares one with the other.
	 */
	private Date startDate;
	private Date endDate;
	private Integer busiType;
	private Integer status;
	/**
	 * A single String, with usersLength 300 in the column class; nothing here splits it or checks
	 * its size.
	 */
	private String users;
	private Integer dataFrom;
	private Integer promptTime;
	private Integer promptType;
	private Integer flag1;
	private Integer flag2;
	private Integer flag3;
	private String detailUrl;
	private String remark;
	private String systemId;
	private Date createTime;
	private String createUserid;
	private Date updateTime;
	private String updateUserid;
	private Date promptDate;

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * Returns the same Date object that was set, not a copy, so a caller that changes it also
	 * changes this bean's start date.
	 */
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getBusiType() {
		return busiType;
	}

	public void setBusiType(Integer busiType) {
		this.busiType = busiType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	public Integer getDataFrom() {
		return dataFrom;
	}

	public void setDataFrom(Integer dataFrom) {
		this.dataFrom = dataFrom;
	}

	public Integer getPromptTime() {
		return promptTime;
	}

	public void setPromptTime(Integer promptTime) {
		this.promptTime = promptTime;
	}

	public Integer getPromptType() {
		return promptType;
	}

	public void setPromptType(Integer promptType) {
		this.promptType = promptType;
	}

	public Integer getFlag1() {
		return flag1;
	}

	public void setFlag1(Integer flag1) {
		this.flag1 = flag1;
	}

	public Integer getFlag2() {
		return flag2;
	}

	public void setFlag2(Integer flag2) {
		this.flag2 = flag2;
	}

	public Integer getFlag3() {
		return flag3;
	}

	public void setFlag3(Integer flag3) {
		this.flag3 = flag3;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserid() {
		return createUserid;
	}

	public void setCreateUserid(String createUserid) {
		this.createUserid = createUserid;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateUserid() {
		return updateUserid;
	}

	public void setUpdateUserid(String updateUserid) {
		this.updateUserid = updateUserid;
	}

	public Date getPromptDate() {
		return promptDate;
	}

	/**
	 * Stores the reference it is given, so a later change to that Date made through another
	 * reference shows up here too.
	 */
	public void setPromptDate(Date promptDate) {
		this.promptDate = promptDate;
	}
}
