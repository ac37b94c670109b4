/*
 * Holds the column names of the authority table as string constants, and an int length limit for
 * each column given a size. The class is abstract and has only static members, so callers read
 * names and limits straight from the class and never create an instance. IS_USE, ORDER_NO, MK_TYPE
 * and several flag columns have no length constant.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuth
 * @description: 权限表
 **/
public abstract class GdAuthColumn {
	/**
	 * 模块ID，也是菜单id[主键]
	 * 长度40
	 */
	public static final String mkId = "MK_ID";
	/**
	 * As a static final int set to a literal, this is a compile-time constant that Java copies
	 * into every class that reads it, so changing it means recompiling those classes too.
	 */
	public static final int mkIdLength = 40;
	/**
	 * 系统ID[主键]
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 模块名
	 * 长度80
	 */
	public static final String mkName = "MK_NAME";
	public static final int mkNameLength = 80;
	/**
	 * URL
	 * 长度200
	 */
	public static final String url = "URL";
	public static final int urlLength = 200;
	/**
	 * 是否启用 1启用,2不启用
	 */
	public static final String isUse = "IS_USE";
	/**
	 * 图标
	 * 长度200
	 */
	public static final String icon = "ICON";
	public static final int iconLength = 200;
	/**
	 * 显示到菜单中的序号
	 */
	public static final String orderNo = "ORDER_NO";
	/**
	 * 上级模块ID
	 * 长度40
	 */
	public static final String parentId = "PARENT_ID";
	public static final int parentIdLength = 40;
	/**
	 * 所属模块ID
	 * 长度40
	 */
	public static final String modelId = "MODEL_ID";
	public static final int modelIdLength = 40;
	/**
	 * 访问路径
	 */
	public static final String accessTag = "ACCESS_TAG";
	/**
	 * 模块类型 0目录1菜单
	 */
	public static final String mkType = "MK_TYPE";
	/**
	 * 所下截的页面ID
	 * 长度40
	 */
	public static final String pageId = "PAGE_ID";
	public static final int pageIdLength = 40;
	/**
	 * 从哪知的菜单
	 */
	public static final String menuFrom = "MENU_FROM";
	/**
	 * 跳转外部插件URL的页面ID
	 * 长度200
	 */
	public static final String pluginPageId = "PLUGIN_PAGE_ID";
	public static final int pluginPageIdLength = 200;
	/**
	 * 是否产品
	 */
	public static final String isProduct = "IS_PRODUCT";
	/**
	 * 外置菜单URL（全路径）
	 * 长度500
	 */
	public static final String extMenuUrl = "EXT_MENU_URL";
	public static final int extMenuUrlLength = 500;
	/**
	 * 是否pc端和h5都有权限，1=是，2=否
	 */
	public static final String pcAndH5 = "PC_AND_H5";
	/**
	 * 权限
	 * 长度65535
	 */
	public static final String auths = "AUTHS";
	/**
	 * 65535 is 2^16 − 1, the largest value an unsigned 16-bit count holds; AUTH_BNTS and
	 * LAST_PRODUCT use the same limit.
	 */
	public static final int authsLength = 65535;
	/**
	 * 权限按钮
	 * 长度65535
	 */
	public static final String authBnts = "AUTH_BNTS";
	public static final int authBntsLength = 65535;
	/**
	 * 产品信息
	 * 长度65535
	 */
	public static final String lastProduct = "LAST_PRODUCT";
	public static final int lastProductLength = 65535;
}
