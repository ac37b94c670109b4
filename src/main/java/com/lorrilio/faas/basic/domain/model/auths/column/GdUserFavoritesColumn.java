/*
 * Names the columns of the user favourites table as string constants with int length limits;
 * FAVORITES_ID and ORDER_NO have no limit, and the abstract class is read only through its static
 * fields.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdUserFavorites
 * @description: 用户收藏夹
 **/
public abstract class GdUserFavoritesColumn {
	/**
	 * ID[主键]
	 */
	public static final String favoritesId = "FAVORITES_ID";
	/**
	 * 名称
	 * 长度200
	 */
	public static final String favoritesName = "FAVORITES_NAME";
	public static final int favoritesNameLength = 200;
	/**
	 * 用户ID
	 * 长度40
	 */
	public static final String userId = "USER_ID";
	public static final int userIdLength = 40;
	/**
	 * 序号
	 */
	public static final String orderNo = "ORDER_NO";
	/**
	 * 图标
	 * 长度100
	 */
	public static final String icon = "ICON";
	/**
	 * ICON here allows 100, half the 200 given to FAVORITES_NAME and TITLE.
	 */
	public static final int iconLength = 100;
	/**
	 * 标题
	 * 长度200
	 */
	public static final String title = "TITLE";
	public static final int titleLength = 200;
}
