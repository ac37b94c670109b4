/*
 * Supplies the column names of the calendar entry table as String constants named as the camelCase
 * of each column. They match the fields of BaseGdMetaComponentCalendarVo one for one and in order.
 * Each column held as a String there has a Length constant here, such as themeLength 100 and
 * remarkLength 200.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.column;

public abstract class GdMetaComponentCalendarColumn {
	public static final String pkid = "PKID";
	public static final String theme = "THEME";
	public static final int themeLength = 100;
	public static final String startDate = "START_DATE";
	public static final String endDate = "END_DATE";
	public static final String busiType = "BUSI_TYPE";
	public static final String status = "STATUS";
	public static final String users = "USERS";
	public static final int usersLength = 300;
	public static final String dataFrom = "DATA_FROM";
	public static final String promptTime = "PROMPT_TIME";
	public static final String promptType = "PROMPT_TYPE";
	public static final String flag1 = "FLAG1";
	public static final String flag2 = "FLAG2";
	public static final String flag3 = "FLAG3";
	public static final String detailUrl = "DETAIL_URL";
	public static final int detailUrlLength = 120;
	public static final String remark = "REMARK";
	public static final int remarkLength = 200;
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	public static final String createTime = "CREATE_TIME";
	public static final String createUserid = "CREATE_USERID";
	public static final int createUseridLength = 32;
	public static final String updateTime = "UPDATE_TIME";
	public static final String updateUserid = "UPDATE_USERID";
	public static final int updateUseridLength = 32;
	/**
	 * PROMPT_DATE comes after the audit columns and has no Length constant; its bean field is a
	 * Date.
	 */
	public static final String promptDate = "PROMPT_DATE";
}
