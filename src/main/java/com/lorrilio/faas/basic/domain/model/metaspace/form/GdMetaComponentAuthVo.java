/*
 * Extends the component authorization bean with three String fields that have no column in
 * GdMetaComponentAuthColumn, each null until its setter is called.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.form;

import com.lorrilio.faas.basic.domain.model.metaspace.form.base.BaseGdMetaComponentAuthVo;

/**
* 描述: 组件授权信息 实体
*/
public class GdMetaComponentAuthVo extends BaseGdMetaComponentAuthVo{
	//=======以下非本体字段===========
	private String runSystemId;
	/**
	 * Held as one String; nothing here splits or checks it, so its format is whatever callers put
	 * in.
	 */
	private String userIds;
	private String roleIds;

	public String getRunSystemId() {
		return runSystemId;
	}

	public void setRunSystemId(String runSystemId) {
		this.runSystemId = runSystemId;
	}

	public String getUserIds() {
		return userIds;
	}

	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}

	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}
}
