package com.lorrilio.tools.nacos.bean;

import java.util.List;

import lombok.Getter;

/**
 * Nacos 服务列表：GET /nacos/v1/ns/service/list
 */
@Getter
public class ServiceList {

    /**
     * 服务总数
     */
    private int count;

    /**
     * 服务名
     */
    private List<String> doms;
}
