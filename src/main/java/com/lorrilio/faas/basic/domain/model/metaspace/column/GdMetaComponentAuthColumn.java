/*
 * Holds the column names of the component authorization table as String constants, each named as
 * the camelCase of its column (busiId for BUSI_ID), plus Length constants for the three character
 * columns.
 */
package com.lorrilio.faas.basic.domain.model.metaspace.column;

public abstract class GdMetaComponentAuthColumn {
	public static final String pkid = "PKID";
	public static final String componentId = "COMPONENT_ID";
	public static final String templateId = "TEMPLATE_ID";
	public static final int templateIdLength = 40;
	public static final String systemId = "SYSTEM_ID";
	public static final int systemIdLength = 40;
	public static final String busiId = "BUSI_ID";
	public static final int busiIdLength = 50;
	public static final String authType = "AUTH_TYPE";
	public static final String busiType = "BUSI_TYPE";
}
