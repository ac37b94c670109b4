/*
 * Holds the data payload of a remote reply as a single string-keyed map of values.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

import java.util.Map;

/**
 * 模型数据
 */
public class BeanInfo {
    private Map<String, Object> bean;

    public Map<String, Object> getBean() {
        return this.bean;
    }
}
