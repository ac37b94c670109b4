/*
 * Abstract form base holding three nullable values, mkId, userId and an Integer orderNo, through
 * plain getter and setter pairs. Unlike BaseGdUserFavoritesMenuVo, it has no favoritesId, so it
 * carries no group key.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdUserFavoritesH5 本地表单基类</p>
 */
public abstract class BaseGdUserFavoritesH5Vo extends BaseVo {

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
