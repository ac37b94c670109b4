/*
 * Per-machine Tcl entry: adds file, package and home path to BaseConfig's match fields.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TclConfig extends BaseConfig {
    private String file;
    private String pack;
    private String home;
}
