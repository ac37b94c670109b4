/*
 * Abstract form base with seven fields: an Integer key, two identifiers, an action string, a
 * method string, an Integer accessTag and a remark. Each sits behind a getter and setter pair that
 * neither validates nor transforms the value.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdAuthList 本地表单基类</p>
 */
public abstract class BaseGdAuthListVo extends BaseVo {

    /**
     * 主键
     */
    private Integer pkid;
    /**
     * Unlike the Long keys in the sibling forms, this key is an Integer, so values above
     * 2147483647 cannot be held.
     */
    public Integer getPkid(){
        return pkid;
    }
    public void setPkid(Integer value){
        this.pkid = value;
    }

    /**
     * 目录ID
     */
    private String mkId;
    public String getMkId(){
        return mkId;
    }
    public void setMkId(String value){
        this.mkId = value;
    }

    /**
     * 子系统的编号
     */
    private String systemId;
    public String getSystemId(){
        return systemId;
    }
    public void setSystemId(String value){
        this.systemId = value;
    }

    /**
     * url
     */
    private String action;
    public String getAction(){
        return action;
    }
    public void setAction(String value){
        this.action = value;
    }

    /**
     * 提交方式
     */
    private String method;
    /**
     * The method string is stored verbatim; this class applies no case normalisation or check
     * against a fixed set of values.
     */
    public String getMethod(){
        return method;
    }
    public void setMethod(String value){
        this.method = value;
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
     * 描述
     */
    private String remark;
    public String getRemark(){
        return remark;
    }
    public void setRemark(String value){
        this.remark = value;
    }


}
