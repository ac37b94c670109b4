package com.lorrilio.tools.ssh.bean.base;

/**
 * 操作系统类型
 */
public enum OsType {
    /**
     * 未知
     */
    UnKnow,

    /**
     * CentOS 发行版
     */
    CentOS,

    /**
     * Ubuntu 发行版
     */
    Ubuntu,
}
