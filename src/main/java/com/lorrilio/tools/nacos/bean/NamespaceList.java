/*
 * Wraps the namespace list returned by the Nacos console endpoint.
 */
package com.lorrilio.tools.nacos.bean;

import java.util.List;

import lombok.Getter;

/**
 * Nacos 命名空间列表：GET /nacos/v1/console/namespaces
 */
@Getter
public class NamespaceList {

    private List<Namespace> data;
}
