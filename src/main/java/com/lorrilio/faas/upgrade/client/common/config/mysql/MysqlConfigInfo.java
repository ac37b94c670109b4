/*
 * Per-machine MySQL entry: adds a file name and its rpm list to BaseConfig's match fields.
 */
package com.lorrilio.faas.upgrade.client.common.config.mysql;

import com.lorrilio.faas.upgrade.client.common.config.BaseConfig;
import lombok.Getter;

import java.util.List;

@Getter
public class MysqlConfigInfo extends BaseConfig {
    private String fileName;

    private List<String> rpmlist;
}
