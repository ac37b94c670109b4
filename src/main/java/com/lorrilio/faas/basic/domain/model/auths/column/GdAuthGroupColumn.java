/*
 * Names the five columns of the authority group table as string constants, with int length limits
 * for four of them; AUTH_TYPE has none, and the abstract class is only read through its static
 * fields.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuthGroup
 * @description: 权限组表
 **/
public abstract class GdAuthGroupColumn {
	/**
	 * 权限组主键[主键]
	 * 长度40
	 */
	public static final String groupId = "GROUP_ID";
	public static final int groupIdLength = 40;
	/**
	 * 权限组名称
	 * 长度60
	 */
	public static final String groupName = "GROUP_NAME";
	public static final int groupNameLength = 60;
	/**
	 * 用户类型
	 * 长度30
	 */
	public static final String memberCode = "MEMBER_CODE";
	public static final int memberCodeLength = 30;
	/**
	 * 系统ID[主键]
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 数据权限类型，见【AUTH_TYPE】
	 */
	public static final String authType = "AUTH_TYPE";
}
