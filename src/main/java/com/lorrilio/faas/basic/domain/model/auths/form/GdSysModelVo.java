package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdSysModelVo;

/**
 * @Title: GdSysModelVo
 * @description: 系统模块表 控制器的方法参数vo
 */
public class GdSysModelVo extends BaseGdSysModelVo{

}
