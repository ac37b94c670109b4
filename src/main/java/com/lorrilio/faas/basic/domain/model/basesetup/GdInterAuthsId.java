/*
 * Composite key of appId and compId, with value equality over both fields so that equal keys match
 * in hash-based maps and sets.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public class GdInterAuthsId extends BaseModel {
    private String appId;

    private String compId;

    public String getAppId() {
        return appId;
    }

    /**
     * Both setters trim surrounding whitespace and keep null as null, so " a1 " is stored as "a1".
     */
    @Deprecated
    public void setAppId(String appId) {
        this.appId = appId == null ? null : appId.trim();
    }

    public String getCompId() {
        return compId;
    }

    @Deprecated
    public void setCompId(String compId) {
        this.compId = compId == null ? null : compId.trim();
    }

    public GdInterAuthsId() {
        super();
    }

    /**
     * Unlike the setters, this constructor stores values untrimmed, so a key built here from " a1"
     * is not equal to one whose appId was set through setAppId(" a1").
     */
    public GdInterAuthsId(String appId, String compId) {
        super();
        this.appId = appId;
        this.compId = compId;
    }

    /**
     * Folds both fields in order, starting from 17 and multiplying by 37 at each step, with null
     * counted as 0; a key with both fields null hashes to 17*37*37 = 23273.
     */
    public int hashCode() {
        int hash = 17; 
        hash = 37 * hash + (null == this.getAppId() ? 0 : this.getAppId().hashCode());
        hash = 37 * hash + (null == this.getCompId() ? 0 : this.getCompId().hashCode());
        return hash; 
    }

    /**
     * Matches only another GdInterAuthsId, or a subclass of it, whose appId and compId are both
     * equal, with null matching only null; this uses the same two fields as hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true; 
        } else if (obj == null) { 
            return false; 
        } else if (!(obj instanceof GdInterAuthsId)) {
            return false; 
        } else {
            GdInterAuthsId other =(GdInterAuthsId) obj;
            if (!this.isEqual(this.getAppId(), other.getAppId())) 
                return false; 
            if (!this.isEqual(this.getCompId(), other.getCompId()))
                return false; 
            return true; 
        }
    }

    /**
     * Same reference or both null gives true, exactly one null gives false, and otherwise the
     * result comes from equals.
     */
    private boolean isEqual(Object obj, Object other) {
        if (obj == other) {
            return true; 
        } else if (obj == null || other == null) {
            return false;
        } else if (obj.equals(other)) {
            return true; 
        } else {
            return false; 
        }
    }
}
