package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 业务模型：GdSysLog 系统日志
 *
 */
public abstract class BaseGdSysLogVo extends BaseVo {

    //主键
    /*$column_header$ typ="System.Int64" $end$*/
    private Long pkid;

    //用户ID
    /*$column_header$ typ="System.String" $end$*/
    private String userId;

    //用户名称
    /*$column_header$ typ="System.String" $end$*/
    private String userName;

    //会员Code
    /*$column_header$ typ="System.String" $end$*/
    private String memberCode;

    //系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //操作日志信息
    /*$column_header$ typ="System.String" $end$*/
    private String logMessage;

    //操作IP地址
    /*$column_header$ typ="System.String" $end$*/
    private String logIp;

    //操作模块
    /*$column_header$ typ="System.String" $end$*/
    private String opModule;

    //来自:0电脑1手机
    /*$column_header$ typ="Integer" $end$*/
    private Integer opFrom;

    //其他信息：json{OpMsg;HostId}
    /*$column_header$ typ="System.String" $end$*/
    private String otherMsg;

    //操作时间
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date opTime;


    /*$getAndSet_header$*/

    /**
     * 获得：主键
     */
    public Long getPkid() {
        return pkid;
    }

    /**
     * 设置：主键
     */
    public void setPkid(Long value) {
        // Long rather than String, so a null pkid is possible and unboxing it to long throws
        // NullPointerException.
        this.pkid = value;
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
        // userId and userName are set separately and not checked against each other.
        this.userId = value;
    }

    /**
     * 获得：用户名称
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置：用户名称
     */
    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * 获得：会员Code
     */
    public String getMemberCode() {
        return memberCode;
    }

    /**
     * 设置：会员Code
     */
    public void setMemberCode(String value) {
        this.memberCode = value;
    }

    /**
     * 获得：系统ID
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * 设置：系统ID
     */
    public void setSystemId(String value) {
        this.systemId = value;
    }

    /**
     * 获得：操作日志信息
     */
    public String getLogMessage() {
        return logMessage;
    }

    /**
     * 设置：操作日志信息
     */
    public void setLogMessage(String value) {
        // No length limit or trimming is applied here.
        this.logMessage = value;
    }

    /**
     * 获得：操作IP地址
     */
    public String getLogIp() {
        return logIp;
    }

    /**
     * 设置：操作IP地址
     */
    public void setLogIp(String value) {
        // Plain text with no address validation, so any string can be recorded.
        this.logIp = value;
    }

    /**
     * 获得：操作模块
     */
    public String getOpModule() {
        return opModule;
    }

    /**
     * 设置：操作模块
     */
    public void setOpModule(String value) {
        this.opModule = value;
    }

    /**
     * 获得：来自:0电脑1手机
     */
    public Integer getOpFrom() {
        return opFrom;
    }

    /**
     * 设置：来自:0电脑1手机
     */
    public void setOpFrom(Integer value) {
        // Values other than those in the field's comment, and null, are accepted without check.
        this.opFrom = value;
    }

    /**
     * 获得：其他信息：json{OpMsg;HostId}
     */
    public String getOtherMsg() {
        return otherMsg;
    }

    /**
     * 设置：其他信息：json{OpMsg;HostId}
     */
    public void setOtherMsg(String value) {
        // Kept as raw text; the OpMsg and HostId parts are not parsed or checked here.
        this.otherMsg = value;
    }

    /**
     * 获得：操作时间
     */
    public Date getOpTime() {
        return opTime;
    }

    /**
     * 设置：操作时间
     */
    public void setOpTime(Date value) {
        // The caller's Date is stored directly; later mutation of that Date changes opTime here.
        this.opTime = value;
    }

    /*$getAndSet_footer$*/


}
