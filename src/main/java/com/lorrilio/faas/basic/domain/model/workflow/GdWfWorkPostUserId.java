/*
 * Key value compared by postId and busCode only: equals and hashCode both read just these two
 * fields, so keys with equal strings match in hash-based collections.
 */
package com.lorrilio.faas.basic.domain.model.workflow;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * Composite key of a work post user: post id and business code.
 */
public class GdWfWorkPostUserId extends BaseModel {

    private String postId;// column

    private String busCode;// column

    /**
     * get/set
     */
    public String getPostId() {
        return postId;
    }

    @Deprecated
    public void setPostId(String value) {
        this.postId = (value == null) ? null : value.trim();
    }

    public String getBusCode() {
        return busCode;
    }

    @Deprecated
    public void setBusCode(String value) {
        this.busCode = (value == null) ? null : value.trim();
    }

    /**
     * constructor
     */
    public GdWfWorkPostUserId() {
        super();
    }

    /**
     * Stores both arguments as given, without the trimming the setters apply.
     */
    public GdWfWorkPostUserId(String postId, String busCode) {
        super();
        this.postId = postId;
        this.busCode = busCode;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 17*37 = 629, then 629*37 = 23273; each null field
        // adds 0.
        int hash = 17;
        hash = 37 * hash + (null == getPostId() ? 0 : getPostId().hashCode());
        hash = 37 * hash + (null == getBusCode() ? 0 : getBusCode().hashCode());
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
        // instanceof also accepts subclasses, so a subclass instance holding the same two values
        // counts as equal.
        if (!(obj instanceof GdWfWorkPostUserId)) {
            return false;
        }
        GdWfWorkPostUserId other = (GdWfWorkPostUserId) obj;
        // column
        if (!this.isEqual(this.getPostId(), other.getPostId())) {
            return false;
        }
        if (!this.isEqual(this.getBusCode(), other.getBusCode())) {
            return false;
        }
        return true;
    }

    /**
     * Null-aware comparison: two nulls are equal, exactly one null is not, otherwise equals on the
     * first value decides.
     */
    private boolean isEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (null == a || null == b) {
            return false;
        }
        return a.equals(b);
    }

}
