package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:系统服务监控
 */
public abstract class AbstractGdSystemMonitor extends BaseModel {

}
