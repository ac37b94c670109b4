/*
 * Names the six columns of the per-user template component table, matching
 * BaseGdMetaComponentUserVo field for field; only the three String columns carry Length constants.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.column;

public abstract class GdMetaComponentUserColumn {
	public static final String templateId = "TEMPLATE_ID";
	public static final int templateIdLength = 40;
	public static final String componentId = "COMPONENT_ID";
	public static final String userId = "USER_ID";
	public static final int userIdLength = 40;
	public static final String userCompName = "USER_COMP_NAME";
	public static final int userCompNameLength = 100;
	public static final String gridType = "GRID_TYPE";
	public static final String orderNo = "ORDER_NO";
}
