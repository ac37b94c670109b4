/*
 * Composite key of menu id and user id for mobile favorites, compared by value. Setters trim input
 * but the two-argument constructor does not, so keys built from " a" both ways differ.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * 个人收藏夹H5 的主键.
 */
public class GdUserFavoritesH5Id extends BaseModel {
    private String mkId;

    private String userId;

    public String getMkId() {
        return mkId;
    }

    @Deprecated
    public void setMkId(String mkId) {
        // Strips surrounding whitespace; null stays null.
        this.mkId = mkId == null ? null : mkId.trim();
    }

    public String getUserId() {
        return userId;
    }

    @Deprecated
    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public GdUserFavoritesH5Id() {

    }

    /**
     * Stores arguments untrimmed, unlike the setters.
     */
    public GdUserFavoritesH5Id(String mkId, String userId) {
        this.mkId = mkId;
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        // Example: mkId "a" (hash 97) and null userId give 37*17+97 = 726, then 37*726+0 = 26862.
        int hash = 17;
        hash = 37 * hash + (this.getMkId() == null ? 0 : this.getMkId().hashCode());
        hash = 37 * hash + (this.getUserId() == null ? 0 : this.getUserId().hashCode());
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
        // Uses instanceof, so a subclass with equal ids also counts as equal.
        if (!(obj instanceof GdUserFavoritesH5Id)) {
            return false;
        }
        GdUserFavoritesH5Id other = (GdUserFavoritesH5Id) obj;
        if (!isEqual(this.getMkId(), other.getMkId())) {
            return false;
        }
        if (!isEqual(this.getUserId(), other.getUserId())) {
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
