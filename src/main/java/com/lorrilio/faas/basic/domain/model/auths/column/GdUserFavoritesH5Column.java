package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: UserFavoritesH5
 * @description: h5用户常用
 **/
public abstract class GdUserFavoritesH5Column {
	/**
	 * 模块ID[主键]
	 * 长度40
	 */
	public static final String mkId = "MK_ID";
	/**
	 * MK_ID and USER_ID together form the key, so a user can list each module only once.
	 */
	public static final int mkIdLength = 40;
	/**
	 * 用户名[主键]
	 * 长度40
	 */
	public static final String userId = "USER_ID";
	public static final int userIdLength = 40;
	/**
	 * 序号
	 */
	public static final String orderNo = "ORDER_NO";
}
