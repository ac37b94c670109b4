package com.lorrilio.faas.basic.domain.model.metaspace.form;

import com.lorrilio.faas.basic.domain.model.metaspace.form.base.BaseGdMetaComponentUserVo;

/**
* 描述: 个人模板组件 实体
*/
public class GdMetaComponentUserVo extends BaseGdMetaComponentUserVo{

}
