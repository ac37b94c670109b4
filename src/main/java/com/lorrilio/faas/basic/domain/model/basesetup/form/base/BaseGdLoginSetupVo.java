/*
 * Holds one system's login settings as a mutable abstract value object built on BaseVo, filled and
 * read through paired getters and setters. Every setter stores its argument as given and every
 * getter returns the stored field, with no validation, conversion or cross-field checks. The
 * yes/no style settings are Integer rather than boolean, so each can also be null when unset, and
 * callers must handle null before unboxing.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 业务模型：GdLoginSetup 系统登录设置
 *
 */
public abstract class BaseGdLoginSetupVo extends BaseVo {

    //系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //用户表ID
    /*$column_header$ typ="System.String" $end$*/
    private String userTableId;

    //登录错误次数后锁定
    /*$column_header$ typ="Integer" $end$*/
    private Integer errTimesLock;

    //登录字段
    /*$column_header$ typ="System.String" $end$*/
    private String loginFields;

    //是否为会员系统
    /*$column_header$ typ="Integer" $end$*/
    private Integer isMemberSystem;

    //会员表ID
    /*$column_header$ typ="System.String" $end$*/
    private String memberTableId;

    //会员Code字段
    /*$column_header$ typ="System.String" $end$*/
    private String memberCodeField;

    //单点登录类型
    /*$column_header$ typ="Integer" $end$*/
    private Integer loginType;

    //单点登录跳转主页:地址来自菜单，比如/GdLoginSetup/dispage{SystemId}
    /*$column_header$ typ="System.String" $end$*/
    private String loginMainPage;

    //是否允许APP登录
    /*$column_header$ typ="Integer" $end$*/
    private Integer isCanAppLogin;

    //是否允许APP自动登录
    /*$column_header$ typ="Integer" $end$*/
    private Integer isCanAppAutoLogin;

    //APP登录验证码
    /*$column_header$ typ="Integer" $end$*/
    private Integer isAppLoginVcode;

    //是否启用
    /*$column_header$ typ="Integer" $end$*/
    private Integer isProduct;

    //是否PC登录验证码
    /*$column_header$ typ="Integer" $end$*/
    private Integer isPcLoginVcode;

    //其他配置{基础JSON配置}
    /*$column_header$ typ="System.String" $end$*/
    private String otherConfig;


    /*$getAndSet_header$*/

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
     * 获得：用户表ID
     */
    public String getUserTableId() {
        return userTableId;
    }

    /**
     * 设置：用户表ID
     */
    public void setUserTableId(String value) {
        this.userTableId = value;
    }

    /**
     * 获得：登录错误次数后锁定
     */
    public Integer getErrTimesLock() {
        return errTimesLock;
    }

    /**
     * 设置：登录错误次数后锁定
     */
    public void setErrTimesLock(Integer value) {
        // Stored without range checks: null, zero or negative counts are kept exactly as given,
        // and their meaning is left to whoever reads them.
        this.errTimesLock = value;
    }

    /**
     * 获得：登录字段
     */
    public String getLoginFields() {
        return loginFields;
    }

    /**
     * 设置：登录字段
     */
    public void setLoginFields(String value) {
        // Kept as one raw string; nothing here splits it or checks the field names it may list.
        this.loginFields = value;
    }

    /**
     * 获得：是否为会员系统
     */
    public Integer getIsMemberSystem() {
        return isMemberSystem;
    }

    /**
     * 设置：是否为会员系统
     */
    public void setIsMemberSystem(Integer value) {
        // Stored independently of memberTableId and memberCodeField; no check here ties the member
        // table settings to this flag.
        this.isMemberSystem = value;
    }

    /**
     * 获得：会员表ID
     */
    public String getMemberTableId() {
        return memberTableId;
    }

    /**
     * 设置：会员表ID
     */
    public void setMemberTableId(String value) {
        this.memberTableId = value;
    }

    /**
     * 获得：会员Code字段
     */
    public String getMemberCodeField() {
        return memberCodeField;
    }

    /**
     * 设置：会员Code字段
     */
    public void setMemberCodeField(String value) {
        this.memberCodeField = value;
    }

    /**
     * 获得：单点登录类型
     */
    public Integer getLoginType() {
        return loginType;
    }

    /**
     * 设置：单点登录类型
     */
    public void setLoginType(Integer value) {
        this.loginType = value;
    }

    /**
     * 获得：单点登录跳转主页:地址来自菜单，比如/GdLoginSetup/dispage{SystemId}

     */
    public String getLoginMainPage() {
        // Returned exactly as stored; any {SystemId} placeholder in the text is not substituted by
        // this class.
        return loginMainPage;
    }

    /**
     * 设置：单点登录跳转主页:地址来自菜单，比如/GdLoginSetup/dispage{SystemId}

     */
    public void setLoginMainPage(String value) {
        // Stored verbatim, so placeholder text such as {SystemId} is kept literally.
        this.loginMainPage = value;
    }

    /**
     * 获得：是否允许APP登录
     */
    public Integer getIsCanAppLogin() {
        // Can return null; unboxing it straight into an int would throw NullPointerException,
        // which holds for every Integer flag here.
        return isCanAppLogin;
    }

    /**
     * 设置：是否允许APP登录
     */
    public void setIsCanAppLogin(Integer value) {
        this.isCanAppLogin = value;
    }

    /**
     * 获得：是否允许APP自动登录
     */
    public Integer getIsCanAppAutoLogin() {
        return isCanAppAutoLogin;
    }

    /**
     * 设置：是否允许APP自动登录
     */
    public void setIsCanAppAutoLogin(Integer value) {
        this.isCanAppAutoLogin = value;
    }

    /**
     * 获得：APP登录验证码
     */
    public Integer getIsAppLoginVcode() {
        return isAppLoginVcode;
    }

    /**
     * 设置：APP登录验证码
     */
    public void setIsAppLoginVcode(Integer value) {
        this.isAppLoginVcode = value;
    }

    /**
     * 获得：是否启用
     */
    public Integer getIsProduct() {
        return isProduct;
    }

    /**
     * 设置：是否启用
     */
    public void setIsProduct(Integer value) {
        this.isProduct = value;
    }

    /**
     * 获得：是否PC登录验证码
     */
    public Integer getIsPcLoginVcode() {
        return isPcLoginVcode;
    }

    /**
     * 设置：是否PC登录验证码
     */
    public void setIsPcLoginVcode(Integer value) {
        this.isPcLoginVcode = value;
    }

    /**
     * 获得：其他配置{基础JSON配置}
     */
    public String getOtherConfig() {
        // Returned as the raw JSON text; callers parse it themselves and must cope with null or
        // malformed content.
        return otherConfig;
    }

    /**
     * 设置：其他配置{基础JSON配置}
     */
    public void setOtherConfig(String value) {
        // Not parsed or validated when set, so any string, including malformed JSON, is accepted.
        this.otherConfig = value;
    }

    /*$getAndSet_footer$*/


}
