/*
 * Holds the GD_SCHEDULER column names as string constants named after the camelCase properties of
 * BaseGdSchedulerVo, so code can refer to a column without repeating its literal. Text columns get
 * a paired ...Length constant giving their declared size; columns without one have no size
 * declared here. The class is abstract and has only static members, so it is used through the
 * class name rather than through instances.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.column;

public  abstract class GdSchedulerColumn {
    /**
     * 自增主键GD_SCHEDULER.TASK_ID <br>
     */
    public static final String taskId = "TASK_ID";


    /**
     * 任务名称GD_SCHEDULER.TASK_NAME <br>
     */
    public static final String taskName = "TASK_NAME";
    /**
     * Same 200 as GdSchedulerLogColumn.taskNameLength, so a task name that fits here also fits the
     * log table's TASK_NAME.
     */
    public static final int taskNameLength = 200;

    /**
     * 任务备注GD_SCHEDULER.TASK_REMARK <br>
     */
    public static final String taskRemark = "TASK_REMARK";
    public static final int taskRemarkLength = 200;

    /**
     * 周期类型1:程序2:sql3:函数GD_SCHEDULER.TARGET_TYPE <br>
     */
    public static final String targetType = "TARGET_TYPE";


    /**
     * 周期大小GD_SCHEDULER.TIME_SIZE <br>
     */
    public static final String timeSize = "TIME_SIZE";


    /**
     * 周期单位1:分钟2:小时3:天4:星期5:月6:自定义GD_SCHEDULER.TIME_UNIT <br>
     */
    public static final String timeUnit = "TIME_UNIT";


    /**
     * 开始时间GD_SCHEDULER.START_TIME <br>
     */
    public static final String startTime = "START_TIME";
    /**
     * START_TIME is text of up to 30 characters, which matches startTime being a String, not a
     * Date, in BaseGdSchedulerVo.
     */
    public static final int startTimeLength = 30;

    /**
     * 程序IDGD_SCHEDULER.PROC_ID <br>
     */
    public static final String procId = "PROC_ID";
    /**
     * PROC_ID, PROC_FUN_ID and PROC_ALIAS_NAME all declare 200 characters.
     */
    public static final int procIdLength = 200;

    /**
     * 函数IDGD_SCHEDULER.PROC_FUN_ID <br>
     */
    public static final String procFunId = "PROC_FUN_ID";
    public static final int procFunIdLength = 200;

    /**
     * 状态0:暂停1:运行GD_SCHEDULER.STATUS <br>
     */
    public static final String status = "STATUS";


    /**
     * 下次运行时间GD_SCHEDULER.NEXT_TIME <br>
     */
    public static final String nextTime = "NEXT_TIME";


    /**
     * 上次运行时间GD_SCHEDULER.LAST_TIME <br>
     */
    public static final String lastTime = "LAST_TIME";


    /**
     * 上次运行状态1:成功2:失败GD_SCHEDULER.LAST_RUN_STATUS <br>
     */
    public static final String lastRunStatus = "LAST_RUN_STATUS";


    /**
     * 上次运行失败原因GD_SCHEDULER.LAST_ERROR <br>
     */
    public static final String lastError = "LAST_ERROR";
    /**
     * LAST_ERROR is sized at 200, while the log table's ERROR column declares 65535, so a long
     * error text fits the log column but not this one.
     */
    public static final int lastErrorLength = 200;

    /**
     * 是否定义在程序库中1:是0:GD_SCHEDULER.IS_PRODUCT <br>
     */
    public static final String isProduct = "IS_PRODUCT";


    /**
     * 错误代码(关于错误代码的表)GD_SCHEDULER.ERROR_TIMES <br>
     */
    public static final String errorTimes = "ERROR_TIMES";


    /**
     * 是否下次运行时执行GD_SCHEDULER.IS_RUN_NEXT <br>
     */
    public static final String isRunNext = "IS_RUN_NEXT";


    /**
     * 开始秒GD_SCHEDULER.START_SECOND <br>
     */
    public static final String startSecond = "START_SECOND";
    /**
     * Two characters fit a two-digit value such as "05"; a longer string exceeds the declared
     * size.
     */
    public static final int startSecondLength = 2;


    /**
     * 开始分GD_SCHEDULER.START_MINUTE <br>
     */
    public static final String startMinute = "START_MINUTE";
    /**
     * Same two-character size as START_SECOND, e.g. "30".
     */
    public static final int startMinuteLength = 2;


    /**
     * 开始小时GD_SCHEDULER.START_HOUR <br>
     */
    public static final String startHour = "START_HOUR";
    /**
     * Two characters cover a two-digit hour such as "23".
     */
    public static final int startHourLength = 2;


    /**
     * 开始日期GD_SCHEDULER.START_DATE <br>
     */
    public static final String startDate = "START_DATE";
    /**
     * Also two characters, so it fits a two-digit value like "31", not a full date string.
     */
    public static final int startDateLength = 2;


    /**
     * 程序名GD_SCHEDULER.PROC_ALIAS_NAME <br>
     */
    public static final String procAliasName = "PROC_ALIAS_NAME";
    public static final int procAliasNameLength = 200;

    /**
     * 下次时间标识0:程序人为控制1:程序自动运行GD_SCHEDULER.NEXT_TIME_FLAG <br>
     */
    public static final String nextTimeFlag = "NEXT_TIME_FLAG";


    /**
     * cron表达式GD_SCHEDULER.CRON_EXPRES <br>
     */
    public static final String cronExpres = "CRON_EXPRES";
    /**
     * Cron expressions longer than 100 characters exceed the declared column size.
     */
    public static final int cronExpresLength = 100;

    /**
     * 数据接IDGD_SCHEDULER.DATA_SOURCE_ID <br>
     */
    public static final String dataSourceId = "DATA_SOURCE_ID";
    public static final int dataSourceIdLength = 30;

    /**
     * 哪个系统任务GD_SCHEDULER.SYSTEM_ID <br>
     */
    public static final String systemId = "SYSTEM_ID";
    /**
     * The 40-character size matches USER_SYSTEM_ID here and RUN_SYSTEM_ID in the log and warn-task
     * column classes.
     */
    public static final int systemIdLength = 40;

    /**
     * 本任务提醒WARN_IDGD_SCHEDULER.WARN_ID <br>
     */
    public static final String warnId = "WARN_ID";


    /**
     * 是否提醒1:0:GD_SCHEDULER.IS_WARN_TASK <br>
     */
    public static final String isWarnTask = "IS_WARN_TASK";


    /**
     * 任务提醒人USER_IDGD_SCHEDULER.RUN_USER_ID <br>
     */
    public static final String runUserId = "RUN_USER_ID";
    /**
     * RUN_USER_ID and LOGIN_TOKEN_ID share a 32-character size.
     */
    public static final int runUserIdLength = 32;

    /**
     * 系统IDGD_SCHEDULER.USER_SYSTEM_ID <br>
     */
    public static final String userSystemId = "USER_SYSTEM_ID";
    public static final int userSystemIdLength = 40;

    /**
     * 登录Token_IDGD_SCHEDULER.LOGIN_TOKEN_ID <br>
     */
    public static final String loginTokenId = "LOGIN_TOKEN_ID";
    public static final int loginTokenIdLength = 32;

    /**
     * 任务失败时是否需要发短信GD_SCHEDULER.NEED_SEND_MSG <br>
     */
    public static final String needSendMsg = "NEED_SEND_MSG";


    /**
     * 是否可配置1:0:GD_SCHEDULER.IS_CANSET <br>
     */
    public static final String isCanset = "IS_CANSET";


    /**
     * 上次运行启动的程序GD_SCHEDULER.LAST_PRODUCT <br>
     */
    public static final String lastProduct = "LAST_PRODUCT";
    /**
     * 65535 is far above every other size in this class; it pairs with the String property
     * lastProduct in BaseGdSchedulerVo.
     */
    public static final int lastProductLength = 65535;
}
