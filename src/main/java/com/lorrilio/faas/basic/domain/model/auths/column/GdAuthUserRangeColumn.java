package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuthUserRange
 * @description: 用户权限
 **/
public abstract class GdAuthUserRangeColumn {
	/**
	 * 主键
	 */
	public static final String pkid = "PKID";
	/**
	 * 用户ID
	 * 长度50
	 */
	public static final String userId = "USER_ID";
	/**
	 * USER_ID allows 50 here, as in GdUserPasswordColumn.
	 */
	public static final int userIdLength = 50;
	/**
	 * 模块主键
	 * 长度40
	 */
	public static final String mkId = "MK_ID";
	public static final int mkIdLength = 40;
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 权限方式
	 */
	public static final String authType = "AUTH_TYPE";
	/**
	 * 权限
	 * 长度65535
	 */
	public static final String auths = "AUTHS";
	/**
	 * 65535 is 2^16 - 1, the same limit as AUTHS in GdAuthColumn.
	 */
	public static final int authsLength = 65535;
}
