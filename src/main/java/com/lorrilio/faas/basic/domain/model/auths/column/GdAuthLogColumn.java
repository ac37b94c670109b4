/*
 * Names the columns of the grant header table as string constants, each sized one paired with an
 * int length limit; the abstract class has only static members. UPDATE_DATE and AUTH_TYPE have no
 * length constant.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdAuthLog
 * @description: 授权主表
 **/
public abstract class GdAuthLogColumn {
	/**
	 * 主键[主键]
	 * 长度40
	 */
	public static final String guid = "GUID";
	public static final int guidLength = 40;
	/**
	 * 修改人ID
	 * 长度40
	 */
	public static final String userId = "USER_ID";
	public static final int userIdLength = 40;
	/**
	 * 修改人名称
	 * 长度40
	 */
	public static final String userName = "USER_NAME";
	public static final int userNameLength = 40;
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 业务主键
	 * 长度40
	 */
	public static final String mainCode = "MAIN_CODE";
	public static final int mainCodeLength = 40;
	/**
	 * 授权日期
	 */
	public static final String updateDate = "UPDATE_DATE";
	/**
	 * 授权类型，见【AUTH_TYPE】
	 */
	public static final String authType = "AUTH_TYPE";
	/**
	 * 授权字段名称
	 * 长度100
	 */
	public static final String dataAuthField = "DATA_AUTH_FIELD";
	/**
	 * At 100 this is the widest limit in the class; the five id and name columns above all stop at
	 * 40.
	 */
	public static final int dataAuthFieldLength = 100;
}
