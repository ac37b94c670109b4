/*
 * Personal favorites record extended with the list of favorite menu entries, held as given.
 */
package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdUserFavorites;

import java.util.List;

/**
 * 个人收藏夹
 */
public class GdUserFavorites extends  AbstractGdUserFavorites {

    /**
     * 条件查询出的主菜单列表
     */
    private List<GdUserFavoritesMenu> menuList;

    public List<GdUserFavoritesMenu> getMenuList() {
        return menuList;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show here.
     */
    public void setMenuList(List<GdUserFavoritesMenu> menuList) {
        this.menuList = menuList;
    }
}
