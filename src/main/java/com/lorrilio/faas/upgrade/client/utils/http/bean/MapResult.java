/*
 * Remote reply whose data payload is a plain string-keyed map, with no wrapper object around it.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

import java.util.Map;

/**
 * 远程接口返回值
 */
public class MapResult extends CommonResult {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
