package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:用户上次的查询条件
 */
public abstract class AbstractGdUserExtraSearch extends BaseModel {

}
