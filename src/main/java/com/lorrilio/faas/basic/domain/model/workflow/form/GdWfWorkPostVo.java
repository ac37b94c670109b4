/*
 * Concrete work-post form object whose fields all come from its base form class.
 */
package com.lorrilio.faas.basic.domain.model.workflow.form;

import com.lorrilio.faas.basic.domain.model.workflow.form.base.BaseGdWfWorkPostVo;

public class GdWfWorkPostVo extends BaseGdWfWorkPostVo {

}
