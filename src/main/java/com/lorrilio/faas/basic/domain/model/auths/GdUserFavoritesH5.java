/*
 * Mobile favorites entry extended with menu name, URL and linked page id, mirroring the extra
 * fields of GdUserFavoritesMenu.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdUserFavoritesH5;

/**个人收藏夹H5
 */

public class GdUserFavoritesH5 extends AbstractGdUserFavoritesH5 {
    /**菜单名称*/
    private String mkName;
    /**菜单URL*/
    private String mkUrl;
    /**关联应用页面ID**/
    private String pageId;


    public String getMkName() {
        return mkName;
    }
    public String getMkUrl() {
        return mkUrl;
    }
    public String getPageId() {
        return pageId;
    }
    /**
     * Setters store values as given, with no trimming or null checks, unlike the setters of the
     * key class.
     */
    public void setMkName(String mkName) {
        this.mkName = mkName;
    }
    public void setMkUrl(String mkUrl) {
        this.mkUrl = mkUrl;
    }
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
