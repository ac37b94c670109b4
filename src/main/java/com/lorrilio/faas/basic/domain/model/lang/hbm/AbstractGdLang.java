/*
 * Holds one language record's id, name and local name as a mutable bean on top of BaseModel. Each
 * setter trims surrounding whitespace and passes null through unchanged, so a stored value never
 * has leading or trailing spaces.
 */
package com.lorrilio.faas.basic.domain.model.lang.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public abstract class AbstractGdLang extends BaseModel {
    private String langId;

    private String langName;

    private String langLocalName;

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId == null ? null : langId.trim();
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName == null ? null : langName.trim();
    }

    public String getLangLocalName() {
        return langLocalName;
    }

    public void setLangLocalName(String langLocalName) {
        this.langLocalName = langLocalName == null ? null : langLocalName.trim();
    }
}
