package com.lorrilio.faas.basic.domain.model.auths.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:模块管理
 */
public abstract class AbstractGdSysModel extends BaseModel {

}
