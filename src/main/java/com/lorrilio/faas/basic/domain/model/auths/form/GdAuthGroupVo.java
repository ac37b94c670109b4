package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthGroupVo;

/**
 * @Title: GdAuthGroupVo
 * @description: 权限组表 控制器的方法参数vo
 */
public class GdAuthGroupVo extends BaseGdAuthGroupVo{

}
