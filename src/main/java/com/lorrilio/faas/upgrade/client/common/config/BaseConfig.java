/*
 * Base for entries chosen per machine: arch, os and osNo each hold comma-separated values, which
 * ConfigUtils expands into every combination when matching a machine.
 */
package com.lorrilio.faas.upgrade.client.common.config;

public class BaseConfig {
    /**
     * 适用机器CPU指令集，同一个配置下可使用逗号分隔
     */
    private String arch;

    /**
     * 适用机器操作系统，同一个配置下可使用逗号分隔
     */
    private String os;

    /**
     * 适用机器操作系统版本号，同一个配置下可使用逗号分隔
     */
    private String osNo;

    public String getArch() {
        return arch;
    }

    public String getOs() {
        return os;
    }

    public String getOsNo() {
        return osNo;
    }
}
