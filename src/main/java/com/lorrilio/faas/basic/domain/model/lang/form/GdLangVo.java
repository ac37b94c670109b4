/*
 * Concrete form object for a language entry; its fields come from its base.
 */
package com.lorrilio.faas.basic.domain.model.lang.form;

import com.lorrilio.faas.basic.domain.model.lang.form.base.BaseGdLangVo;

public class GdLangVo extends BaseGdLangVo {

}
