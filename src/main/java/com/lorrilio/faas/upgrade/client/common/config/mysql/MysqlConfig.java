/*
 * Versioned MySQL bundle: master and slave config text plus a list of per-machine entries.
 */
package com.lorrilio.faas.upgrade.client.common.config.mysql;

import lombok.Getter;

import java.util.Date;
import java.util.List;

@Getter
public class MysqlConfig {
    private String version;
    private String explain;
    private Date updateDate;
    private String masterConf;
    private String slaveConf;
    private List<MysqlConfigInfo> list;
}
