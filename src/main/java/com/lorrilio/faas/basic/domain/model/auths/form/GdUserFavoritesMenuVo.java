package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdUserFavoritesMenuVo;

/**
 * @Title: GdUserFavoritesMenuVo
 * @description: 用户收藏夹收藏的菜单 控制器的方法参数vo
 */
public class GdUserFavoritesMenuVo extends BaseGdUserFavoritesMenuVo{

}
