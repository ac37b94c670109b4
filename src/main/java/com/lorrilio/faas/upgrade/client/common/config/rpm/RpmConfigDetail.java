/*
 * One command's rpm details: explanation, path and per-machine info entries.
 */
package com.lorrilio.faas.upgrade.client.common.config.rpm;

import lombok.Getter;

import java.util.List;

@Getter
public class RpmConfigDetail {
    private String cmd;
    private String explain;
    private String path;
    private List<RpmConfigInfo> info;
}
