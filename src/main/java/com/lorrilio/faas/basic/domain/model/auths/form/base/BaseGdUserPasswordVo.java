/*
 * Abstract form base holding six nullable values: a Long pkid, systemId, userId, a java.util.Date
 * addTime, a pass string and an Integer fromFlag. All are reached through trivial getter and
 * setter pairs.
 */
package com.lorrilio.faas.basic.domain.model.auths.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * <p>GdUserPassword 本地表单基类</p>
 */
public abstract class BaseGdUserPasswordVo extends BaseVo {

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
     * 系统ID
     */
    private String systemId;
    public String getSystemId(){
        return systemId;
    }
    public void setSystemId(String value){
        this.systemId = value;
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
     * 添加时间
     */
    private Date addTime;
    /**
     * The Date instance itself is returned, not a copy, so modifying it changes this form's
     * addTime.
     */
    public Date getAddTime(){
        return addTime;
    }
    public void setAddTime(Date value){
        this.addTime = value;
    }

    /**
     * 密码
     */
    private String pass;
    /**
     * Returns the pass string exactly as stored; this class applies no hashing or encoding, so
     * whatever the setter received is what is read back.
     */
    public String getPass(){
        return pass;
    }
    public void setPass(String value){
        this.pass = value;
    }

    /**
     * 来源标识
     */
    private Integer fromFlag;
    public Integer getFromFlag(){
        return fromFlag;
    }
    public void setFromFlag(Integer value){
        this.fromFlag = value;
    }


}
