/*
 * Mutable bean whose eleven private fields match GdMetaTemplateCompColumn name for name. It pairs
 * a String templateId with a Long componentId and carries an order, a grid type, two flags and
 * create and update audit values. Getters and setters only read and assign, so each field holds
 * what was last set and is null before that.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

public abstract class BaseGdMetaTemplateCompVo extends BaseVo{
	private String templateId;
	private Long componentId;
	/**
	 * An Integer, so an unset order reads null; nothing here sorts or renumbers entries.
	 */
	private Integer orderNo;
	private Integer gridType;
	private Integer flag1;
	private Integer flag2;
	private Date createTime;
	private String createUserid;
	private Date updateTime;
	private String updateUserid;
	private Integer isProduct;

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public Long getComponentId() {
		return componentId;
	}

	public void setComponentId(Long componentId) {
		this.componentId = componentId;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getGridType() {
		return gridType;
	}

	public void setGridType(Integer gridType) {
		this.gridType = gridType;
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

	/**
	 * Returns the same Date instance that was stored, not a copy.
	 */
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

	public Integer getIsProduct() {
		return isProduct;
	}

	/**
	 * No range check, so any Integer value or null is kept as given.
	 */
	public void setIsProduct(Integer isProduct) {
		this.isProduct = isProduct;
	}
}
