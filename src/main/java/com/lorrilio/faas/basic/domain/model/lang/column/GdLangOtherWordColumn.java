/*
 * Column names and length constants for the table of translated words that are not tied to a page.
 * Its LANG_ID length of 10 equals GdLangColumn.langIdLength, and its SYSTEM_ID length of 40 equals
 * the help table's.
 */
package com.lorrilio.faas.basic.domain.model.lang.column;

/**
 * Only the string columns have Length constants. GUID, FROM_TYPE, WORD_TYPE, STATUS and LOCK_SWAP
 * have none, and the form maps them to Long and Integer fields.
 */
public abstract class GdLangOtherWordColumn {

    /**
     * 映射字段-自增主键
     */
    public static final String guid = "GUID";
    /**
     * 映射字段-GdLang的主键
     */
    public static final String langId = "LANG_ID";
    /**
     * 映射字段-GdLang的主键字段长度
     */
    public static final int langIdLength = 10;
    /**
     * 映射字段-项目/系统/子系统
     */
    public static final String systemId = "SYSTEM_ID";
    /**
     * 映射字段-项目/系统/子系统字段长度
     */
    public static final int systemIdLength = 40;
    /**
     * 映射字段-数据来源
     */
    public static final String fromType = "FROM_TYPE";
    /**
     * 映射字段-单词类型
     */
    public static final String wordType = "WORD_TYPE";
    /**
     * 映射字段-母语言单词
     */
    public static final String localWord = "LOCAL_WORD";
    /**
     * 映射字段-母语言单词字段长度
     */
    public static final int localWordLength = 250;
    /**
     * 映射字段-其他语言单词
     */
    public static final String langWord = "LANG_WORD";
    /**
     * 映射字段-其他语言单词字段长度
     */
    public static final int langWordLength = 250;
    /**
     * 映射字段-状态
     */
    public static final String status = "STATUS";
    /**
     * 映射字段-是否锁定翻译
     */
    public static final String lockSwap = "LOCK_SWAP";
}
