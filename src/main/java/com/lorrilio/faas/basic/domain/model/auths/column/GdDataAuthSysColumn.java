/*
 * Names the columns of the data authorization tree configuration table as string constants, each
 * sized one followed by an int length limit. Most of the limits are 100; the two SQL columns get
 * 65535 and UPDATE_USERID gets 32. The abstract class holds only static constants and is read
 * without an instance.
 */
package com.lorrilio.faas.basic.domain.model.auths.column;

/**
 * @Title: GdDataAuthSys
 * @description: 数据授权树配置表
 **/
public abstract class GdDataAuthSysColumn {
	/**
	 * 模块配置ID[主键]
	 * 长度100
	 */
	public static final String fieldId = "FIELD_ID";
	/**
	 * FIELD_ID is the key of this table, and its limit of 100 matches FIELD_ID in
	 * GdDataAuthColumn.
	 */
	public static final int fieldIdLength = 100;
	/**
	 * 系统ID
	 * 长度40
	 */
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	/**
	 * 名称
	 * 长度100
	 */
	public static final String name = "NAME";
	public static final int nameLength = 100;
	/**
	 * 是否启用, 1：是，2：否
	 */
	public static final String isUse = "IS_USE";
	/**
	 * 表名
	 * 长度100
	 */
	public static final String tableId = "TABLE_ID";
	public static final int tableIdLength = 100;
	/**
	 * 数据字段
	 * 长度100
	 */
	public static final String dataField = "DATA_FIELD";
	public static final int dataFieldLength = 100;
	/**
	 * 名称字段
	 * 长度100
	 */
	public static final String nameField = "NAME_FIELD";
	public static final int nameFieldLength = 100;
	/**
	 * 是否树结构1：是，2：否
	 */
	public static final String isTree = "IS_TREE";
	/**
	 * 树结构编码字段
	 * 长度100
	 */
	public static final String treeCodeField = "TREE_CODE_FIELD";
	/**
	 * The three tree field columns share the limit of 100 used by DATA_FIELD and NAME_FIELD.
	 */
	public static final int treeCodeFieldLength = 100;
	/**
	 * 树结构名称字段
	 * 长度100
	 */
	public static final String treeNameField = "TREE_NAME_FIELD";
	public static final int treeNameFieldLength = 100;
	/**
	 * 树结构上级字段
	 * 长度100
	 */
	public static final String treeParentField = "TREE_PARENT_FIELD";
	public static final int treeParentFieldLength = 100;
	/**
	 * 用户表字段
	 * 长度100
	 */
	public static final String userFieldId = "USER_FIELD_ID";
	public static final int userFieldIdLength = 100;
	/**
	 * 是否能设置授权，1：是，2：否
	 */
	public static final String isCanset = "IS_CANSET";
	/**
	 * 修改时间
	 */
	public static final String updateTime = "UPDATE_TIME";
	/**
	 * 修改人ID
	 * 长度32
	 */
	public static final String updateUserid = "UPDATE_USERID";
	/**
	 * At 32 this is narrower than the 40 used for SYSTEM_ID in this class.
	 */
	public static final int updateUseridLength = 32;
	/**
	 * 修改人
	 */
	public static final String updateBy = "UPDATE_BY";
	/**
	 * 用户类型字段
	 * 长度100
	 */
	public static final String memberCodeFieldId = "MEMBER_CODE_FIELD_ID";
	public static final int memberCodeFieldIdLength = 100;
	/**
	 * 过滤SQL
	 * 长度65535
	 */
	public static final String filterSql = "FILTER_SQL";
	/**
	 * FILTER_SQL and TREE_SQL both use 65535, which is 2^16 − 1.
	 */
	public static final int filterSqlLength = 65535;
	/**
	 * 树SQL
	 * 长度65535
	 */
	public static final String treeSql = "TREE_SQL";
	public static final int treeSqlLength = 65535;
}
