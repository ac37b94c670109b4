/*
 * Constant holder for the work-post table: each column-name string is paired with an int length
 * constant, for example POST_ID with 32 and DROP_COMP_NAME with 150. It is abstract with only
 * static members, so it is used without instances.
 */
package com.lorrilio.faas.basic.domain.model.workflow.column;

/** 
 * <p>Description: GD_WF_WORK_POST Columns</p> 
 */
public abstract class GdWfWorkPostColumn {	
	public static final String postId = "POST_ID";
	public static final int postIdLength = 32;
	
	public static final String postName = "POST_NAME";
	public static final int postNameLength = 50;
	
	public static final String memberCode = "MEMBER_CODE";
	public static final int memberCodeLength = 30;
	
	public static final String busFieldName = "BUS_FIELD_NAME";
	public static final int busFieldNameLength = 50;
	
	public static final String dropCompId = "DROP_COMP_ID";
	public static final int dropCompIdLength = 50;
	
	public static final String dropCompName = "DROP_COMP_NAME";
	public static final int dropCompNameLength = 150;
	

}
