/*
 * Holds one Nacos service instance as read from a response: address, port, weight, health,
 * ephemeral flag and metadata, through Lombok getters.
 */
package com.lorrilio.tools.nacos.bean;

import java.util.Map;

import lombok.Getter;

/**
 * Nacos 服务实例
 */
@Getter
public class Instance {

    private String ip;

    private int port;

    /**
     * 是否临时实例
     */
    private Boolean ephemeral;

    /**
     * 权重
     */
    private double weight;

    /**
     * 是否健康
     */
    private Boolean healthy;

    /**
     * 元数据
     */
    private Map<String, String> metadata;
}
