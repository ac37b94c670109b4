/*
 * Versioned bundle with one list per component; each list holds BaseConfig subtypes, so
 * ConfigUtils.getConfig can pick the entry for a given machine. It has getters only.
 */
package com.lorrilio.faas.upgrade.client.common.config.lib;

import lombok.Getter;

import java.util.Date;
import java.util.List;

@Getter
public class LibConfig {
    private String version;
    private String explain;
    private Date updateDate;
    private List<JdkConfig> jdk;
    private List<NacosConfig> nacos;
    private List<RedisConfig> redis;
    private List<TclConfig> tcl;
    private List<NginxConfig> nginx;
    private List<PcreConfig> pcre;
    private List<NtpConfig> ntp;
    private List<FileServiceConfig> fileService;
    private List<CnFontsConfig> cnFonts;
}
