/*
 * Abstract form base with six nullable fields: a Long favoritesId, a favoritesName, userId, an
 * Integer orderNo, an icon and a title. Each field is read and written through a plain getter and
 * setter with no checks.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdUserFavorites 本地表单基类</p>
 */
public abstract class BaseGdUserFavoritesVo extends BaseVo {

    /**
     * 主键
     */
    private Long favoritesId;
    /**
     * Long rather than long, so an unassigned favoritesId reads back as null and callers can tell
     * an unset id from zero.
     */
    public Long getFavoritesId(){
        return favoritesId;
    }
    public void setFavoritesId(Long value){
        this.favoritesId = value;
    }

    /**
     * 名称
     */
    private String favoritesName;
    public String getFavoritesName(){
        return favoritesName;
    }
    public void setFavoritesName(String value){
        this.favoritesName = value;
    }

    /**
     * 用户ID
     */
    private String userId;
    public String getUserId(){
        return userId;
    }
    public void setUserId(String value){
        this.userId = value;
    }

    /**
     * 排序号
     */
    private Integer orderNo;
    public Integer getOrderNo(){
        return orderNo;
    }
    public void setOrderNo(Integer value){
        this.orderNo = value;
    }

    /**
     * 图标
     */
    private String icon;
    public String getIcon(){
        return icon;
    }
    public void setIcon(String value){
        this.icon = value;
    }

    /**
     * 英文名
     */
    private String title;
    public String getTitle(){
        return title;
    }
    public void setTitle(String value){
        this.title = value;
    }


}
