/*
 * Abstract form base with eleven nullable fields: identifiers, a name, an icon, an orderNo, an
 * mdLevel, a parentModelId, the Integer flags isApp, isProduct and isUse, and a lastProduct
 * string. All are reached through trivial getter and setter pairs. The class stores whatever it is
 * given, and nothing derives mdLevel from parentModelId or checks either value.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdSysModel 本地表单基类</p>
 */
public abstract class BaseGdSysModelVo extends BaseVo {

    /**
     * 模块ID
     */
    private String modelId;
    public String getModelId(){
        return modelId;
    }
    public void setModelId(String value){
        this.modelId = value;
    }

    /**
     * 模块名称
     */
    private String modelName;
    public String getModelName(){
        return modelName;
    }
    public void setModelName(String value){
        this.modelName = value;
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
     * 父级模块ID
     */
    private String parentModelId;
    /**
     * parentModelId is not checked against modelId, so a form may name itself as its own parent;
     * code walking a chain of parents has to guard against cycles.
     */
    public String getParentModelId(){
        return parentModelId;
    }
    public void setParentModelId(String value){
        this.parentModelId = value;
    }

    /**
     * 等级
     */
    private Integer mdLevel;
    /**
     * mdLevel is set independently of parentModelId, so a form whose parentModelId is null can
     * still carry any level number.
     */
    public Integer getMdLevel(){
        return mdLevel;
    }
    public void setMdLevel(Integer value){
        this.mdLevel = value;
    }

    /**
     * 是否为APP参数模块
     */
    private Integer isApp;
    public Integer getIsApp(){
        return isApp;
    }
    public void setIsApp(Integer value){
        this.isApp = value;
    }

    /**
     * 是否为成品标识
     */
    private Integer isProduct;
    /**
     * isProduct and lastProduct are set separately; changing one leaves the other untouched.
     */
    public Integer getIsProduct(){
        return isProduct;
    }
    public void setIsProduct(Integer value){
        this.isProduct = value;
    }

    /**
     * 是否使用
     */
    private Integer isUse;
    public Integer getIsUse(){
        return isUse;
    }
    public void setIsUse(Integer value){
        this.isUse = value;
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
