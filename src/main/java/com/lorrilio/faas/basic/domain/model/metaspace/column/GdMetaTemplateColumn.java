/*
 * Supplies the column names of the template table as String constants, each followed by a Length
 * constant where the column holds text. The lengths here are 40, 100, 40, 100, 250, 32 and 32, so
 * REMARK allows 250 where the component and calendar tables give it 200.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.column;

public abstract class GdMetaTemplateColumn {
	/**
	 * templateIdLength 40 equals the value in the auth, user and template-component column
	 * classes, so template ids have one size across these tables.
	 */
	public static final String templateId = "TEMPLATE_ID";
	public static final int templateIdLength = 40;
	public static final String templateName = "TEMPLATE_NAME";
	public static final int templateNameLength = 100;
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	public static final String templateType = "TEMPLATE_TYPE";
	public static final String pageFrame = "PAGE_FRAME";
	public static final int pageFrameLength = 100;
	public static final String status = "STATUS";
	public static final String useDefault = "USE_DEFAULT";
	public static final String flag1 = "FLAG1";
	public static final String flag2 = "FLAG2";
	public static final String remark = "REMARK";
	public static final int remarkLength = 250;
	public static final String createTime = "CREATE_TIME";
	public static final String createUserid = "CREATE_USERID";
	public static final int createUseridLength = 32;
	public static final String updateTime = "UPDATE_TIME";
	public static final String updateUserid = "UPDATE_USERID";
	public static final int updateUseridLength = 32;
	public static final String isProduct = "IS_PRODUCT";
}
