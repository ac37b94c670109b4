package com.lorrilio.faas.basic.domain.model.metaspace.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * Persistence model for a component authorisation row. String ids are trimmed on set, and pkid,
 * componentId, authType and busiType are stored as given. Null is kept as null for every field.
 */
public abstract class AbstractGdMetaComponentAuth extends BaseModel {

	/**
	 * @field_name:pkid
	 * @field_text:pkid
	 */
	private Long pkid;
	/**
	 * @field_name:componentId
	 * @field_text:组件ID
	 */
	private Long componentId;
	/**
	 * @field_name:templateId
	 * @field_text:模板ID
	 */
	private String templateId;
	/**
	 * @field_name:systemId
	 * @field_text:所属子系统
	 */
	private String systemId;
	/**
	 * @field_name:busiId
	 * @field_text:授权业务对象
	 */
	private String busiId;
	/**
	 * @field_name:authType
	 * @field_text:授权方式
	 */
	private Integer authType;
	/**
	 * @field_name:busiType
	 * @field_text:业务对象类型
	 */
	private Integer busiType;

	/**
	 * @return pkid
	 */
	public Long getPkid() {
		return this.pkid;
	}

	/**
	 * @param pkid
	 *            }
	 */
	public void setPkid(Long value) {
		this.pkid = value;
	}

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
		this.componentId = value;
	}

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
		// templateId, systemId and busiId lose surrounding whitespace here. componentId is a Long
		// and gets no normalisation.
		this.templateId = value == null ? null : value.trim();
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
		this.systemId = value == null ? null : value.trim();
	}

	/**
	 * @return 授权业务对象
	 */
	public String getBusiId() {
		return this.busiId;
	}

	/**
	 * @param 授权业务对象
	 *            }
	 */
	public void setBusiId(String value) {
		this.busiId = value == null ? null : value.trim();
	}

	/**
	 * @return 授权方式
	 */
	public Integer getAuthType() {
		return this.authType;
	}

	/**
	 * @param 授权方式
	 *            }
	 */
	public void setAuthType(Integer value) {
		this.authType = value;
	}

	/**
	 * @return 业务对象类型
	 */
	public Integer getBusiType() {
		return this.busiType;
	}

	/**
	 * @param 业务对象类型
	 *            }
	 */
	public void setBusiType(Integer value) {
		this.busiType = value;
	}

}
