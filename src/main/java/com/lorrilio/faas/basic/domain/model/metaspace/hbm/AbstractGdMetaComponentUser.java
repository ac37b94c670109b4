/*
 * Holds one per-user component entry whose key is a composite id object mirrored by three plain
 * fields: user, component and template. setId copies the three values out of the id. Each key
 * setter writes into the id, first creating an empty one when none is set, so the fields and the
 * id stay in step whichever side is set. Because setId stores the given object itself, later key
 * setters change that same object.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.hbm;

import com.lorrilio.faas.basic.domain.model.metaspace.GdMetaComponentUserId;
import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public abstract class AbstractGdMetaComponentUser extends BaseModel {

	/**
	 * @field_name:id
	 * @field_text:复合主键id
	 */
	private GdMetaComponentUserId id;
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
	 * @field_name:userId
	 * @field_text:用户ID
	 */
	private String userId;
	/**
	 * @field_name:userCompName
	 * @field_text:组件个性化名称
	 */
	private String userCompName;
	/**
	 * @field_name:gridType
	 * @field_text:网格类型
	 */
	private Integer gridType;
	/**
	 * @field_name:orderNo
	 * @field_text:排序
	 */
	private Integer orderNo;

	/**
	 * @return 复合主键id
	 */
	public GdMetaComponentUserId getId() {
		return this.id;
	}

	/**
	 * @param value 复合主键id，同时同步各主键字段
	 */
	public void setId(GdMetaComponentUserId value) {
		this.id = value;
		// Null clears all three mirrored fields, so no stale key is left after the id is dropped.
		if (null == value) {
			this.userId = null;
			this.componentId = null;
			this.templateId = null;
		} else {
			this.userId = value.getUserId();
			this.componentId = value.getComponentId();
			this.templateId = value.getTemplateId();
		}
	}

	/**
	 * @return 用户ID
	 */
	public String getUserId() {
		return this.userId;
	}

	/**
	 * @param value 用户ID
	 */
	public void setUserId(String value) {
		this.userId = value;
		// Creating the id on demand lets key setters run before setId, in any order; without it
		// the next line would throw a NullPointerException.
		if (null == this.id) {
			this.id = new GdMetaComponentUserId();
		}
		this.id.setUserId(value);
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
			this.id = new GdMetaComponentUserId();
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
		// Key values are stored untrimmed, so the field and the id hold the same string.
		this.templateId = value;
		if (null == this.id) {
			this.id = new GdMetaComponentUserId();
		}
		this.id.setTemplateId(value);
	}

	/**
	 * @return 组件个性化名称
	 */
	public String getUserCompName() {
		return this.userCompName;
	}

	/**
	 * @param value 组件个性化名称
	 */
	public void setUserCompName(String value) {
		// Only this string setter trims, and null passes through as null: "  a " is stored as "a".
		this.userCompName = value == null ? null : value.trim();
	}

	/**
	 * @return 网格类型
	 */
	public Integer getGridType() {
		return this.gridType;
	}

	/**
	 * @param value 网格类型
	 */
	public void setGridType(Integer value) {
		this.gridType = value;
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
		this.orderNo = value;
	}

}
