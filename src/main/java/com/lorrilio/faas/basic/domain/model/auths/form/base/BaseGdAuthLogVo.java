/*
 * Abstract form base with eight nullable fields: string identifiers and names, a java.util.Date
 * updateDate, an Integer authType and a dataAuthField string. Each field is read and written
 * through a getter and setter pair with no validation.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * <p>GdAuthLog 本地表单基类</p>
 */
public abstract class BaseGdAuthLogVo extends BaseVo {

    /**
     * 主键
     */
    private String guid;
    public String getGuid(){
        return guid;
    }
    public void setGuid(String value){
        this.guid = value;
    }

    /**
     * 被授权人id
     */
    private String userId;
    public String getUserId(){
        return userId;
    }
    public void setUserId(String value){
        this.userId = value;
    }

    /**
     * 被授权人名称
     */
    private String userName;
    public String getUserName(){
        return userName;
    }
    public void setUserName(String value){
        this.userName = value;
    }

    /**
     * 系统id
     */
    private String systemId;
    public String getSystemId(){
        return systemId;
    }
    public void setSystemId(String value){
        this.systemId = value;
    }

    /**
     * 业务编码
     */
    private String mainCode;
    public String getMainCode(){
        return mainCode;
    }
    public void setMainCode(String value){
        this.mainCode = value;
    }

    /**
     * 日志记录时间
     */
    private Date updateDate;
    /**
     * Returns the stored Date instance itself, not a copy, so calling setTime on the returned
     * object changes this form's value too. The same holds for the instance passed to the setter.
     */
    public Date getUpdateDate(){
        return updateDate;
    }
    /**
     * A null argument clears the date; no default such as the current time is applied.
     */
    public void setUpdateDate(Date value){
        this.updateDate = value;
    }

    /**
     * 日志类型
     */
    private Integer authType;
    public Integer getAuthType(){
        return authType;
    }
    public void setAuthType(Integer value){
        this.authType = value;
    }

    /**
     * 数据授权添加的范围字段
     */
    private String dataAuthField;
    public String getDataAuthField(){
        return dataAuthField;
    }
    public void setDataAuthField(String value){
        this.dataAuthField = value;
    }


}
