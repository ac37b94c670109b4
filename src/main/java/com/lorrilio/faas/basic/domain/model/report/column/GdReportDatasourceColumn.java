package com.lorrilio.faas.basic.domain.model.report.column;

/**
 * The Constants for model GdReportDatasource
 *
 */
public abstract class GdReportDatasourceColumn {

    /**
     * The name of datasource
     */
    public static final String dsName = "DS_NAME";
    /**
     * Length constants give column width limits; DB_TYPE has none defined.
     */
    public static final int dsNameLength = 50;

    /**
     * The remarks of datasource
     */
    public static final String dsRemark = "DS_REMARK";
    public static final int dsRemarkLength = 100;

    /**
     * The type of datasource <br/> (1,kafka/storm)<br/>(4,mysql)<br/> (5,gai)<br/>(6,otl)
     */
    public static final String dbType = "DB_TYPE";

    /**
     * The user of datasource
     */
    public static final String dbUser = "DB_USER";
    public static final int dbUserLength = 30;

    /**
     * The password of datasource
     */
    public static final String dbPass = "DB_PASS";
    /**
     * The password column allows 200, much wider than the 30 allowed for the user.
     */
    public static final int dbPassLength = 200;

    /**
     * The connection url of datasource
     */
    public static final String dbUrl = "DB_URL";
    /**
     * The URL is the widest field here at 250.
     */
    public static final int dbUrlLength = 250;

    /**
     * 数据库名称
     */
    public static final String dbName = "DB_NAME";
    public static final int dbNameLength = 200;

}
