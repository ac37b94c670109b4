package com.lorrilio.faas.basic.domain.model.basesetup.form.base;

import com.lorrilio.framework.boot.forms.form.BaseVo;

/**
 * 业务模型：GdSystemConfig 子系统附加配置
 *
 */
public abstract class BaseGdSystemConfigVo extends BaseVo {

    //系统ID
    /*$column_header$ typ="System.String" $end$*/
    private String systemId;

    //所属母系统Id:默认0为主系统登录
    /*$column_header$ typ="System.String" $end$*/
    private String masterSystemId;

    //0-Icon
    /*$column_header$ typ="System.String" $end$*/
    private String url0;

    //1-登录
    /*$column_header$ typ="System.String" $end$*/
    private String url1;

    //2-主页面
    /*$column_header$ typ="System.String" $end$*/
    private String url2;

    //3-首页
    /*$column_header$ typ="System.String" $end$*/
    private String url3;

    //4-背景图
    /*$column_header$ typ="System.String" $end$*/
    private String url4;

    //5-单据编号
    /*$column_header$ typ="System.String" $end$*/
    private String url5;

    //6-短信模板
    /*$column_header$ typ="System.String" $end$*/
    private String url6;

    //7-描述
    /*$column_header$ typ="System.String" $end$*/
    private String url7;

    //8-通知
    /*$column_header$ typ="System.String" $end$*/
    private String url8;

    //9-其他
    /*$column_header$ typ="System.String" $end$*/
    private String url9;

    //首页类型
    /*$column_header$ typ="Integer" $end$*/
    private Integer homeHtmlType;

    //首页远程地址
    /*$column_header$ typ="System.String" $end$*/
    private String homeHtmlUrl;

    //是否锁定皮肤
    /*$column_header$ typ="Integer" $end$*/
    private Integer isLockSkin;

    //首页是否显示菜单
    /*$column_header$ typ="Integer" $end$*/
    private Integer isOpenMenu;

    //是否隐藏底部页签
    /*$column_header$ typ="Integer" $end$*/
    private Integer isDisTabBar;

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
     * 获得：所属母系统Id:默认0为主系统登录
     */
    public String getMasterSystemId() {
        return masterSystemId;
    }

    /**
     * 设置：所属母系统Id:默认0为主系统登录
     */
    public void setMasterSystemId(String value) {
        // No initializer: the field is null on a new object, so the 0 default in its label is not
        // applied by this class.
        this.masterSystemId = value;
    }

    /**
     * 获得：0-Icon
     */
    public String getUrl0() {
        return url0;
    }

    /**
     * 设置：0-Icon
     */
    public void setUrl0(String value) {
        // url0 to url9 are separate fields, not an array; the digit in each name is the only link
        // to the meaning in its label.
        this.url0 = value;
    }

    /**
     * 获得：1-登录
     */
    public String getUrl1() {
        return url1;
    }

    /**
     * 设置：1-登录
     */
    public void setUrl1(String value) {
        this.url1 = value;
    }

    /**
     * 获得：2-主页面
     */
    public String getUrl2() {
        return url2;
    }

    /**
     * 设置：2-主页面
     */
    public void setUrl2(String value) {
        this.url2 = value;
    }

    /**
     * 获得：3-首页
     */
    public String getUrl3() {
        return url3;
    }

    /**
     * 设置：3-首页
     */
    public void setUrl3(String value) {
        this.url3 = value;
    }

    /**
     * 获得：4-背景图
     */
    public String getUrl4() {
        return url4;
    }

    /**
     * 设置：4-背景图
     */
    public void setUrl4(String value) {
        this.url4 = value;
    }

    /**
     * 获得：5-单据编号
     */
    public String getUrl5() {
        return url5;
    }

    /**
     * 设置：5-单据编号
     */
    public void setUrl5(String value) {
        // Held as an unchecked string like the other url slots, whatever its label describes.
        this.url5 = value;
    }

    /**
     * 获得：6-短信模板
     */
    public String getUrl6() {
        return url6;
    }

    /**
     * 设置：6-短信模板
     */
    public void setUrl6(String value) {
        // Stored as given; no template placeholders are expanded here.
        this.url6 = value;
    }

    /**
     * 获得：7-描述
     */
    public String getUrl7() {
        return url7;
    }

    /**
     * 设置：7-描述
     */
    public void setUrl7(String value) {
        this.url7 = value;
    }

    /**
     * 获得：8-通知
     */
    public String getUrl8() {
        return url8;
    }

    /**
     * 设置：8-通知
     */
    public void setUrl8(String value) {
        this.url8 = value;
    }

    /**
     * 获得：9-其他
     */
    public String getUrl9() {
        return url9;
    }

    /**
     * 设置：9-其他
     */
    public void setUrl9(String value) {
        this.url9 = value;
    }

    /**
     * 获得：首页类型
     */
    public Integer getHomeHtmlType() {
        return homeHtmlType;
    }

    /**
     * 设置：首页类型
     */
    public void setHomeHtmlType(Integer value) {
        // Not linked to homeHtmlUrl here; a type may be set with no URL, or a URL with no type.
        this.homeHtmlType = value;
    }

    /**
     * 获得：首页远程地址
     */
    public String getHomeHtmlUrl() {
        return homeHtmlUrl;
    }

    /**
     * 设置：首页远程地址
     */
    public void setHomeHtmlUrl(String value) {
        // Stored verbatim without URL validation.
        this.homeHtmlUrl = value;
    }

    /**
     * 获得：是否锁定皮肤
     */
    public Integer getIsLockSkin() {
        return isLockSkin;
    }

    /**
     * 设置：是否锁定皮肤
     */
    public void setIsLockSkin(Integer value) {
        // Boxed flag: null, 0 and any other Integer are all stored; code unboxing it must guard
        // against null.
        this.isLockSkin = value;
    }

    /**
     * 获得：首页是否显示菜单
     */
    public Integer getIsOpenMenu() {
        return isOpenMenu;
    }

    /**
     * 设置：首页是否显示菜单
     */
    public void setIsOpenMenu(Integer value) {
        this.isOpenMenu = value;
    }

    /**
     * 获得：是否隐藏底部页签
     */
    public Integer getIsDisTabBar() {
        return isDisTabBar;
    }

    /**
     * 设置：是否隐藏底部页签
     */
    public void setIsDisTabBar(Integer value) {
        // Independent of isOpenMenu; no combination of the two flags is rejected here.
        this.isDisTabBar = value;
    }

    /**
     * 获得：其他配置{基础JSON配置}
     */
    public String getOtherConfig() {
        return otherConfig;
    }

    /**
     * 设置：其他配置{基础JSON配置}
     */
    public void setOtherConfig(String value) {
        // Unparsed string; invalid JSON is not detected by this class.
        this.otherConfig = value;
    }

    /*$getAndSet_footer$*/


}
