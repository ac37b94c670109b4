package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: UserPassWord
 * @description: 用户密码表
 **/
public abstract class GdUserPasswordColumn {
	/**
	 * 主键ID
	 */
	public static final String pkid = "PKID";
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 用户ID
	 * 长度50
	 */
	public static final String userId = "USER_ID";
	/**
	 * USER_ID allows 50, as in GdAuthUserRangeColumn.
	 */
	public static final int userIdLength = 50;
	/**
	 * 设置密码日期
	 */
	public static final String addTime = "ADD_TIME";
	/**
	 * 密码
	 * 长度32
	 */
	public static final String pass = "PASS";
	/**
	 * A stored PASS value must fit in 32 characters.
	 */
	public static final int passLength = 32;
	/**
	 * 添加标识 1=管理员设置，2=用户修改
	 */
	public static final String fromFlag = "FROM_FLAG";
}
