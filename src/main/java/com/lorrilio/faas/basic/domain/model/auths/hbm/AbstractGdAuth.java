package com.lorrilio.faas.basic.domain.model.auths.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:权限定义表
 */
public abstract class AbstractGdAuth extends BaseModel {

}
