/*
 * Concrete form object for unpaged translated words; its fields come from its base.
 */
package com.lorrilio.faas.basic.domain.model.lang.form;

import com.lorrilio.faas.basic.domain.model.lang.form.base.BaseGdLangOtherWordVo;

public class GdLangOtherWordVo extends BaseGdLangOtherWordVo {

}
