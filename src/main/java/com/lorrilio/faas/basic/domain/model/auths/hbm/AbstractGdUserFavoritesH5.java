package com.lorrilio.faas.basic.domain.model.auths.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 对象功能:个人收藏夹H5
 */
public abstract class AbstractGdUserFavoritesH5 extends BaseModel {

}
