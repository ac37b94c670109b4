package com.lorrilio.faas.basic.domain.model.plugins.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdPluginResources 继承自 BaseModel。实体模型代码对应于表 GD_PLUGIN_RESOURCES。
 * 插件资源表
 *
 */
public abstract class AbstractGdPluginResources extends BaseModel {

    /**
     * 资源路径
     */
    private String resourcePath;

    /**
     * 插件ID
     */
    private String pluginId;

    /**
     * The constructor
     */
    public AbstractGdPluginResources(){
    }

    /**
     * getResourcePath 的字段值描述 为 : 资源路径
     *
     * @return the value that mapping to the column [RESOURCE_PATH]
     */
    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * 设置字段 RESOURCE_PATH 的值.
     * 此字段的描述为 : 资源路径
     *
     * @param value , mapping to the column [RESOURCE_PATH]
     */
    public void setResourcePath(String value) {
        // Trimmed at both ends only; separators and inner spaces stay, so " /a b/c " is stored as
        // "/a b/c".
        this.resourcePath = null == value ? null : value.trim();
    }

    /**
     * getPluginId 的字段值描述 为 : 插件ID
     *
     * @return the value that mapping to the column [PLUGIN_ID]
     */
    public String getPluginId() {
        return pluginId;
    }

    /**
     * 设置字段 PLUGIN_ID 的值.
     * 此字段的描述为 : 插件ID
     *
     * @param value , mapping to the column [PLUGIN_ID]
     */
    public void setPluginId(String value) {
        // Plugin id is trimmed; null stays null.
        this.pluginId = null == value ? null : value.trim();
    }
}
