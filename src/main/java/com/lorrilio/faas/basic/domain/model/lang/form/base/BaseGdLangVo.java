/*
 * Form fields for one language entry (id, name and local name) with Lombok accessors that do not
 * trim.
 */
package com.lorrilio.faas.basic.domain.model.lang.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class BaseGdLangVo extends BaseVo {
    private String langId;
    private String langName;
    private String langLocalName;
}
