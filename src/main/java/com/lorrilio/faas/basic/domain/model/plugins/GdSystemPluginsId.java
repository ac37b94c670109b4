/*
 * Holds the two-part key of a plugin row: the source system id and the plugin id.
 */
package com.lorrilio.faas.basic.domain.model.plugins;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdSystemPluginsId 继承自 BaseModel。实体模型代码对应于表 GD_SYSTEM_PLUGINS。
 * The complex primary fields for model GdSystemPlugins
 *
 */
public class GdSystemPluginsId extends BaseModel {

    /**
     * 来源系统id
     */
    private String systemId;

    /**
     * 插件ID
     */
    private String pluginId;

    public String getSystemId() {
        return systemId;
    }

    /**
     * Both setters trim the value and keep null, so " P01 " is stored as "P01".
     */
    @Deprecated
    public void setSystemId(String systemId) {
        this.systemId = null == systemId ? null : systemId.trim();
    }

    public String getPluginId() {
        return pluginId;
    }

    @Deprecated
    public void setPluginId(String pluginId) {
        this.pluginId = null == pluginId ? null : pluginId.trim();
    }

    /**
     * The constructor
     */
    public GdSystemPluginsId(){
    }
}
