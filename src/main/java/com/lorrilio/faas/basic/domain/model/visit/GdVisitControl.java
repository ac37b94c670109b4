/*
 * Extends the visit-control entity with two display fields, userNames and roleNames, whose setters
 * store the given strings untrimmed; nothing in this class links them to the inherited fields.
 */
package com.lorrilio.faas.basic.domain.model.visit;

import com.lorrilio.faas.basic.domain.model.visit.hbm.AbstractGdVisitControl;

/**
 * <p>
 * GD_VISIT_CONTROL
 * 访问拦截表
 * </p>
 *
 */
public class GdVisitControl extends AbstractGdVisitControl {
	/**
	 * 用户名称(no database column)
	 */
    private String userNames;

    /**
     * 角色名称(no database column)
     */
    private String roleNames;

    public String getUserNames() {
		return userNames;
	}

	public void setUserNames(String userNames) {
		this.userNames = userNames;
	}

	public String getRoleNames() {
		return roleNames;
	}

	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}
}
