/*
 * Holds a remote reply's data payload as a list of string-keyed maps, one map per record.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean;

import java.util.List;
import java.util.Map;

/**
 * 模型数据
 */
public class ListInfo {
    private List<Map<String, Object>> list;

    public List<Map<String, Object>> getList() {
        return this.list;
    }
}
