package com.lorrilio.faas.basic.domain.model.scheduler.form;

import com.lorrilio.faas.basic.domain.model.scheduler.form.base.BaseGdSchedulerVo;

/**
 * 手工定时任务表(GdScheduler)表控制层实体
 */
public class GdSchedulerVo extends BaseGdSchedulerVo {

}
