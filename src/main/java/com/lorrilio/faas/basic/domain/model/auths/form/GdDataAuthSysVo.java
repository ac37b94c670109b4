package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdDataAuthSysVo;

/**
 * @Title: GdDataAuthSysVo
 * @description: 数据授权树配置 控制器的方法参数vo
 */
public class GdDataAuthSysVo extends BaseGdDataAuthSysVo{

}
