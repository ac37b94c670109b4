package com.lorrilio.tools.nacos.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

/**
 * Nacos 服务的实例列表：GET /nacos/v1/ns/instance/list
 */
@Getter
public class InstanceList {

    /**
     * 服务名（Nacos 1.x 才返回）
     */
    private String dom;

    /**
     * 分组@@服务名
     */
    private String name;

    /**
     * 缓存时间(ms)
     */
    private long cacheMillis;

    /**
     * 服务元数据（Nacos 1.x 才返回，2.x 时为空）
     */
    private Map<String, String> metadata = new HashMap<>();

    private List<Instance> hosts = new ArrayList<>();

    /**
     * Nacos 2.x sends no dom, so the service name is then taken from name after "@@".
     */
    public String getDom() {
        if (null != dom || null == name) {
            return dom;
        }
        int index = name.indexOf("@@");
        return index < 0 ? name : name.substring(index + 2);
    }
}
