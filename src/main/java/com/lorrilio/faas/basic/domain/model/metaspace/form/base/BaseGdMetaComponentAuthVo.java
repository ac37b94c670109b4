/*
 * Mutable bean whose seven private fields mirror GdMetaComponentAuthColumn one for one, exposed
 * through getters and setters with no checks. Every field is a Long, Integer or String, so each
 * starts null and a missing value stays null rather than 0.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * Abstract, so it cannot be created with new; a subclass such as GdMetaComponentAuthVo is needed.
 */
public abstract class BaseGdMetaComponentAuthVo extends BaseVo{
	private Long pkid;
	/**
	 * A Long, the same type the component bean uses for componentId, while templateId next to it
	 * is a String.
	 */
	private Long componentId;
	private String templateId;
	private String systemId;
	private String busiId;
	private Integer authType;
	private Integer busiType;

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}

	public Long getComponentId() {
		return componentId;
	}

	public void setComponentId(Long componentId) {
		this.componentId = componentId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getBusiId() {
		return busiId;
	}

	public void setBusiId(String busiId) {
		this.busiId = busiId;
	}

	public Integer getAuthType() {
		return authType;
	}

	public void setAuthType(Integer authType) {
		this.authType = authType;
	}

	public Integer getBusiType() {
		return busiType;
	}

	public void setBusiType(Integer busiType) {
		this.busiType = busiType;
	}
}
