/*
 * Names the 24 columns of the component table as String constants, matching BaseGdMetaComponentVo
 * field for field and in the same order. A field name leads to its column by camelCase spelling,
 * e.g. updateUserid to UPDATE_USERID. Each column that the bean holds as a String has a Length
 * constant next to it, and the numeric and date columns have none.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.column;

public abstract class GdMetaComponentColumn {
	/**
	 * COMPONENT_ID has no PKID beside it here, and the auth, user and template-component column
	 * classes repeat it under the same name.
	 */
	public static final String componentId = "COMPONENT_ID";
	public static final String componentName = "COMPONENT_NAME";
	public static final int componentNameLength = 100;
	public static final String pageId = "PAGE_ID";
	public static final int pageIdLength = 40;
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	public static final String componentType = "COMPONENT_TYPE";
	public static final String status = "STATUS";
	public static final String accessTag = "ACCESS_TAG";
	public static final String gridType = "GRID_TYPE";
	public static final String gridWidth = "GRID_WIDTH";
	public static final String gridHeight = "GRID_HEIGHT";
	public static final String flag1 = "FLAG1";
	public static final String flag2 = "FLAG2";
	public static final String flag3 = "FLAG3";
	public static final String flag4 = "FLAG4";
	public static final String componentGroup = "COMPONENT_GROUP";
	public static final int componentGroupLength = 120;
	public static final String icon = "ICON";
	public static final int iconLength = 120;
	public static final String moreUrl = "MORE_URL";
	public static final int moreUrlLength = 120;
	public static final String remark = "REMARK";
	public static final int remarkLength = 200;
	public static final String createTime = "CREATE_TIME";
	public static final String createUserid = "CREATE_USERID";
	public static final int createUseridLength = 32;
	public static final String updateTime = "UPDATE_TIME";
	public static final String updateUserid = "UPDATE_USERID";
	public static final int updateUseridLength = 32;
	public static final String isProduct = "IS_PRODUCT";
	/**
	 * H5_FLAG maps to h5Flag, with the digit kept in place in the camelCase name.
	 */
	public static final String h5Flag = "H5_FLAG";
}
