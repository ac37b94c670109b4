/*
 * Concrete form object for the help table; every field comes from its abstract base.
 */
package com.lorrilio.faas.basic.domain.model.busihelp.form;

import com.lorrilio.faas.basic.domain.model.busihelp.form.base.BaseGdSystemHelpVo;

public class GdSystemHelpVo extends BaseGdSystemHelpVo {

}
