/*
 * Empty abstract base that form classes extend; it carries no fields or logic.
 */
package com.lorrilio.framework.boot.forms.form;

/**
 * 表单(Vo)基类
 *
 */
public abstract class BaseVo {

    public BaseVo() {
    }
}
