/*
 * Tree node that holds a data object as meta and, for child nodes, its parent node's data object.
 * The displayed text is set separately through setValue.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.action.bean;

import javafx.scene.control.TreeItem;

/**
 * @Desc 自定义 左侧树形菜单
 *
 */
public class GuTreeItem extends TreeItem<String> {

    /** 属于那个类 **/
    private Object meta;

    /** 父节点的META数据 **/
    private Object parent;

    public GuTreeItem(Object meta) {
        this.meta = meta;
    }

    public GuTreeItem(Object meta, Object parent) {
        this.meta = meta;
        this.parent = parent;
    }

    public Object getParentMeta() {
        return parent;
    }

    public Object getMeta() {
        return meta;
    }
}
