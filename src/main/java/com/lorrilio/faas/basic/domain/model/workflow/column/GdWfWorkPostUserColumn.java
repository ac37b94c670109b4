/*
 * Column-name constants for the work-post user table, each paired with an int length; POST_ID and
 * BUS_CODE share names with the two fields of GdWfWorkPostUserId.
 */
package com.lorrilio.faas.basic.domain.model.workflow.column;

/** 
 * <p>Description: GD_WF_WORK_POST_USER Columns</p> 
 */
public abstract class GdWfWorkPostUserColumn {	
	public static final String postId = "POST_ID";
	public static final int postIdLength = 32;
	
	public static final String busCode = "BUS_CODE";
	public static final int busCodeLength = 80;
	
	public static final String busName = "BUS_NAME";
	public static final int busNameLength = 200;
	
	public static final String userIds = "USER_IDS";
	public static final int userIdsLength = 1000;
	
	public static final String userNames = "USER_NAMES";
	public static final int userNamesLength = 1000;
	

}
