/*
 * Abstract form base holding four string values and an Integer authType through getter and setter
 * pairs. No field is initialised, so every getter returns null until its setter is called, and
 * setters accept any value, including null.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdAuthGroup 本地表单基类</p>
 */
public abstract class BaseGdAuthGroupVo extends BaseVo {

    /**
     * 组ID
     */
    private String groupId;
    public String getGroupId(){
        return groupId;
    }
    public void setGroupId(String value){
        this.groupId = value;
    }

    /**
     * 组名称
     */
    private String groupName;
    public String getGroupName(){
        return groupName;
    }
    public void setGroupName(String value){
        this.groupName = value;
    }

    /**
     * 成员编码
     */
    private String memberCode;
    public String getMemberCode(){
        return memberCode;
    }
    public void setMemberCode(String value){
        this.memberCode = value;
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
     * 权限范围
     */
    private Integer authType;
    /**
     * Boxed Integer, so a caller must check for null before unboxing; comparing it with an int on
     * an unset form throws NullPointerException.
     */
    public Integer getAuthType(){
        return authType;
    }
    public void setAuthType(Integer value){
        this.authType = value;
    }


}
