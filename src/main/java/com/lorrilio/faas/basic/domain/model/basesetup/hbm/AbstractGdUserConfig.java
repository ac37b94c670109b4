package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:用户系统配置
 */
public abstract class AbstractGdUserConfig extends BaseModel {

}
