/*
 * Extends the framework's base user form with a wsTokenId string, a mobile number and an integer
 * user type.
 */
package com.lorrilio.faas.upgrade.client.modules.users;

import com.lorrilio.framework.boot.forms.user.BaseUserForm;

/**
 * 用户信息bean
 */
public class User extends BaseUserForm {

    private String wsTokenId;

    private String mobile;

    /**
     * Primitive int, so a user type that was never set reads as 0 rather than null.
     */
    private int userType;

    public String getWsTokenId() {
        return wsTokenId;
    }

    public void setWsTokenId(String wsTokenId) {
        this.wsTokenId = wsTokenId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
