/*
 * Extends the template bean with a new-record flag, a system name and a master system id, none of
 * which has a column in GdMetaTemplateColumn.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form;

import com.lorrilio.faas.basic.domain.model.metaspace.form.base.BaseGdMetaTemplateVo;

/**
* 描述: 模板信息 实体
*/
public class GdMetaTemplateVo extends BaseGdMetaTemplateVo {
	/**
	 * Primitive int, so it is 0 on a new object and cannot carry null.
	 */
	private int isNew;
	private String systemName;
	private String masterSystemId;

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getMasterSystemId() {
		return masterSystemId;
	}

	public void setMasterSystemId(String masterSystemId) {
		this.masterSystemId = masterSystemId;
	}
}
