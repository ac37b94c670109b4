/*
 * Per-machine font entry: adds the file to use to the arch, os and version match fields from
 * BaseConfig.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;

public class CnFontsConfig extends BaseConfig {
    private String file;
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
