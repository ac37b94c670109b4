/*
 * Abstract form base holding a Long key, userId, mkId, systemId, an Integer authType and an auths
 * string through plain getter and setter pairs. Its layout matches BaseGdAuthGroupRangeVo, except
 * that userId stands where that class has groupId and there is no remark.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdAuthUserRange 本地表单基类</p>
 */
public abstract class BaseGdAuthUserRangeVo extends BaseVo {

    /**
     * 主键
     */
    private Long pkid;
    public Long getPkid(){
        return pkid;
    }
    public void setPkid(Long value){
        this.pkid = value;
    }

    /**
     * 用户编码
     */
    private String userId;
    public String getUserId(){
        return userId;
    }
    public void setUserId(String value){
        this.userId = value;
    }

    /**
     * 业务编码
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
     * 权限类型
     */
    private Integer authType;
    /**
     * Nothing restricts authType to a set of codes; any Integer, or null, is accepted.
     */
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
