package com.lorrilio.faas.basic.domain.model.metaspace.hbm;

import com.lorrilio.faas.basic.domain.model.metaspace.GdMetaTemplateCompId;
import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * id and the componentId and templateId fields are kept in step. setId copies both from the key,
 * or clears both when the key is null, and each single-field setter writes through into id.
 */
public abstract class AbstractGdMetaTemplateComp extends BaseModel {

	/**
	 * @field_name:id
	 * @field_text:复合主键id
	 */
	private GdMetaTemplateCompId id;
	/**
	 * @field_name:templateId
	 * @field_text:模板ID
	 */
	private String templateId;
	/**
	 * @field_name:componentId
	 * @field_text:组件ID
	 */
	private Long componentId;
	/**
	 * @field_name:orderNo
	 * @field_text:排序
	 */
	private Integer orderNo;
	/**
	 * @field_name:gridType
	 * @field_text:网格大小控制
	 */
	private Integer gridType;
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
	 * @return 复合主键id
	 */
	public GdMetaTemplateCompId getId() {
		return this.id;
	}

	/**
	 * @param value 复合主键id，同时同步各主键字段
	 */
	public void setId(GdMetaTemplateCompId value) {
		// The key is stored by reference, so a later setComponentId or setTemplateId changes the
		// caller's key object too.
		this.id = value;
		if (null == value) {
			this.componentId = null;
			this.templateId = null;
		} else {
			this.componentId = value.getComponentId();
			this.templateId = value.getTemplateId();
		}
	}

	/**
	 * @return 组件ID
	 */
	public Long getComponentId() {
		return this.componentId;
	}

	/**
	 * @param value 组件ID
	 */
	public void setComponentId(Long value) {
		this.componentId = value;
		if (null == this.id) {
			// The key is created lazily, so setting fields one at a time (setTemplateId, then
			// setComponentId) builds one key holding both values. Even a null argument creates it,
			// so getId() is non-null afterwards.
			this.id = new GdMetaTemplateCompId();
		}
		this.id.setComponentId(value);
	}

	/**
	 * @return 模板ID
	 */
	public String getTemplateId() {
		return this.templateId;
	}

	/**
	 * @param value 模板ID
	 */
	public void setTemplateId(String value) {
		// No trimming here, unlike createUserid. " T01 " is stored with its spaces both in this
		// field and in the key.
		this.templateId = value;
		if (null == this.id) {
			this.id = new GdMetaTemplateCompId();
		}
		this.id.setTemplateId(value);
	}

	/**
	 * @return 排序
	 */
	public Integer getOrderNo() {
		return this.orderNo;
	}

	/**
	 * @param value 排序
	 */
	public void setOrderNo(Integer value) {
		// orderNo is stored as given, and duplicate or missing order numbers are not checked here.
		this.orderNo = value;
	}

	/**
	 * @return 网格大小控制
	 */
	public Integer getGridType() {
		return this.gridType;
	}

	/**
	 * @param value 网格大小控制
	 */
	public void setGridType(Integer value) {
		this.gridType = value;
	}

	/**
	 * @return 扩展字段1
	 */
	public Integer getFlag1() {
		return this.flag1;
	}

	/**
	 * @param value 扩展字段1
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
	 * @param value 扩展字段2
	 */
	public void setFlag2(Integer value) {
		this.flag2 = value;
	}

	/**
	 * @return 创建日期
	 */
	public java.util.Date getCreateTime() {
		return this.createTime;
	}

	/**
	 * @param value 创建日期
	 */
	public void setCreateTime(java.util.Date value) {
		this.createTime = value;
	}

	/**
	 * @return 创建用户
	 */
	public String getCreateUserid() {
		return this.createUserid;
	}

	/**
	 * @param value 创建用户
	 */
	public void setCreateUserid(String value) {
		this.createUserid = value == null ? null : value.trim();
	}

	/**
	 * @return 最近更新时间
	 */
	public java.util.Date getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * @param value 最近更新时间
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
	 * @param value 最近更新用户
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
	 * @param value 是否为成品
	 */
	public void setIsProduct(Integer value) {
		this.isProduct = value;
	}

}
