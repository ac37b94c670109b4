package com.lorrilio.framework.boot.services.base.dao.batis.model;

import java.io.Serializable;

/**
 * DO基类
 *
 */
@SuppressWarnings("serial")
public abstract class BaseModel implements Serializable {


}
