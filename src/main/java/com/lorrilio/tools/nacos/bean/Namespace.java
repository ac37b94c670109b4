package com.lorrilio.tools.nacos.bean;

import lombok.Getter;

/**
 * Nacos 命名空间
 */
@Getter
public class Namespace {

    /**
     * 命名空间ID，public 为空字符串
     */
    private String namespace;

    /**
     * 命名空间名称
     */
    private String namespaceShowName;
}
