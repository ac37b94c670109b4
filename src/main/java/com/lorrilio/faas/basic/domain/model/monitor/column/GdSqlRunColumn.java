package com.lorrilio.faas.basic.domain.model.monitor.column;

/**
 * <p>
 * 实体对象 字段信息
 * </p>
 *
 */
public abstract class GdSqlRunColumn {

    /***
     * PKID
     */
    public final static String pkid = "PKID";

    /***
     * PKID:PKID
     */
    public final static int pkidLength = 32;

    /***
     * SYSTEM_ID
     */
    public final static String systemId = "SYSTEM_ID";

    /***
     * SYSTEM_ID:所属系统
     */
    public final static int systemIdLength = 40;

    /***
     * SQL_COUNT
     */
    public final static String sqlCount = "SQL_COUNT";

    /***
     * MIN_TIME
     */
    public final static String minTime = "MIN_TIME";

    /***
     * MAX_TIME
     */
    public final static String maxTime = "MAX_TIME";

    /***
     * AVG_TIME
     */
    public final static String avgTime = "AVG_TIME";

    /***
     * TAL_TIME
     */
    public final static String talTime = "TAL_TIME";

    /***
     * SQL_TYPE
     */
    public final static String sqlType = "SQL_TYPE";

    /***
     * ERR_COUNT
     */
    public final static String errCount = "ERR_COUNT";

    /***
     * SQL_SCRIPT
     */
    public final static String sqlScript = "SQL_SCRIPT";

    /***
     * SQL_SCRIPT:SQL脚本
     */
    public final static int sqlScriptLength = 65535;
}
