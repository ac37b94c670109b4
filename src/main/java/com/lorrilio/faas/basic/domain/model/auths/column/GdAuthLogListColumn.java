/*
 * Names the columns of the grant detail table as string constants with int length limits; the
 * limit of 40 on MAIN_GUID matches the one set for GUID in GdAuthLogColumn.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuthLogList
 * @description: 授权信息表
 **/
public abstract class GdAuthLogListColumn {
	/**
	 * 主键[主键]
	 * 长度40
	 */
	public static final String guid = "GUID";
	public static final int guidLength = 40;
	/**
	 * 主表KEY
	 * 长度40
	 */
	public static final String mainGuid = "MAIN_GUID";
	public static final int mainGuidLength = 40;
	/**
	 * 业务代码
	 * 长度40
	 */
	public static final String busCode = "BUS_CODE";
	public static final int busCodeLength = 40;
	/**
	 * 修改前的权限字段
	 * 长度400
	 */
	public static final String fromAuths = "FROM_AUTHS";
	/**
	 * FROM_AUTHS and TO_AUTHS share the limit of 400, so a value before a change and the value
	 * after it have the same room.
	 */
	public static final int fromAuthsLength = 400;
	/**
	 * 修改后的权限字段
	 * 长度400
	 */
	public static final String toAuths = "TO_AUTHS";
	public static final int toAuthsLength = 400;
	/**
	 * 权限类型
	 */
	public static final String authType = "AUTH_TYPE";
}
