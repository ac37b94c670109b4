/*
 * Abstract form base with four nullable values, mkId, userId, a Long favoritesId and an Integer
 * orderNo, each behind a trivial getter and setter pair.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdUserFavoritesMenu 本地表单基类</p>
 */
public abstract class BaseGdUserFavoritesMenuVo extends BaseVo {

    /**
     * 菜单主键
     */
    private String mkId;
    public String getMkId(){
        return mkId;
    }
    public void setMkId(String value){
        this.mkId = value;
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
     * 分组ID
     */
    private Long favoritesId;
    /**
     * favoritesId has the same Long type as the favoritesId in BaseGdUserFavoritesVo, but this
     * form does not check for a matching value there.
     */
    public Long getFavoritesId(){
        return favoritesId;
    }
    public void setFavoritesId(Long value){
        this.favoritesId = value;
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


}
