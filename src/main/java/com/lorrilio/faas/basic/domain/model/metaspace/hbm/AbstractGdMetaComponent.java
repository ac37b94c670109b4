package com.lorrilio.faas.basic.domain.model.metaspace.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * Persistence model for a component row. Every String setter trims its argument and keeps null as
 * null, while numeric and Date setters store the value as passed. For example, setIcon("  home  ")
 * stores "home", and setRemark("   ") stores "", not null.
 */
public abstract class AbstractGdMetaComponent extends BaseModel {

	/**
	 * @field_name:componentId
	 * @field_text:组件ID
	 */
	private Long componentId;
	/**
	 * @field_name:componentName
	 * @field_text:组件名称
	 */
	private String componentName;
	/**
	 * @field_name:pageId
	 * @field_text:页面ID
	 */
	private String pageId;
	/**
	 * @field_name:systemId
	 * @field_text:子系统
	 */
	private String systemId;
	/**
	 * @field_name:componentType
	 * @field_text:组件类型
	 */
	private Integer componentType;
	/**
	 * @field_name:status
	 * @field_text:状态
	 */
	private Integer status;
	/**
	 * @field_name:accessTag
	 * @field_text:准入标记
	 */
	private Integer accessTag;
	/**
	 * @field_name:gridType
	 * @field_text:网格大小类型
	 */
	private Integer gridType;
	/**
	 * @field_name:gridWidth
	 * @field_text:网格大小宽度
	 */
	private Integer gridWidth;
	/**
	 * @field_name:gridHeight
	 * @field_text:网格大小高度
	 */
	private Integer gridHeight;
	/**
	 * @field_name:flag1
	 * @field_text:扩展字段1
	 */
	private Integer flag1;
	/**
	 * @field_name:flag2
	 * @field_text:扩展字段2
	 */
	private Integer flag2;
	/**
	 * @field_name:flag3
	 * @field_text:扩展字段3
	 */
	private Integer flag3;
	/**
	 * @field_name:flag4
	 * @field_text:扩展字段4
	 */
	private Integer flag4;
	/**
	 * @field_name:componentGroup
	 * @field_text:组件分组
	 */
	private String componentGroup;
	/**
	 * @field_name:icon
	 * @field_text:图标
	 */
	private String icon;
	/**
	 * @field_name:moreUrl
	 * @field_text:更多查看地址
	 */
	private String moreUrl;
	/**
	 * @field_name:remark
	 * @field_text:描述信息
	 */
	private String remark;
	/**
	 * @field_name:createTime
	 * @field_text:创建日期
	 */
	private java.util.Date createTime;
	/**
	 * @field_name:createUserid
	 * @field_text:创建用户
	 */
	private String createUserid;
	/**
	 * @field_name:updateTime
	 * @field_text:最近更新时间
	 */
	private java.util.Date updateTime;
	/**
	 * @field_name:updateUserid
	 * @field_text:最近更新用户
	 */
	private String updateUserid;
	/**
	 * @field_name:isProduct
	 * @field_text:是否为成品
	 */
	private Integer isProduct;
	/**
	 * @field_name:h5Flag
	 * @field_text:H5组件标志
	 */
	private Integer h5Flag;

	/**
	 * @return 组件ID
	 */
	public Long getComponentId() {
		return this.componentId;
	}

	/**
	 * @param 组件ID
	 *            }
	 */
	public void setComponentId(Long value) {
		// componentId is a Long stored without any range check, and null leaves the id unset.
		this.componentId = value;
	}

	/**
	 * @return 组件名称
	 */
	public String getComponentName() {
		return this.componentName;
	}

	/**
	 * @param 组件名称
	 *            }
	 */
	public void setComponentName(String value) {
		// trim removes only leading and trailing characters up to U+0020, and inner spaces stay.
		// So " My  Panel " becomes "My  Panel", and names that differ only by surrounding spaces
		// end up equal.
		this.componentName = value == null ? null : value.trim();
	}

	/**
	 * @return 页面ID
	 */
	public String getPageId() {
		return this.pageId;
	}

	/**
	 * @param 页面ID
	 *            }
	 */
	public void setPageId(String value) {
		this.pageId = value == null ? null : value.trim();
	}

	/**
	 * @return 子系统
	 */
	public String getSystemId() {
		return this.systemId;
	}

	/**
	 * @param 子系统
	 *            }
	 */
	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	/**
	 * @return 组件类型
	 */
	public Integer getComponentType() {
		return this.componentType;
	}

	/**
	 * @param 组件类型
	 *            }
	 */
	public void setComponentType(Integer value) {
		this.componentType = value;
	}

	/**
	 * @return 状态
	 */
	public Integer getStatus() {
		return this.status;
	}

	/**
	 * @param 状态
	 *            }
	 */
	public void setStatus(Integer value) {
		this.status = value;
	}

	/**
	 * @return 准入标记
	 */
	public Integer getAccessTag() {
		return this.accessTag;
	}

	/**
	 * @param 准入标记
	 *            }
	 */
	public void setAccessTag(Integer value) {
		this.accessTag = value;
	}

	/**
	 * @return 网格大小类型
	 */
	public Integer getGridType() {
		return this.gridType;
	}

	/**
	 * @param 网格大小类型
	 *            }
	 */
	public void setGridType(Integer value) {
		this.gridType = value;
	}

	/**
	 * @return 网格大小宽度
	 */
	public Integer getGridWidth() {
		return this.gridWidth;
	}

	/**
	 * @param 网格大小宽度
	 *            }
	 */
	public void setGridWidth(Integer value) {
		// gridWidth and gridHeight are stored as given. Nothing here checks them against gridType
		// or rejects zero or negative values.
		this.gridWidth = value;
	}

	/**
	 * @return 网格大小高度
	 */
	public Integer getGridHeight() {
		return this.gridHeight;
	}

	/**
	 * @param 网格大小高度
	 *            }
	 */
	public void setGridHeight(Integer value) {
		this.gridHeight = value;
	}

	/**
	 * @return 扩展字段1
	 */
	public Integer getFlag1() {
		return this.flag1;
	}

	/**
	 * @param 扩展字段1
	 *            }
	 */
	public void setFlag1(Integer value) {
		this.flag1 = value;
	}

	/**
	 * @return 扩展字段2
	 */
	public Integer getFlag2() {
		return this.flag2;
	}

	/**
	 * @param 扩展字段2
	 *            }
	 */
	public void setFlag2(Integer value) {
		this.flag2 = value;
	}

	/**
	 * @return 扩展字段3
	 */
	public Integer getFlag3() {
		return this.flag3;
	}

	/**
	 * @param 扩展字段3
	 *            }
	 */
	public void setFlag3(Integer value) {
		this.flag3 = value;
	}

	/**
	 * @return 扩展字段4
	 */
	public Integer getFlag4() {
		return this.flag4;
	}

	/**
	 * @param 扩展字段4
	 *            }
	 */
	public void setFlag4(Integer value) {
		this.flag4 = value;
	}

	/**
	 * @return 组件分组
	 */
	public String getComponentGroup() {
		return this.componentGroup;
	}

	/**
	 * @param 组件分组
	 *            }
	 */
	public void setComponentGroup(String value) {
		this.componentGroup = value == null ? null : value.trim();
	}

	/**
	 * @return 图标
	 */
	public String getIcon() {
		return this.icon;
	}

	/**
	 * @param 图标
	 *            }
	 */
	public void setIcon(String value) {
		this.icon = value == null ? null : value.trim();
	}

	/**
	 * @return 更多查看地址
	 */
	public String getMoreUrl() {
		return this.moreUrl;
	}

	/**
	 * @param 更多查看地址
	 *            }
	 */
	public void setMoreUrl(String value) {
		// moreUrl is only trimmed. It is not parsed or checked for a scheme, so relative paths and
		// arbitrary text are accepted.
		this.moreUrl = value == null ? null : value.trim();
	}

	/**
	 * @return 描述信息
	 */
	public String getRemark() {
		return this.remark;
	}

	/**
	 * @param 描述信息
	 *            }
	 */
	public void setRemark(String value) {
		this.remark = value == null ? null : value.trim();
	}

	/**
	 * @return 创建日期
	 */
	public java.util.Date getCreateTime() {
		return this.createTime;
	}

	/**
	 * @param 创建日期
	 *            }
	 */
	public void setCreateTime(java.util.Date value) {
		// The Date is kept by reference, not copied, so mutating the passed Date afterwards
		// changes createTime. updateTime behaves the same way.
		this.createTime = value;
	}

	/**
	 * @return 创建用户
	 */
	public String getCreateUserid() {
		return this.createUserid;
	}

	/**
	 * @param 创建用户
	 *            }
	 */
	public void setCreateUserid(String value) {
		// User ids are trimmed like the other strings, so " u01 " and "u01" are stored
		// identically.
		this.createUserid = value == null ? null : value.trim();
	}

	/**
	 * @return 最近更新时间
	 */
	public java.util.Date getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * @param 最近更新时间
	 *            }
	 */
	public void setUpdateTime(java.util.Date value) {
		this.updateTime = value;
	}

	/**
	 * @return 最近更新用户
	 */
	public String getUpdateUserid() {
		return this.updateUserid;
	}

	/**
	 * @param 最近更新用户
	 *            }
	 */
	public void setUpdateUserid(String value) {
		this.updateUserid = value == null ? null : value.trim();
	}

	/**
	 * @return 是否为成品
	 */
	public Integer getIsProduct() {
		return this.isProduct;
	}

	/**
	 * @param 是否为成品
	 *            }
	 */
	public void setIsProduct(Integer value) {
		this.isProduct = value;
	}

	/**
	 * @return H5组件标志
	 */
	public Integer getH5Flag() {
		return this.h5Flag;
	}

	/**
	 * @param H5组件标志
	 *            }
	 */
	public void setH5Flag(Integer value) {
		// h5Flag, like the other Integer flags, may be null. Unboxing it to int without a null
		// check throws NullPointerException.
		this.h5Flag = value;
	}

}
