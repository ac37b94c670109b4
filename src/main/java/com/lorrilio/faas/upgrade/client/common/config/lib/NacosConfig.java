/*
 * Per-machine Nacos entry: adds file, package, service file, a main port and otherPorts text to
 * BaseConfig's match fields.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NacosConfig extends BaseConfig {
    private String file;
    private String pack;
    private String serviceFile;
    private int port;
    private String otherPorts;
}
