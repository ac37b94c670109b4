/*
 * Describes one left-side menu entry as five plain strings: an id, an icon name, a node name, a
 * view name and a use mode. Each has a getter and setter with no checks, so any field may be null
 * or empty. Callers must handle that case themselves.
 */
package com.lorrilio.faas.upgrade.client.modules.menu;

/**
 * 左侧菜单实体
 */
public class LeftMenu {
    //  id
    private String id;
    //  图标名称
    private String icon;
    //  节点名称
    private String name;
    //  视图名称
    private String view;
    // 使用模式
    private String useMode;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getUseMode() {
        return useMode;
    }

    public void setUseMode(String useMode) {
        this.useMode = useMode;
    }
}
