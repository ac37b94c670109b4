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

    /**
     * The constructor
     * @param systemId , mapping to the column [SYSTEM_ID]
     * @param pluginId , mapping to the column [PLUGIN_ID]
     */
    public GdSystemPluginsId(String systemId,String pluginId){
        this.systemId = systemId;
        this.pluginId = pluginId;
    }

    @Override
    public int hashCode() {
        int hash = 17;

        hash = 37 * hash + (null == getSystemId() ? 0 : getSystemId().hashCode());
        hash = 37 * hash + (null == getPluginId() ? 0 : getPluginId().hashCode());

        return hash;
    }

    @Override
    public boolean equals(Object obj) {

        if(this == obj){
            return true;
        }
        if(null == obj){
            return false;
        }
        if(!(obj instanceof GdSystemPluginsId)){
            return false;
        }

        GdSystemPluginsId other = (GdSystemPluginsId)obj;

        if(!isEqual(this.getSystemId(),other.getSystemId())){
            return false;
        }
        if(!isEqual(this.getPluginId(),other.getPluginId())){
            return false;
        }

        return true;
    }

    private boolean isEqual(Object o1,Object o2){
        if(o1 == o2){
            return true;
        }
        if(null != o1 && null != o2){
            if(o1.equals(o2)){
                return true;
            }
        }
        return false;
    }
}
