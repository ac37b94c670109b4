/*
 * Remote reply with an untyped data payload, left for callers to cast.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

/**
 * 远程接口返回值
 */
public class Result extends CommonResult {
    private Object data;

    public Object getData() {
        return data;
    }
}
