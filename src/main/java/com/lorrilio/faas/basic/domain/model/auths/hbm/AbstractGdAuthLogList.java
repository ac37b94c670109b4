package com.lorrilio.faas.basic.domain.model.auths.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:授权日志列表
 */
public abstract class AbstractGdAuthLogList extends BaseModel {

}
