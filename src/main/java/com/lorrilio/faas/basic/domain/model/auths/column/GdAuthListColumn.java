package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuthList
 * @description: 权限列表
 **/
public abstract class GdAuthListColumn {
	/**
	 * 主键
	 */
	public static final String pkid = "PKID";
	/**
	 * 模块主键
	 * 长度40
	 */
	public static final String mkId = "MK_ID";
	/**
	 * Each *Length repeats the 长度 noted above. PKID and ACCESS_TAG have no length constant.
	 */
	public static final int mkIdLength = 40;
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 操作
	 * 长度100
	 */
	public static final String action = "ACTION";
	public static final int actionLength = 100;
	/**
	 * 方法
	 * 长度50
	 */
	public static final String method = "METHOD";
	public static final int methodLength = 50;
	/**
	 * 权限别名
	 */
	public static final String accessTag = "ACCESS_TAG";
	/**
	 * 备注
	 * 长度100
	 */
	public static final String remark = "REMARK";
	/**
	 * REMARK allows 100, as in GdAuthGroupRangeColumn.
	 */
	public static final int remarkLength = 100;
}
