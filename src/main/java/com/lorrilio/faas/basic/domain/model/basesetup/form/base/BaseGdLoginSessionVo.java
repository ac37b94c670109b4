package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

import java.util.Date;

/**
 * 业务模型：GdLoginSession 登录后会话情况
 *
 */
public abstract class BaseGdLoginSessionVo extends BaseVo {

    //会话ID
    /*$column_header$ typ="System.String" $end$*/
    private String sessionId;

    //用户ID
    /*$column_header$ typ="System.String" $end$*/
    private String userId;

    //系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //会话类型
    /*$column_header$ typ="Integer" $end$*/
    private Integer styp;

    //登录时间
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date loginTime;

    //最后时间
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date lastTime;

    //退出时间
    /*$column_header$ typ="System.DateTime" $end$*/
    private Date logoutTime;

    //退出类型
    /*$column_header$ typ="Integer" $end$*/
    private Integer logoutFlag;

    //登录IP
    /*$column_header$ typ="System.String" $end$*/
    private String userIp;

    //IP所在区域
    /*$column_header$ typ="System.String" $end$*/
    private String ipArea;

    //状态
    /*$column_header$ typ="Integer" $end$*/
    private Integer status;

    //登录类型
    /*$column_header$ typ="Integer" $end$*/
    private Integer loginType;

    //会员Code
    /*$column_header$ typ="System.String" $end$*/
    private String memberCode;

    //会员名称
    /*$column_header$ typ="System.String" $end$*/
    private String memberName;

    //用户名称
    /*$column_header$ typ="System.String" $end$*/
    private String userName;

    //系统唯一标识
    /*$column_header$ typ="System.String" $end$*/
    private String guid;


    /*$getAndSet_header$*/

    /**
     * 获得：会话ID
     */
    public String getSessionId() {
        // Null until set; no identifier is generated here, so callers needing a session key must
        // assign one first.
        return sessionId;
    }

    /**
     * 设置：会话ID
     */
    public void setSessionId(String value) {
        // Stored as given, with no trimming or format check; an empty string and null stay
        // distinct.
        this.sessionId = value;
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
     * 获得：会话类型
     */
    public Integer getStyp() {
        return styp;
    }

    /**
     * 设置：会话类型
     */
    public void setStyp(Integer value) {
        // Any Integer is accepted, including null, so code that unboxes styp to int must check for
        // null first.
        this.styp = value;
    }

    /**
     * 获得：登录时间
     */
    public Date getLoginTime() {
        return loginTime;
    }

    /**
     * 设置：登录时间
     */
    public void setLoginTime(Date value) {
        // The caller's Date object is kept, not copied, so later changes made through that
        // reference show up here too.
        this.loginTime = value;
    }

    /**
     * 获得：最后时间
     */
    public Date getLastTime() {
        return lastTime;
    }

    /**
     * 设置：最后时间
     */
    public void setLastTime(Date value) {
        // No ordering is checked against loginTime or logoutTime; a lastTime earlier than
        // loginTime is stored unchanged.
        this.lastTime = value;
    }

    /**
     * 获得：退出时间
     */
    public Date getLogoutTime() {
        // The same Date instance that is held is handed out, so mutating the result changes this
        // object's logoutTime.
        return logoutTime;
    }

    /**
     * 设置：退出时间
     */
    public void setLogoutTime(Date value) {
        this.logoutTime = value;
    }

    /**
     * 获得：退出类型
     */
    public Integer getLogoutFlag() {
        return logoutFlag;
    }

    /**
     * 设置：退出类型
     */
    public void setLogoutFlag(Integer value) {
        // Kept as a boxed Integer, so null and 0 remain different values; no range check is made.
        this.logoutFlag = value;
    }

    /**
     * 获得：登录IP
     */
    public String getUserIp() {
        return userIp;
    }

    /**
     * 设置：登录IP
     */
    public void setUserIp(String value) {
        // Stored as text with no parsing, so IPv4, IPv6 or malformed addresses are all accepted
        // alike.
        this.userIp = value;
    }

    /**
     * 获得：IP所在区域
     */
    public String getIpArea() {
        return ipArea;
    }

    /**
     * 设置：IP所在区域
     */
    public void setIpArea(String value) {
        this.ipArea = value;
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
     * 获得：登录类型
     */
    public Integer getLoginType() {
        return loginType;
    }

    /**
     * 设置：登录类型
     */
    public void setLoginType(Integer value) {
        this.loginType = value;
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
     * 获得：会员名称
     */
    public String getMemberName() {
        return memberName;
    }

    /**
     * 设置：会员名称
     */
    public void setMemberName(String value) {
        this.memberName = value;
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
     * 获得：系统唯一标识
     */
    public String getGuid() {
        return guid;
    }

    /**
     * 设置：系统唯一标识
     */
    public void setGuid(String value) {
        this.guid = value;
    }

    /*$getAndSet_footer$*/


}
