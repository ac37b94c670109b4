package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 业务模型：GdOauthServerRequest OAuth服务请求记录
 *
 */
public abstract class BaseGdOauthServerRequestVo extends BaseVo {

    //主键
    /*$column_header$ typ="System.String" $end$*/
    private String pkid;

    //请求日期
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date reqDate;

    //子系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //状态
    /*$column_header$ typ="Integer" $end$*/
    private Integer status;

    //用户ID
    /*$column_header$ typ="System.String" $end$*/
    private String userId;

    //邀请子系统的母电脑系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String masterSystemId;

    //TokenId
    /*$column_header$ typ="System.String" $end$*/
    private String tokenId;

    //回调地址
    /*$column_header$ typ="System.String" $end$*/
    private String backUrl;


    /*$getAndSet_header$*/

    /**
     * 获得：主键
     */
    public String getPkid() {
        // A String key here, unlike the Long pkid of the system log model, so the two are not
        // interchangeable.
        return pkid;
    }

    /**
     * 设置：主键
     */
    public void setPkid(String value) {
        this.pkid = value;
    }

    /**
     * 获得：请求日期
     */
    public Date getReqDate() {
        return reqDate;
    }

    /**
     * 设置：请求日期
     */
    public void setReqDate(Date value) {
        // The Date reference is kept as passed, so a caller reusing that Date object alters this
        // record's reqDate.
        this.reqDate = value;
    }

    /**
     * 获得：子系统ID
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * 设置：子系统ID
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * 获得：状态
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 设置：状态
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * 获得：用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置：用户ID
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * 获得：邀请子系统的母电脑系统ID
     */
    public String getMasterSystemId() {
        return masterSystemId;
    }

    /**
     * 设置：邀请子系统的母电脑系统ID
     */
    public void setMasterSystemId(String value) {
        // No check relates this to systemId; the two may hold the same value.
        this.masterSystemId = value;
    }

    /**
     * 获得：TokenId
     */
    public String getTokenId() {
        return tokenId;
    }

    /**
     * 设置：TokenId
     */
    public void setTokenId(String value) {
        // Null allowed; nothing here links tokenId to userId or status.
        this.tokenId = value;
    }

    /**
     * 获得：回调地址
     */
    public String getBackUrl() {
        return backUrl;
    }

    /**
     * 设置：回调地址
     */
    public void setBackUrl(String value) {
        // Stored without URL parsing or validation; whatever string is set comes back as is.
        this.backUrl = value;
    }

    /*$getAndSet_footer$*/


}
