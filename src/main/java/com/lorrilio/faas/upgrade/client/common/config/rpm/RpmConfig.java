/*
 * Versioned rpm bundle: a list of command details that getByCmd looks up.
 */
package com.lorrilio.faas.upgrade.client.common.config.rpm;

import lombok.Getter;

import java.util.Date;
import java.util.List;

@Getter
public class RpmConfig {
    private String version;
    private String explain;
    private Date updateDate;
    private List<RpmConfigDetail> list;

    public RpmConfigDetail getByCmd(String cmd) {
        // Linear scan with exact, case-sensitive equals; the first match wins and null means none.
        // A null list or item cmd throws NullPointerException.
        for (RpmConfigDetail item : this.list) {
            if (item.getCmd().equals(cmd)) {
                return item;
            }
        }
        return null;
    }
}
