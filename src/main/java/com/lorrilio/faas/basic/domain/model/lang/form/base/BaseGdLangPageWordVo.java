/*
 * Form fields for a page-bound translated word: the unpaged word form's fields plus pageId,
 * declared in a different order, with Lombok-generated getters and setters.
 */
package com.lorrilio.faas.basic.domain.model.lang.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class BaseGdLangPageWordVo extends BaseVo {
    private Long    guid;
    private String  pageId;
    private String  langId;
    private String  systemId;
    private Integer wordType;
    private String  localWord;
    private String  langWord;
    private Integer status;
    private Integer fromType;
    private Integer lockSwap;

}
