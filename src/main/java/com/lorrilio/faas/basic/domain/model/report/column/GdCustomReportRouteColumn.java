package com.lorrilio.faas.basic.domain.model.report.column;

/**
 * The Constants for model GdCustomReportRoute
 *
 */
public abstract class GdCustomReportRouteColumn {

    /**
     * report id
     */
    public static final String reportId = "REPORT_ID";
    /**
     * All four key columns share the same 40 limit; longer values will not fit the column.
     */
    public static final int reportIdLength = 40;

    /**
     * user id
     */
    public static final String userId = "USER_ID";
    public static final int userIdLength = 40;

    /**
     * custom report page id
     */
    public static final String pageId = "PAGE_ID";
    public static final int pageIdLength = 40;

    /**
     * system id
     */
    public static final String systemId = "SYSTEM_ID";
    public static final int systemIdLength = 40;
}
