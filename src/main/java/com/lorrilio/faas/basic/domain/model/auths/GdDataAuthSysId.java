/*
 * Composite key pairing a data permission group id with a subsystem id, compared by value. Setters
 * trim input but the two-argument constructor stores values as given, so " a" and "a" built the
 * two ways are different keys.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 域权限组和子系统关联表的主键.
 */
public class GdDataAuthSysId extends BaseModel {
    /**
     * 数据权限组ID
     */
    private String fieldId;
    /**
     * 子系统ID
     */
    private String systemId;

    public String getFieldId() {
        return fieldId;
    }

    @Deprecated
    public void setFieldId(String fieldId) {
        // Strips surrounding whitespace; null stays null.
        this.fieldId = fieldId == null ? null : fieldId.trim();
    }

    public String getSystemId() {
        return systemId;
    }

    @Deprecated
    public void setSystemId(String systemId) {
        this.systemId = systemId == null ? null : systemId.trim();
    }

    public GdDataAuthSysId() {

    }

    /**
     * Stores arguments untrimmed, unlike the setters.
     */
    public GdDataAuthSysId(String fieldId, String systemId) {
        this.fieldId = fieldId;
        this.systemId = systemId;
    }

    @Override
    public int hashCode() {
        // Nulls add 0, so a key with both ids null hashes to 37*(37*17) = 23273.
        int hash = 17;
        hash = 37 * hash + (this.getFieldId() == null ? 0 : this.getFieldId().hashCode());
        hash = 37 * hash + (this.getSystemId() == null ? 0 : this.getSystemId().hashCode());
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj) {
            return false;
        }
        // Uses instanceof, so a subclass instance with equal ids also counts as equal.
        if (!(obj instanceof GdDataAuthSysId)) {
            return false;
        }
        GdDataAuthSysId other = (GdDataAuthSysId) obj;
        if (!isEqual(this.getFieldId(), other.getFieldId())) {
            return false;
        }
        if (!isEqual(this.getSystemId(), other.getSystemId())) {
            return false;
        }
        return true;
    }

    /**
     * Null-safe match: two nulls are equal, a null and a non-null never are.
     */
    private boolean isEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null && a.equals(b)) {
            return true;
        }
        return false;
    }
}
