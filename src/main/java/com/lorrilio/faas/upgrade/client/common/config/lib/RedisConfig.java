/*
 * Per-machine Redis entry: adds file, package, config file, service file and port to BaseConfig's
 * match fields, with getters and setters written by hand.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;

public class RedisConfig extends BaseConfig {
    private String file;
    private String pack;
    private String configFile;
    private String serviceFile;
    /**
     * Primitive int, so it reads 0 when never set, not null.
     */
    private int port;

    public String getFile() {
        return file;
    }

    public String getPack() {
        return pack;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getServiceFile() {
        return serviceFile;
    }

    public int getPort() {
        return port;
    }

    public void setServiceFile(String serviceFile) {
        this.serviceFile = serviceFile;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getConfigFile() {
        return configFile;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }
}
