/*
 * Mutable bean holding one private field for each of the 24 columns in GdMetaComponentColumn, with
 * the same order and the same camelCase names. Getters return the stored value and setters replace
 * it without any check. Numeric codes are Integer and times are Date, so every unset field is
 * null.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * Abstract; GdMetaComponentVo extends it with fields that have no column.
 */
public abstract class BaseGdMetaComponentVo extends BaseVo{
	/**
	 * The only Long in this bean, with no Length constant in the column class; the auth, user and
	 * template-component beans carry it under the same name and type.
	 */
	private Long componentId;
	private String componentName;
	private String pageId;
	private String systemId;
	private Integer componentType;
	private Integer status;
	private Integer accessTag;
	private Integer gridType;
	/**
	 * gridWidth and gridHeight are separate Integers next to gridType; nothing here derives one
	 * from another, and the grid2 to grid6 fields of GdMetaComponentVo are kept apart from them.
	 */
	private Integer gridWidth;
	private Integer gridHeight;
	private Integer flag1;
	private Integer flag2;
	private Integer flag3;
	private Integer flag4;
	private String componentGroup;
	/**
	 * icon and moreUrl are plain Strings whose sizes are given as iconLength and moreUrlLength 120
	 * in the column class; the setters neither trim nor cut them.
	 */
	private String icon;
	private String moreUrl;
	private String remark;
	private Date createTime;
	private String createUserid;
	private Date updateTime;
	private String updateUserid;
	private Integer isProduct;
	private Integer h5Flag;

	public Long getComponentId() {
		return componentId;
	}

	public void setComponentId(Long componentId) {
		this.componentId = componentId;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public Integer getComponentType() {
		return componentType;
	}

	public void setComponentType(Integer componentType) {
		this.componentType = componentType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getAccessTag() {
		return accessTag;
	}

	public void setAccessTag(Integer accessTag) {
		this.accessTag = accessTag;
	}

	public Integer getGridType() {
		return gridType;
	}

	public void setGridType(Integer gridType) {
		this.gridType = gridType;
	}

	public Integer getGridWidth() {
		return gridWidth;
	}

	public void setGridWidth(Integer gridWidth) {
		this.gridWidth = gridWidth;
	}

	public Integer getGridHeight() {
		return gridHeight;
	}

	public void setGridHeight(Integer gridHeight) {
		this.gridHeight = gridHeight;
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

	public Integer getFlag4() {
		return flag4;
	}

	public void setFlag4(Integer flag4) {
		this.flag4 = flag4;
	}

	public String getComponentGroup() {
		return componentGroup;
	}

	public void setComponentGroup(String componentGroup) {
		this.componentGroup = componentGroup;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the stored Date itself, so changes a caller makes to it are seen by this bean.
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
	 * Accepts any Integer, including null; no range of values is enforced here.
	 */
	public void setIsProduct(Integer isProduct) {
		this.isProduct = isProduct;
	}

	public Integer getH5Flag() {
		return h5Flag;
	}

	public void setH5Flag(Integer h5Flag) {
		this.h5Flag = h5Flag;
	}
}
