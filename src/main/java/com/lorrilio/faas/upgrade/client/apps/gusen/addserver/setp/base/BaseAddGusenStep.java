/*
 * Abstract base for one step of a multi-page add-server flow. It extends BaseNodeAction, holds the
 * owning AddGusenServerAction given through setParent, and leaves page-state setup and the
 * next-button outcome to subclasses.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.base;

import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.action.AddGusenServerAction;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;

/**
 * 滚动窗口中的一步
 *
 */
public abstract class BaseAddGusenStep extends BaseNodeAction {

	protected AddGusenServerAction parent;
	
	public void setParent(AddGusenServerAction parent) {
		this.parent = parent;
	}
	
	/**
	 * 设置本页面的状态
	 */
	public abstract void setPageStatus(AddGusenServerAction prePage);
	
	/**
	 * 当下一步按钮被点击时的行为，决定下一页对象是哪种。
	 */
	public abstract int doNextBntClick();
	
}
