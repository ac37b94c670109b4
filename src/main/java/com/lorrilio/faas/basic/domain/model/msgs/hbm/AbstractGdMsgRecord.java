package com.lorrilio.faas.basic.domain.model.msgs.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * <p>
 * 抽象实体对象 已读消息表
 * </p>
 *
 */
public abstract class AbstractGdMsgRecord extends BaseModel {

}
