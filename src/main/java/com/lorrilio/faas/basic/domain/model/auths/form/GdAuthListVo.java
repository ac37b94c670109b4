package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthListVo;

/**
 * @Title: GdAuthListVo
 * @description: 权限列表 控制器的方法参数vo
 */
public class GdAuthListVo extends BaseGdAuthListVo{

}
