/*
 * Remote reply whose data payload is a ListInfo wrapping a list of maps.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

/**
 * 远程接口返回值
 */
public class ListResult extends CommonResult {
    private ListInfo data;

    public ListInfo getData() {
        return data;
    }
}
