/*
 * Mutable bean with six private fields matching GdMetaComponentUserColumn in name and order, each
 * behind a getter and setter that only read and assign. All fields are boxed numbers or Strings,
 * so unset values read null; orderNo in particular is null, not 0, until it is set.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

public abstract class BaseGdMetaComponentUserVo extends BaseVo{
	private String templateId;
	/**
	 * A Long, unlike the String templateId and userId beside it.
	 */
	private Long componentId;
	private String userId;
	private String userCompName;
	private Integer gridType;
	private Integer orderNo;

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserCompName() {
		return userCompName;
	}

	public void setUserCompName(String userCompName) {
		this.userCompName = userCompName;
	}

	public Integer getGridType() {
		return gridType;
	}

	public void setGridType(Integer gridType) {
		this.gridType = gridType;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}
}
