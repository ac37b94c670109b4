/*
 * Names the eleven columns of the table that links templates to components, matching
 * BaseGdMetaTemplateCompVo name for name; only TEMPLATE_ID and the two user-id audit columns have
 * Length constants.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.column;

public abstract class GdMetaTemplateCompColumn {
	public static final String templateId = "TEMPLATE_ID";
	public static final int templateIdLength = 40;
	public static final String componentId = "COMPONENT_ID";
	public static final String orderNo = "ORDER_NO";
	public static final String gridType = "GRID_TYPE";
	public static final String flag1 = "FLAG1";
	public static final String flag2 = "FLAG2";
	public static final String createTime = "CREATE_TIME";
	public static final String createUserid = "CREATE_USERID";
	public static final int createUseridLength = 32;
	public static final String updateTime = "UPDATE_TIME";
	public static final String updateUserid = "UPDATE_USERID";
	public static final int updateUseridLength = 32;
	public static final String isProduct = "IS_PRODUCT";
}
