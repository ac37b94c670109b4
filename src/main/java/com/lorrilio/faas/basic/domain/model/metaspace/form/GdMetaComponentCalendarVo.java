package com.lorrilio.faas.basic.domain.model.metaspace.form;

import com.lorrilio.faas.basic.domain.model.metaspace.form.base.BaseGdMetaComponentCalendarVo;

/**
* 描述: 桌面日历组件数据 实体
*/
public class GdMetaComponentCalendarVo extends BaseGdMetaComponentCalendarVo{

}
