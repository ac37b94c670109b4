/*
 * Names the four columns of the favourite menu table as string constants, with int length limits
 * only for the two key columns MK_ID and USER_ID.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: UserFavoritesMenu
 * @description: 用户收藏夹收藏的菜单
 **/
public abstract class GdUserFavoritesMenuColumn {
	/**
	 * 模块ID[主键]
	 * 长度40
	 */
	public static final String mkId = "MK_ID";
	public static final int mkIdLength = 40;
	/**
	 * 用户ID[主键]
	 * 长度40
	 */
	public static final String userId = "USER_ID";
	public static final int userIdLength = 40;
	/**
	 * 分组ID
	 */
	public static final String favoritesId = "FAVORITES_ID";
	/**
	 * 序号
	 */
	public static final String orderNo = "ORDER_NO";
}
