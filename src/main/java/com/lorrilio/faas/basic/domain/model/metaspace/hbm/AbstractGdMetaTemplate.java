package com.lorrilio.faas.basic.domain.model.metaspace.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * Persistence model for a template row. All String setters trim and keep null, but
 * BaseGdMetaTemplateVo does not trim. The same input can therefore differ between the form and
 * this model.
 */
public abstract class AbstractGdMetaTemplate extends BaseModel {

	/**
	 * @field_name:templateId
	 * @field_text:模板ID
	 */
	private String templateId;
	/**
	 * @field_name:templateName
	 * @field_text:模板名称
	 */
	private String templateName;
	/**
	 * @field_name:systemId
	 * @field_text:子系统
	 */
	private String systemId;
	/**
	 * @field_name:templateType
	 * @field_text:模板类型
	 */
	private Integer templateType;
	/**
	 * @field_name:pageFrame
	 * @field_text:页面布局
	 */
	private String pageFrame;
	/**
	 * @field_name:status
	 * @field_text:状态
	 */
	private Integer status;
	/**
	 * @field_name:useDefault
	 * @field_text:是否用户默认模板
	 */
	private Integer useDefault;
	/**
	 * @field_name:flag1
	 * @field_text:扩展1
	 */
	private Integer flag1;
	/**
	 * @field_name:flag2
	 * @field_text:扩展2
	 */
	private Integer flag2;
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
		// templateId is trimmed, so " T01 " is stored as "T01", and "   " becomes "" rather than
		// null.
		this.templateId = value == null ? null : value.trim();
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
		this.templateName = value == null ? null : value.trim();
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
		// pageFrame is only trimmed, and its content is not parsed or checked here.
		this.pageFrame = value == null ? null : value.trim();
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
		// useDefault, isProduct and the other Integer fields are stored without range checks and
		// may be null.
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
		// createUserid and updateUserid are trimmed, so audit user ids set through these setters
		// never keep surrounding whitespace.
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

}
