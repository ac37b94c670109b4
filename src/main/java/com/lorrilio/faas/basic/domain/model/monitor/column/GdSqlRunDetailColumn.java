package com.lorrilio.faas.basic.domain.model.monitor.column;

/**
 * <p>
 * 实体对象 字段信息
 * </p>
 *
 */
public abstract class GdSqlRunDetailColumn {

    /***
     * GUID
     */
    public final static String guid = "GUID";

    /***
     * SQL_PKID
     */
    public final static String sqlPkid = "SQL_PKID";

    /***
     * SQL_PKID:所属SQL
     */
    public final static int sqlPkidLength = 32;

    /***
     * ADD_TIME
     */
    public final static String addTime = "ADD_TIME";

    /***
     * RUN_TIME
     */
    public final static String runTime = "RUN_TIME";

    /***
     * STATUS
     */
    public final static String status = "STATUS";

    /***
     * ERR_TEXT
     */
    public final static String errText = "ERR_TEXT";

    /***
     * ERR_TEXT:错误信息
     */
    public final static int errTextLength = 200;

    /***
     * RESULT_COUNT
     */
    public final static String resultCount = "RESULT_COUNT";

    /***
     * USER_ID
     */
    public final static String userId = "USER_ID";

    /***
     * USER_ID:执行用户ID
     */
    public final static int userIdLength = 40;

    /***
     * REQUEST_ID
     */
    public final static String requestId = "REQUEST_ID";

    /***
     * REQUEST_ID:所属请求ID
     */
    public final static int requestIdLength = 32;

    /***
     * HOST_NAME
     */
    public final static String hostName = "HOST_NAME";

    /***
     * HOST_NAME:所属主机
     */
    public final static int hostNameLength = 200;

    /***
     * HOST_IP
     */
    public final static String hostIp = "HOST_IP";

    /***
     * HOST_IP:主机IP
     */
    public final static int hostIpLength = 64;

    /***
     * SQL_PARAMS
     */
    public final static String sqlParams = "SQL_PARAMS";

    /***
     * SQL_PARAMS:SQL参数
     */
    public final static int sqlParamsLength = 65535;
}
