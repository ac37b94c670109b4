package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthLogListVo;

/**
 * @Title: GdAuthLogListVo
 * @description: 授权信息表 控制器的方法参数vo
 */
public class GdAuthLogListVo extends BaseGdAuthLogListVo{

}
