/*
 * Column names and length constants for the language table's three string columns: id, name and
 * local name. Each name constant is paired with a Length constant.
 */
package com.lorrilio.faas.basic.domain.model.lang.column;

public abstract class GdLangColumn {

    /**
     * 映射字段-语言编号
     */
    public static final String langId = "LANG_ID";
    /**
     * 映射字段-语言编号字段长度
     */
    public static final int langIdLength = 10;
    /**
     * 映射字段-英文名称
     */
    public static final String langName = "LANG_NAME";
    /**
     * 映射字段-英文名称字段长度
     */
    public static final int langNameLength = 50;
    /**
     * 映射字段-语言名称
     */
    public static final String langLocalName = "LANG_LOCAL_NAME";
    /**
     * 映射字段-语言名称字段长度
     */
    public static final int langLocalNameLength = 50;
}
