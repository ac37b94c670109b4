/*
 * Domain permission model with two int flags for group-management edit rights; as primitives they
 * default to 0, not editable, until set.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdDataAuth;

/**
 * 域权限表.
 */
public class GdDataAuth extends  AbstractGdDataAuth {
	
	/**权限组管理可编辑 0不可编辑，1可编辑**/
	private int groupAuthFlag1;
	
	/**权限组管理可操作 0不可编辑，1可编辑**/
	private int groupAuthFlag2;

	public int getGroupAuthFlag1() {
		return groupAuthFlag1;
	}

	/**
	 * No range check: any int is stored, though the documented values are 0 and 1.
	 */
	public void setGroupAuthFlag1(int groupAuthFlag1) {
		this.groupAuthFlag1 = groupAuthFlag1;
	}

	public int getGroupAuthFlag2() {
		return groupAuthFlag2;
	}

	public void setGroupAuthFlag2(int groupAuthFlag2) {
		this.groupAuthFlag2 = groupAuthFlag2;
	}


	
}
