package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdUserPasswordVo;

/**
 * @Title: GdUserPasswordVo
 * @description: 用户密码表 控制器的方法参数vo
 */
public class GdUserPasswordVo extends BaseGdUserPasswordVo{

}
