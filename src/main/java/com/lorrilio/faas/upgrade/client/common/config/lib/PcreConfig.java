/*
 * Per-machine PCRE entry: adds file and package names to BaseConfig's match fields, with getters
 * and setters written by hand rather than generated.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;

public class PcreConfig extends BaseConfig {
    private String file;
    private String pack;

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
}
