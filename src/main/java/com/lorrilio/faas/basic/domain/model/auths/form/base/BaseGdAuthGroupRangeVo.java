/*
 * Abstract form base that stores seven nullable values: a Long key, three string identifiers, a
 * remark, an Integer authType and an auths string. Each value is read and written through a plain
 * getter and setter pair. Setters store the argument as given with no checks, so null or empty
 * input passes straight through. Subclasses extend it on top of BaseVo.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdAuthGroupRange 本地表单基类</p>
 */
public abstract class BaseGdAuthGroupRangeVo extends BaseVo {

    /**
     * 主键
     */
    private Long pkid;
    /**
     * Long rather than long, so an unset key reads back as null instead of 0.
     */
    public Long getPkid(){
        return pkid;
    }
    public void setPkid(Long value){
        this.pkid = value;
    }

    /**
     * 业务Id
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
     * 用户组
     */
    private String groupId;
    public String getGroupId(){
        return groupId;
    }
    public void setGroupId(String value){
        this.groupId = value;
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

    /**
     * 权限类型
     */
    private Integer authType;
    public Integer getAuthType(){
        return authType;
    }
    public void setAuthType(Integer value){
        this.authType = value;
    }

    /**
     * 权限字符串
     */
    private String auths;
    public String getAuths(){
        return auths;
    }
    public void setAuths(String value){
        this.auths = value;
    }


}
