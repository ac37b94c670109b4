package com.lorrilio.faas.basic.domain.model.metaspace.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * @业务模块名称：abstract模型,GD_META_TEMPLATE,模板信息
 */
public abstract class BaseGdMetaTemplateVo extends BaseVo {
	/**
	 * @field_name:templateId
	 * @field_text:模板ID
	 * @isDict:0
	 */
	private String templateId;
	/**
	 * @field_name:templateName
	 * @field_text:模板名称
	 * @isDict:0
	 */
	private String templateName;
	/**
	 * @field_name:systemId
	 * @field_text:所属子系统
	 * @isDict:1
	 */
	private String systemId;
	/**
	 * @field_name:templateType
	 * @field_text:模板类型
	 * @isDict:0
	 */
	private Integer templateType;
	/**
	 * @field_name:pageFrame
	 * @field_text:页面布局
	 * @isDict:0
	 */
	private String pageFrame;
	/**
	 * @field_name:status
	 * @field_text:状态
	 * @isDict:1
	 */
	private Integer status;
	/**
	 * @field_name:useDefault
	 * @field_text:是否用户默认模板
	 * @isDict:0
	 */
	private Integer useDefault;
	/**
	 * @field_name:flag1
	 * @field_text:扩展1
	 * @isDict:0
	 */
	private Integer flag1;
	/**
	 * @field_name:flag2
	 * @field_text:扩展2
	 * @isDict:0
	 */
	private Integer flag2;
	/**
	 * @field_name:remark
	 * @field_text:描述信息
	 * @isDict:0
	 */
	private String remark;
	
	/**
	 * @field_name:createTime
	 * @field_text:创建日期
	 * @isDict:0
	 */
	private java.util.Date createTime;
	/**
	 * @field_name:createUserid
	 * @field_text:创建用户
	 * @isDict:0
	 */
	private String createUserid;
	/**
	 * @field_name:updateTime
	 * @field_text:最近更新时间
	 * @isDict:0
	 */
	private java.util.Date updateTime;
	/**
	 * @field_name:updateUserid
	 * @field_text:最近更新用户
	 * @isDict:0
	 */
	private String updateUserid;
	/**
	 * @field_name:isProduct
	 * @field_text:是否为成品
	 * @isDict:0
	 */
	private Integer isProduct;
	/**
	 * @return 模板ID
	 */
	public String getTemplateId() {
		return this.templateId;
	}
	/**
	 * @param 模板ID
	 *            }
	 */
	public void setTemplateId(String value) {
		// The value is stored exactly as given. This form setter keeps leading and trailing
		// whitespace, so " T01 " stays " T01 " here but becomes "T01" once set on
		// AbstractGdMetaTemplate. Null is kept as null.
		this.templateId = value;
	}
	/**
	 * @return 模板名称
	 */
	public String getTemplateName() {
		return this.templateName;
	}
	/**
	 * @param 模板名称
	 *            }
	 */
	public void setTemplateName(String value) {
		// No trimming or length check is done, so a blank or whitespace-only name is accepted
		// unchanged.
		this.templateName = value;
	}
	/**
	 * @return 所属子系统
	 */
	public String getSystemId() {
		return this.systemId;
	}
	/**
	 * @param 所属子系统
	 *            }
	 */
	public void setSystemId(String value) {
		// systemId and status are the only fields marked @isDict:1. This setter neither looks the
		// value up nor checks it, so any string, including null, is stored.
		this.systemId = value;
	}
	/**
	 * @return 模板类型
	 */
	public Integer getTemplateType() {
		return this.templateType;
	}
	/**
	 * @param 模板类型
	 *            }
	 */
	public void setTemplateType(Integer value) {
		this.templateType = value;
	}
	/**
	 * @return 页面布局
	 */
	public String getPageFrame() {
		return this.pageFrame;
	}
	/**
	 * @param 页面布局
	 *            }
	 */
	public void setPageFrame(String value) {
		this.pageFrame = value;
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
		// The field is an Integer, not an int, so null means no status was supplied. Unboxing it
		// to int without a null check throws NullPointerException.
		this.status = value;
	}
	/**
	 * @return 是否用户默认模板
	 */
	public Integer getUseDefault() {
		return this.useDefault;
	}
	/**
	 * @param 是否用户默认模板
	 *            }
	 */
	public void setUseDefault(Integer value) {
		this.useDefault = value;
	}
	/**
	 * @return 扩展1
	 */
	public Integer getFlag1() {
		return this.flag1;
	}
	/**
	 * @param 扩展1
	 *            }
	 */
	public void setFlag1(Integer value) {
		this.flag1 = value;
	}
	/**
	 * @return 扩展2
	 */
	public Integer getFlag2() {
		return this.flag2;
	}
	/**
	 * @param 扩展2
	 *            }
	 */
	public void setFlag2(Integer value) {
		this.flag2 = value;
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
		this.remark = value;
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
		// The Date reference is kept as passed, not copied, so changing that Date object later
		// also changes createTime. updateTime behaves the same way.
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
		this.createUserid = value;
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
		this.updateUserid = value;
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
}
