package com.lorrilio.faas.basic.domain.model.metaspace.form;

import com.lorrilio.faas.basic.domain.model.metaspace.form.base.BaseGdMetaTemplateCompVo;

/**
* 描述: 模板组件信息 实体
*/
public class GdMetaTemplateCompVo extends BaseGdMetaTemplateCompVo{

}
