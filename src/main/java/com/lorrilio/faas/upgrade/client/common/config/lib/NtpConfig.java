/*
 * Per-machine NTP entry: adds an rpm package, master and client files, and a service IP to
 * BaseConfig's match fields.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NtpConfig extends BaseConfig {
    private String rpmPack;
    private String masterFile;
    private String clientFile;
    private String serviceIp;
}
