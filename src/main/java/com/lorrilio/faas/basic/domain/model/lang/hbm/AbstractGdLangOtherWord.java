/*
 * Holds one translated word entry. A guid ties a language id and a system id to a local word and
 * its language word, and the entry also carries integer type, status and lock codes. String
 * setters trim and keep null as null. The guid and the integer codes are stored exactly as given.
 */
package com.lorrilio.faas.basic.domain.model.lang.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public abstract class AbstractGdLangOtherWord extends BaseModel {
    private Long guid;

    private String langId;

    private String systemId;

    /**
     * fromType, wordType, status and lockSwap are plain Integer codes with no range check here,
     * and they stay null until set.
     */
    private Integer fromType;

    private Integer wordType;

    private String localWord;

    private String langWord;

    private Integer status;

    private Integer lockSwap;

    public Long getGuid() {
        return guid;
    }

    public void setGuid(Long guid) {
        this.guid = guid;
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

    public Integer getFromType() {
        return fromType;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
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
     * Trimming means " OK " and "OK" are stored as the same value. A word made only of spaces
     * becomes an empty string, not null.
     */
    public void setLocalWord(String localWord) {
        this.localWord = localWord == null ? null : localWord.trim();
    }

    public String getLangWord() {
        return langWord;
    }

    /**
     * The language word is trimmed the same way, so a translation cannot keep deliberate leading
     * or trailing spaces.
     */
    public void setLangWord(String langWord) {
        this.langWord = langWord == null ? null : langWord.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLockSwap() {
        return lockSwap;
    }

    public void setLockSwap(Integer lockSwap) {
        this.lockSwap = lockSwap;
    }
}
