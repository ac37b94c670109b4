/*
 * Lists the GD_WARN_TASK column names as string constants named after the properties of
 * BaseGdWarnTaskVo, plus declared sizes for the text columns; names such as rolses are spelled
 * exactly as in that class.
 */
package com.lorrilio.faas.basic.domain.model.scheduler.column;

public  abstract class GdWarnTaskColumn {
    /**
     * 自增主键GD_WARN_TASK.WARN_ID <br>
     */
    public static final String warnId = "WARN_ID";


    /**
     * 警告的名字GD_WARN_TASK.WARN_NAME <br>
     */
    public static final String warnName = "WARN_NAME";
    public static final int warnNameLength = 100;

    /**
     * 提醒的消息GD_WARN_TASK.MSG_TYPE_ID <br>
     */
    public static final String msgTypeId = "MSG_TYPE_ID";
    public static final int msgTypeIdLength = 100;

    /**
     * 需要提醒的任务GD_WARN_TASK.TASK_ID <br>
     */
    public static final String taskId = "TASK_ID";


    /**
     * 哪个系统执行GD_WARN_TASK.RUN_SYSTEM_ID <br>
     */
    public static final String runSystemId = "RUN_SYSTEM_ID";
    /**
     * Both system id columns in this table are 40 characters wide, like those of the other
     * scheduler tables.
     */
    public static final int runSystemIdLength = 40;

    /**
     * 哪个系统的任务GD_WARN_TASK.TASK_SYSTEM_ID <br>
     */
    public static final String taskSystemId = "TASK_SYSTEM_ID";
    public static final int taskSystemIdLength = 40;

    /**
     * 状态1:启用0:未启用GD_WARN_TASK.STATUS <br>
     */
    public static final String status = "STATUS";


    /**
     * 用户角色多个GD_WARN_TASK.ROLSES <br>
     */
    public static final String rolses = "ROLSES";
    /**
     * ROLSES and USERS each declare 300 characters and map to single String properties in
     * BaseGdWarnTaskVo, so several entries share one text value.
     */
    public static final int rolsesLength = 300;

    /**
     * 用户多个GD_WARN_TASK.USERS <br>
     */
    public static final String users = "USERS";
    public static final int usersLength = 300;

    /**
     * 执行脚本的类型1:golden脚本2:流程界面3:ternal脚本GD_WARN_TASK.RUN_SCRIPT_TYPE <br>
     */
    public static final String runScriptType = "RUN_SCRIPT_TYPE";


    /**
     * 如果是流程界面,那么流程界面idGD_WARN_TASK.RUN_PAGE_ID <br>
     */
    public static final String runPageId = "RUN_PAGE_ID";
    /**
     * 40 characters, matching the system id columns.
     */
    public static final int runPageIdLength = 40;

    /**
     * 提醒的人的脚本GD_WARN_TASK.USERS_SCRIPT <br>
     */
    public static final String usersScript = "USERS_SCRIPT";
    /**
     * 2147483647 is Integer.MAX_VALUE, the largest int, so no practical size is declared for
     * USERS_SCRIPT.
     */
    public static final int usersScriptLength = 2147483647;

    /**
     * 执行的脚本GD_WARN_TASK.RUN_SCRIPT <br>
     */
    public static final String runScript = "RUN_SCRIPT";
    /**
     * Same Integer.MAX_VALUE size as USERS_SCRIPT.
     */
    public static final int runScriptLength = 2147483647;
}
