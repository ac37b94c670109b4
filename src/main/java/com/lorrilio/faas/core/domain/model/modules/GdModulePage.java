package com.lorrilio.faas.core.domain.model.modules;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 模块页面.
 */
public class GdModulePage extends BaseModel {

}
