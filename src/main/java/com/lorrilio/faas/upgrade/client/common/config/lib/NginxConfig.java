/*
 * Per-machine nginx entry: adds file, package, config and service files, plus a separate
 * dependency file and package, to BaseConfig's match fields.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NginxConfig extends BaseConfig {
    private String file;
    private String pack;
    private String configFile;
    private String serviceFile;
    private String dependFile;
    private String dependPack;
}
