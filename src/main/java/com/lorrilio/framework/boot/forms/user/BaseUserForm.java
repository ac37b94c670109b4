/*
 * Holds a user name exposed only through a getter; nothing in this class sets it.
 */
package com.lorrilio.framework.boot.forms.user;

/**
 * 登录用户基类
 *
 */
public class BaseUserForm {

    /**
     * 用户名
     */
    private String userName;

    public String getUserName() {
        return userName;
    }
}
