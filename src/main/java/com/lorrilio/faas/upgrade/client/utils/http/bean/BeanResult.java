/*
 * Remote reply whose data payload is a BeanInfo wrapping one map.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

/**
 * 远程接口返回值
 */
public class BeanResult extends CommonResult {
    private BeanInfo data;

    public BeanInfo getData() {
        return data;
    }
}
