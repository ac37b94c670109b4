package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthLogVo;

/**
 * @Title: GdAuthLogVo
 * @description: 授权主表 控制器的方法参数vo
 */
public class GdAuthLogVo extends BaseGdAuthLogVo{

}
