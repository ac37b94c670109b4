package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthUserRangeVo;

/**
 * @Title: GdAuthUserRangeVo
 * @description: 用户权限 控制器的方法参数vo
 */
public class GdAuthUserRangeVo extends BaseGdAuthUserRangeVo{

}
