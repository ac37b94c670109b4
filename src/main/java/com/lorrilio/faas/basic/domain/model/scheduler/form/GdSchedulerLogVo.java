package com.lorrilio.faas.basic.domain.model.scheduler.form;

import com.lorrilio.faas.basic.domain.model.scheduler.form.base.BaseGdSchedulerLogVo;

/**
 * 手工定时任务日志运行表(GdSchedulerLog)表控制层实体
 */
public class GdSchedulerLogVo extends BaseGdSchedulerLogVo {

}
