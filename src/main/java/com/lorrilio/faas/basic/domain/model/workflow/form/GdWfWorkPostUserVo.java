/*
 * Concrete work-post user form object whose fields all come from its base form class.
 */
package com.lorrilio.faas.basic.domain.model.workflow.form;

import com.lorrilio.faas.basic.domain.model.workflow.form.base.BaseGdWfWorkPostUserVo;

public class GdWfWorkPostUserVo extends BaseGdWfWorkPostUserVo {

}
