package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthVo;

/**
 * @Title: GdAuthVo
 * @description: 权限表 控制器的方法参数vo
 */
public class GdAuthVo extends BaseGdAuthVo{

}
