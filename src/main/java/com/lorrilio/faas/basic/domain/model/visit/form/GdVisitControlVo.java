package com.lorrilio.faas.basic.domain.model.visit.form;

import com.lorrilio.faas.basic.domain.model.visit.form.base.BaseGdVisitControlVo;

/**
 * <p>
 * GD_VISIT_CONTROL
 * 访问拦截表
 * </p>
 *
 */
public class GdVisitControlVo extends BaseGdVisitControlVo {


}
