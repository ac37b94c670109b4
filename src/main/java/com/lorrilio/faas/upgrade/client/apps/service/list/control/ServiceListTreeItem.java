/*
 * Tree node that shows a server-type name and also holds that type's code, which is set after
 * construction.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.control;

import javafx.scene.control.TreeItem;

public class ServiceListTreeItem extends TreeItem<String> {
    private String code;
    public ServiceListTreeItem(String value) {
        super(value);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
