package com.lorrilio.faas.basic.domain.model.auths.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:用户密码表
 */
public abstract class AbstractGdUserPassword extends BaseModel {

}
