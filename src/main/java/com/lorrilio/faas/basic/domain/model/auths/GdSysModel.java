/*
 * Module tree node holding its child modules, its auths and a string of child module ids. The
 * parent flag follows the child list when setChilds runs but can also be set on its own.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdSysModel;

import java.util.List;

/**
 * 模块管理.
 */
public class GdSysModel extends  AbstractGdSysModel {

	/**
	 * 是否为父级模块
	 */
	private boolean isParent;
    private List<GdSysModel> childs;
    private List<GdAuth> auths;

    /**
     * 下级模块ID
     */
    private String childModelIds;

	public List<GdAuth> getAuths() {
		return auths;
	}

	public void setAuths(List<GdAuth> auths) {
		this.auths = auths;
	}

	public List<GdSysModel> getChilds() {
		return childs;
	}

	public void setChilds(List<GdSysModel> childs) {
		this.childs = childs;
		// Any non-null list, even an empty one, marks the node as parent; null clears the flag.
		this.isParent = null != childs;
	}

	public String getChildModelIds() {
		return childModelIds;
	}

	public void setChildModelIds(String childModelIds) {
		this.childModelIds = childModelIds;
	}

	public boolean isParent() {
		return isParent;
	}

	/**
	 * Sets the flag without touching childs; a later setChilds call overwrites it.
	 */
	public void setParent(boolean parent) {
		isParent = parent;
	}
}
