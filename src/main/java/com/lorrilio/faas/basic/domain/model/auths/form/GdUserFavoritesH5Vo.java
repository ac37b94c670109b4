package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdUserFavoritesH5Vo;

/**
 * @Title: GdUserFavoritesH5Vo
 * @description: h5用户常用 控制器的方法参数vo
 */
public class GdUserFavoritesH5Vo extends BaseGdUserFavoritesH5Vo{

}
