/*
 * Abstract form base carrying twenty nullable values for one entry. They include identifiers, a
 * name, two URL strings, an icon, an orderNo, a parentId and a modelId, Integer flags such as
 * isUse, isProduct and pcAndH5, and two auth strings. Every value has only a trivial getter and
 * setter, so the form holds data and nothing more. Setters accept null and run no range or format
 * checks. Nothing in this class resolves parentId or modelId to other records.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdAuth 本地表单基类</p>
 */
public abstract class BaseGdAuthVo extends BaseVo {

    /**
     * 业务id
     */
    private String mkId;
    public String getMkId(){
        return mkId;
    }
    public void setMkId(String value){
        this.mkId = value;
    }

    /**
     * 子系统
     */
    private String systemId;
    public String getSystemId(){
        return systemId;
    }
    public void setSystemId(String value){
        this.systemId = value;
    }

    /**
     * 业务名称
     */
    private String mkName;
    public String getMkName(){
        return mkName;
    }
    public void setMkName(String value){
        this.mkName = value;
    }

    /**
     * 链接
     */
    private String url;
    public String getUrl(){
        return url;
    }
    public void setUrl(String value){
        this.url = value;
    }

    /**
     * 是否使用
     */
    private Integer isUse;
    /**
     * isUse is an Integer, not a boolean, so besides whatever codes callers store it can be null;
     * code reading it must handle null before unboxing.
     */
    public Integer getIsUse(){
        return isUse;
    }
    public void setIsUse(Integer value){
        this.isUse = value;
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
     * 排序号
     */
    private Integer orderNo;
    /**
     * orderNo is stored as given; duplicates and gaps are not prevented here, so any sorting by it
     * must decide how to break ties and where to place null.
     */
    public Integer getOrderNo(){
        return orderNo;
    }
    public void setOrderNo(Integer value){
        this.orderNo = value;
    }

    /**
     * 父级业务ID
     */
    private String parentId;
    /**
     * parentId is not checked against any other entry, and a value equal to this form's own mkId
     * is accepted as well.
     */
    public String getParentId(){
        return parentId;
    }
    public void setParentId(String value){
        this.parentId = value;
    }

    /**
     * 所属模块
     */
    private String modelId;
    public String getModelId(){
        return modelId;
    }
    public void setModelId(String value){
        this.modelId = value;
    }

    /**
     * 访问标识
     */
    private Integer accessTag;
    public Integer getAccessTag(){
        return accessTag;
    }
    public void setAccessTag(Integer value){
        this.accessTag = value;
    }

    /**
     * 业务等级
     */
    private Integer mkType;
    public Integer getMkType(){
        return mkType;
    }
    public void setMkType(Integer value){
        this.mkType = value;
    }

    /**
     * 页面标识
     */
    private String pageId;
    public String getPageId(){
        return pageId;
    }
    public void setPageId(String value){
        this.pageId = value;
    }

    /**
     * 菜单来源
     */
    private Integer menuFrom;
    public Integer getMenuFrom(){
        return menuFrom;
    }
    public void setMenuFrom(Integer value){
        this.menuFrom = value;
    }

    /**
     * 插件页面标识
     */
    private String pluginPageId;
    public String getPluginPageId(){
        return pluginPageId;
    }
    public void setPluginPageId(String value){
        this.pluginPageId = value;
    }

    /**
     * 是否为成品标识
     */
    private Integer isProduct;
    public Integer getIsProduct(){
        return isProduct;
    }
    public void setIsProduct(Integer value){
        this.isProduct = value;
    }

    /**
     * 外部url地址
     */
    private String extMenuUrl;
    /**
     * extMenuUrl is a separate field from url; neither setter touches the other, and both may be
     * null at once.
     */
    public String getExtMenuUrl(){
        return extMenuUrl;
    }
    public void setExtMenuUrl(String value){
        this.extMenuUrl = value;
    }

    /**
     * 是否可同时用于PC端与移动端
     */
    private Integer pcAndH5;
    public Integer getPcAndH5(){
        return pcAndH5;
    }
    public void setPcAndH5(Integer value){
        this.pcAndH5 = value;
    }

    /**
     * 权限
     */
    private String auths;
    /**
     * auths and authBnts are independent strings; setting one never updates the other, so a caller
     * that keeps them consistent must set both.
     */
    public String getAuths(){
        return auths;
    }
    public void setAuths(String value){
        this.auths = value;
    }

    /**
     * 所有按钮权限
     */
    private String authBnts;
    public String getAuthBnts(){
        return authBnts;
    }
    public void setAuthBnts(String value){
        this.authBnts = value;
    }

    /**
     * 上次所属产品
     */
    private String lastProduct;
    public String getLastProduct(){
        return lastProduct;
    }
    public void setLastProduct(String value){
        this.lastProduct = value;
    }


}
