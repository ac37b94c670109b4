package com.lorrilio.faas.basic.domain.model.msgs.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * <p>
 * 抽象实体对象 消息类型表
 * </p>
 *
 */
public abstract class AbstractGdMsgType extends BaseModel {

}
