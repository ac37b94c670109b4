/*
 * Column names and length constants for the page-bound translated word table. It holds every
 * column of the other-word table plus PAGE_ID, whose length of 40 equals the help table's page id
 * length.
 */
package com.lorrilio.faas.basic.domain.model.lang.column;

/**
 * Shared constant names such as localWord and langWordLength have the same values here as in
 * GdLangOtherWordColumn, so code using either class gets the same column string. Only pageId and
 * pageIdLength are added here.
 */
public abstract class GdLangPageWordColumn {

    /**
     * 映射字段-自增主键
     */
    public static final String guid = "GUID";
    /**
     * 映射字段-GdSystemPage的主键
     */
    public static final String pageId = "PAGE_ID";
    /**
     * 映射字段-GdSystemPage的主键字段长度
     */
    public static final int pageIdLength = 40;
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
     * 映射字段-数据来源
     */
    public static final String fromType = "FROM_TYPE";
    /**
     * 映射字段-是否锁定翻译
     */
    public static final String lockSwap = "LOCK_SWAP";
}
