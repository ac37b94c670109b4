package com.lorrilio.faas.basic.domain.model.scheduler.form;

import com.lorrilio.faas.basic.domain.model.scheduler.form.base.BaseGdWarnTaskVo;

/**
 * 手工定时任务提醒设置表(GdWarnTask)表控制层实体
 */
public class GdWarnTaskVo extends BaseGdWarnTaskVo {

}
