/*
 * Abstract form base of nine nullable fields: a Long key, the string identifiers fieldId,
 * systemId, memberCode, fieldCode and busCode, an Integer authType and two Integer flags,
 * authFlag1 and authFlag2. Each field is exposed through a plain getter and setter pair without
 * validation.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdDataAuth 本地表单基类</p>
 */
public abstract class BaseGdDataAuthVo extends BaseVo {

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
     * 字段id
     */
    private String fieldId;
    /**
     * fieldId is a String, like BaseGdDataAuthSysVo's fieldId, but this form does not check that a
     * matching value exists there.
     */
    public String getFieldId(){
        return fieldId;
    }
    public void setFieldId(String value){
        this.fieldId = value;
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
     * 当前归属成员编码
     */
    private String memberCode;
    public String getMemberCode(){
        return memberCode;
    }
    public void setMemberCode(String value){
        this.memberCode = value;
    }

    /**
     * 字段Code
     */
    private String fieldCode;
    public String getFieldCode(){
        return fieldCode;
    }
    public void setFieldCode(String value){
        this.fieldCode = value;
    }

    /**
     * 单据编号
     */
    private String busCode;
    public String getBusCode(){
        return busCode;
    }
    public void setBusCode(String value){
        this.busCode = value;
    }

    /**
     * 权限范围
     */
    private Integer authType;
    public Integer getAuthType(){
        return authType;
    }
    public void setAuthType(Integer value){
        this.authType = value;
    }

    /**
     * 标识1
     */
    private Integer authFlag1;
    /**
     * authFlag1 and authFlag2 are independent Integers; neither setter reads or changes the other,
     * and both default to null.
     */
    public Integer getAuthFlag1(){
        return authFlag1;
    }
    public void setAuthFlag1(Integer value){
        this.authFlag1 = value;
    }

    /**
     * 标识2
     */
    private Integer authFlag2;
    public Integer getAuthFlag2(){
        return authFlag2;
    }
    public void setAuthFlag2(Integer value){
        this.authFlag2 = value;
    }


}
