package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:table布局
 */
public abstract class AbstractGdUserTableLayout extends BaseModel {

}
