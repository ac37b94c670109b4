/*
 * Holds the column names and length limits for the help table. Each string property of the help
 * model gets a name constant, and its text columns also get a matching Length constant for size
 * checks.
 */
package com.lorrilio.faas.basic.domain.model.busihelp.column;

/**
 * The class is abstract and has only static constants, so callers read its values by class name
 * and cannot instantiate it.
 */
public abstract class GdSystemHelpColumn {

    /**
     * 映射字段-页面id
     */
    public static final String pageId = "PAGE_ID";
    /**
     * 映射字段-页面id字段长度
     */
    public static final int pageIdLength = 40;
    /**
     * 映射字段-子系统一键
     */
    public static final String systemId = "SYSTEM_ID";
    /**
     * 映射字段-子系统一键字段长度
     */
    public static final int systemIdLength = 40;
    /**
     * FLAG1 and FLAG2 have no Length constant, the same as the other non-text columns. They map to
     * Integer fields flag1 and flag2 in the model and form.
     */
    public static final String flag1 = "FLAG1";
    public static final String flag2 = "FLAG2";
    /**
     * 映射字段-更新用户id
     */
    public static final String updateBy = "UPDATE_BY";
    /**
     * 映射字段-创建时间
     */
    public static final String createTime = "CREATE_TIME";
    /**
     * 映射字段-创建人标识
     */
    public static final String createUserid = "CREATE_USERID";
    /**
     * 映射字段-创建人标识字段长度
     */
    public static final int createUseridLength = 32;
    /**
     * 映射字段-更新时间
     */
    public static final String updateTime = "UPDATE_TIME";
    /**
     * 映射字段-更新人标识
     */
    public static final String updateUserid = "UPDATE_USERID";
    /**
     * 映射字段-更新人标识字段长度
     */
    public static final int updateUseridLength = 32;
    /**
     * 映射字段-内容
     */
    public static final String content = "CONTENT";
    /**
     * 映射字段-内容字段长度
     */
    public static final int contentLength = 65535;
}
