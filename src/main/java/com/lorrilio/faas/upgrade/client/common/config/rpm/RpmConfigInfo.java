/*
 * Per-machine rpm entry with file name and version; force is primitive, so it defaults to false.
 */
package com.lorrilio.faas.upgrade.client.common.config.rpm;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;
import lombok.Getter;

@Getter
public class RpmConfigInfo extends BaseConfig {
    private String fileName;
    private String version;
    private boolean force;
}
