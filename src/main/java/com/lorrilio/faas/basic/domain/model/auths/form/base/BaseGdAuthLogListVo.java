/*
 * Abstract form base holding a guid, a mainGuid, a busCode, two auth strings (fromAuths and
 * toAuths) and an Integer authType. Each value is kept in a private field with a plain accessor
 * pair and defaults to null.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * <p>GdAuthLogList 本地表单基类</p>
 */
public abstract class BaseGdAuthLogListVo extends BaseVo {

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
     * 主guid
     */
    private String mainGuid;
    /**
     * Both guid and mainGuid are plain Strings; nothing here requires mainGuid to match an
     * existing guid or to differ from this form's own guid.
     */
    public String getMainGuid(){
        return mainGuid;
    }
    public void setMainGuid(String value){
        this.mainGuid = value;
    }

    /**
     * 编号
     */
    private String busCode;
    public String getBusCode(){
        return busCode;
    }
    public void setBusCode(String value){
        this.busCode = value;
    }

    /**
     * 旧权限字符串
     */
    private String fromAuths;
    public String getFromAuths(){
        return fromAuths;
    }
    public void setFromAuths(String value){
        this.fromAuths = value;
    }

    /**
     * 新权限字符串
     */
    private String toAuths;
    public String getToAuths(){
        return toAuths;
    }
    public void setToAuths(String value){
        this.toAuths = value;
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


}
