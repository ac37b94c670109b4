/*
 * Names the columns of the authority group grant table as string constants, with an int length
 * limit beside each sized one; the abstract class holds no state and is read only statically.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuthGroupRange
 * @description: 权限组授权表
 **/
public abstract class GdAuthGroupRangeColumn {
	/**
	 * 主键
	 */
	public static final String pkid = "PKID";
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
	 * 所属权限组ID
	 * 长度15
	 */
	public static final String groupId = "GROUP_ID";
	public static final int groupIdLength = 15;
	/**
	 * 备注
	 * 长度100
	 */
	public static final String remark = "REMARK";
	public static final int remarkLength = 100;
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
	 * Equals 2^16 − 1, the same limit GdAuthColumn sets for its AUTHS column.
	 */
	public static final int authsLength = 65535;
}
