/*
 * Form fields for a translated word not bound to a page, with Lombok accessors. The Integer and
 * Long fields stay null when no value is set.
 */
package com.lorrilio.faas.basic.domain.model.lang.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class BaseGdLangOtherWordVo extends BaseVo {
    private Long    guid;
    private String  langId;
    private String  systemId;
    private Integer fromType;
    private Integer wordType;
    private String  localWord;
    private String  langWord;
    private Integer status;
    private Integer lockSwap;
}
