/*
 * Favorites menu entry extended with the menu name, URL and linked page id; all three are plain
 * holders filled by callers.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdUserFavoritesMenu;

/**
 * 个人收藏夹菜单
 */
public class GdUserFavoritesMenu extends  AbstractGdUserFavoritesMenu {

    /**
     * 菜单名称
     */
    private String mkName;
    /**
     * 菜单URL
     */
    private String mkUrl;
    /**
     * 关联应用页面ID
     */
    private String pageId;

    /**
     * Accessors pass values straight through; none of these fields is checked, trimmed or derived
     * from the base record.
     */
    public String getMkName() {
        return mkName;
    }

    public void setMkName(String mkName) {
        this.mkName = mkName;
    }

    public String getMkUrl() {
        return mkUrl;
    }

    public void setMkUrl(String mkUrl) {
        this.mkUrl = mkUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

}
