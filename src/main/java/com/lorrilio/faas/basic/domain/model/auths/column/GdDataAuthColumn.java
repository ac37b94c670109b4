/*
 * Names the columns of the data authority table as string constants, with int length limits for
 * the sized ones. The type and flag columns hold only the coded values listed in their comments
 * and have no length constant. FIELD_ID shares its limit of 100 with FIELD_ID in
 * GdDataAuthSysColumn.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdDataAuth
 * @description: 数据权限表
 **/
public abstract class GdDataAuthColumn {
	/**
	 * 主键[主键]
	 */
	public static final String pkid = "PKID";
	/**
	 * 数据权限配置ID
	 * 长度100
	 */
	public static final String fieldId = "FIELD_ID";
	public static final int fieldIdLength = 100;
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 用户类型
	 * 长度30
	 */
	public static final String memberCode = "MEMBER_CODE";
	public static final int memberCodeLength = 30;
	/**
	 * 授权字段值
	 * 长度40
	 */
	public static final String fieldCode = "FIELD_CODE";
	public static final int fieldCodeLength = 40;
	/**
	 * 选择的数据code
	 * 长度50
	 */
	public static final String busCode = "BUS_CODE";
	public static final int busCodeLength = 50;
	/**
	 * 数据权限类型，1=页面授权，2=主档授权
	 */
	public static final String authType = "AUTH_TYPE";
	/**
	 * 1=数据查询，2=数据修改
	 */
	public static final String authFlag1 = "AUTH_FLAG1";
	/**
	 * 1=新增，2=编辑，3=作废
	 */
	public static final String authFlag2 = "AUTH_FLAG2";
}
