package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdUserFavoritesVo;

/**
 * @Title: GdUserFavoritesVo
 * @description: 用户收藏夹 控制器的方法参数vo
 */
public class GdUserFavoritesVo extends BaseGdUserFavoritesVo{

}
