/*
 * Composite key of appId and domain, with value equality over both fields so that equal keys match
 * in hash-based maps and sets.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public class GdInterDomainId extends BaseModel{
    private String appId;

    private String domain;

    public String getAppId() {
        return appId;
    }

    @Deprecated
    public void setAppId(String appId) {
        this.appId = appId == null ? null : appId.trim();
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Like setAppId, this trims surrounding whitespace and keeps null as null, so " x " is stored
     * as "x".
     */
    @Deprecated
    public void setDomain(String domain) {
        this.domain = domain == null ? null : domain.trim();
    }

    public GdInterDomainId() {
        super();
    }

    /**
     * This constructor stores values untrimmed, so a key built here with " x" differs from one
     * whose domain was set through setDomain(" x").
     */
    public GdInterDomainId(String appId, String domain) {
        super();
        this.appId = appId;
        this.domain = domain;
    }

    /**
     * Starts at 17 and, for each field in order, multiplies by 37 and adds that field's hash, with
     * null counted as 0; both fields null gives 23273.
     */
    public int hashCode() {
        int hash = 17; 
        hash = 37 * hash + (null == this.getAppId() ? 0 : this.getAppId().hashCode());
        hash = 37 * hash + (null == this.getDomain() ? 0 : this.getDomain().hashCode());
        return hash; 
    }

    /**
     * Matches only another GdInterDomainId, or a subclass of it, whose appId and domain are both
     * equal, with null matching only null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true; 
        } else if (obj == null) { 
            return false; 
        } else if (!(obj instanceof GdInterDomainId)) {
            return false; 
        } else {
            GdInterDomainId other =(GdInterDomainId) obj;
            if (!this.isEqual(this.getAppId(), other.getAppId())) 
                return false; 
            if (!this.isEqual(this.getDomain(), other.getDomain()))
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
