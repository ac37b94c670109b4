/*
 * Holds one visit-control row as plain column fields for subclasses to inherit. String setters
 * trim their input and keep null as null, so "  admin " is stored as "admin". The Long, Integer
 * and Date setters store what they are given unchanged. There is no validation or cross-field
 * logic, so each getter returns exactly what the last setter stored.
 */
package com.lorrilio.faas.basic.domain.model.visit.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

public abstract class AbstractGdVisitControl extends BaseModel {
	private Long controlId;// column

	private String runSystemId;// column

	private String rolses;// column

	private String users;// column

	private String ipAddrs;// column

	/**
	 * Kept as a String rather than a date type, so whatever format is passed in is stored after
	 * trimming, without parsing.
	 */
	private String visitTime;// column

	private Integer controlType;// column

	private Integer status;// column

	private String controlRemark;// column

	private Date createTime;// column

	private String createUserid;// column

	public AbstractGdVisitControl() {
	}

	/* get/set */
	public Long getControlId() {
		return controlId;
	}

	public void setControlId(Long value) {
		this.controlId = value;
	}

	public String getRunSystemId() {
		return runSystemId;
	}

	public void setRunSystemId(String value) {
		// A value made only of spaces trims to the empty string, not to null, so blank and absent
		// values stay distinct.
		this.runSystemId = (value == null) ? null : value.trim();
	}

	public String getRolses() {
		return rolses;
	}

	public void setRolses(String value) {
		this.rolses = (value == null) ? null : value.trim();
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String value) {
		this.users = (value == null) ? null : value.trim();
	}

	public String getIpAddrs() {
		return ipAddrs;
	}

	public void setIpAddrs(String value) {
		this.ipAddrs = (value == null) ? null : value.trim();
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String value) {
		this.visitTime = (value == null) ? null : value.trim();
	}

	public Integer getControlType() {
		return controlType;
	}

	public void setControlType(Integer value) {
		this.controlType = value;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public String getControlRemark() {
		return controlRemark;
	}

	public void setControlRemark(String value) {
		this.controlRemark = (value == null) ? null : value.trim();
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date value) {
		this.createTime = value;
	}

	public String getCreateUserid() {
		return createUserid;
	}

	public void setCreateUserid(String value) {
		this.createUserid = (value == null) ? null : value.trim();
	}

	
}
