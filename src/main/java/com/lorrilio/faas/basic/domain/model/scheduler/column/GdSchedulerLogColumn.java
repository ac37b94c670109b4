/*
 * Lists the GD_SCHEDULER_LOG column names as string constants named after the properties of
 * BaseGdSchedulerLogVo, with ...Length constants only for the text columns.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.column;

public  abstract class GdSchedulerLogColumn {
    /**
     * 自增主键GD_SCHEDULER_LOG.PKID <br>
     */
    public static final String pkid = "PKID";


    /**
     * 自增主键GD_SCHEDULER_LOG.TASK_ID <br>
     */
    public static final String taskId = "TASK_ID";


    /**
     * 启动时间GD_SCHEDULER_LOG.RUN_START_TIME <br>
     */
    public static final String runStartTime = "RUN_START_TIME";


    /**
     * 完成时间GD_SCHEDULER_LOG.RUN_END_TIME <br>
     */
    public static final String runEndTime = "RUN_END_TIME";


    /**
     * 状态1:成功2:失败GD_SCHEDULER_LOG.STATUS <br>
     */
    public static final String status = "STATUS";


    /**
     * 任务名GD_SCHEDULER_LOG.TASK_NAME <br>
     */
    public static final String taskName = "TASK_NAME";
    public static final int taskNameLength = 200;

    /**
     * 主机信息GD_SCHEDULER_LOG.HOST_NAME <br>
     */
    public static final String hostName = "HOST_NAME";
    /**
     * HOST_NAME and TASK_NAME both declare 200 characters.
     */
    public static final int hostNameLength = 200;

    /**
     * 哪个系统执行了GD_SCHEDULER_LOG.RUN_SYSTEM_ID <br>
     */
    public static final String runSystemId = "RUN_SYSTEM_ID";
    /**
     * 40 characters, the same size as the system id columns in GdSchedulerColumn and
     * GdWarnTaskColumn.
     */
    public static final int runSystemIdLength = 40;

    /**
     * 错误信息GD_SCHEDULER_LOG.ERROR <br>
     */
    public static final String error = "ERROR";
    /**
     * ERROR declares 65535, far larger than the 200 declared for GD_SCHEDULER.LAST_ERROR.
     */
    public static final int errorLength = 65535;
}
