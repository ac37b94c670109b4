/*
 * Holds one translated word tied to a page. It has a guid, a page id, a language id and a system
 * id, a local word with its language word, and integer type, status, source and lock codes. String
 * setters trim surrounding whitespace and pass null through. The guid and the integer codes are
 * stored exactly as given, with no defaulting.
 */
package com.lorrilio.faas.basic.domain.model.lang.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public abstract class AbstractGdLangPageWord extends BaseModel {
    private Long guid;

    /**
     * pageId is trimmed on set like langId and systemId, so " a " and "a" become the same stored
     * page id.
     */
    private String pageId;

    private String langId;

    private String systemId;

    /**
     * The Integer codes have no range check here and stay null until their setters are called.
     */
    private Integer wordType;

    private String localWord;

    private String langWord;

    private Integer status;

    private Integer fromType;

    private Integer lockSwap;

    public Long getGuid() {
        return guid;
    }

    public void setGuid(Long guid) {
        this.guid = guid;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId == null ? null : pageId.trim();
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId == null ? null : langId.trim();
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId == null ? null : systemId.trim();
    }

    public Integer getWordType() {
        return wordType;
    }

    public void setWordType(Integer wordType) {
        this.wordType = wordType;
    }

    public String getLocalWord() {
        return localWord;
    }

    /**
     * A local word made only of spaces trims to an empty string, which is distinct from null.
     */
    public void setLocalWord(String localWord) {
        this.localWord = localWord == null ? null : localWord.trim();
    }

    public String getLangWord() {
        return langWord;
    }

    public void setLangWord(String langWord) {
        this.langWord = langWord == null ? null : langWord.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFromType() {
        return fromType;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public Integer getLockSwap() {
        return lockSwap;
    }

    public void setLockSwap(Integer lockSwap) {
        this.lockSwap = lockSwap;
    }
}
