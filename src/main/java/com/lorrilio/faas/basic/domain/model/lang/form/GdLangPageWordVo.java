/*
 * Concrete form object for page-bound translated words; its fields come from its base.
 */
package com.lorrilio.faas.basic.domain.model.lang.form;

import com.lorrilio.faas.basic.domain.model.lang.form.base.BaseGdLangPageWordVo;

public class GdLangPageWordVo extends BaseGdLangPageWordVo {

}
