package com.lorrilio.faas.basic.domain.model.auths.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:域权限组和子系统 关联表
 */
public abstract class AbstractGdDataAuthSys extends BaseModel {

}
