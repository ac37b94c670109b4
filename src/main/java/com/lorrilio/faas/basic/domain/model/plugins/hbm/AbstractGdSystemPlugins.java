package com.lorrilio.faas.basic.domain.model.plugins.hbm;

import com.lorrilio.faas.basic.domain.model.plugins.GdSystemPluginsId;
import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * GdSystemPlugins 继承自 BaseModel。实体模型代码对应于表 GD_SYSTEM_PLUGINS。
 * 系统插件关联表
 *
 */
public abstract class AbstractGdSystemPlugins extends BaseModel {

    /**
     * Composite key. The pluginId and systemId fields mirror its two parts, and the setters keep
     * both copies in step.
     */
    private GdSystemPluginsId id;

    /**
     * 插件ID
     */
    private String pluginId;

    /**
     * 来源系统id
     */
    private String systemId;

    /**
     * 添加时间
     */
    private Date addTime;

    /**
     * The constructor
     */
    public AbstractGdSystemPlugins(){
    }

    /**
     * 获取复合主键
     *
     * @return the complex primary key
     */
    public GdSystemPluginsId getId() {
        return id;
    }

    /**
     * 设置复合主键，并同步 pluginId 与 systemId.
     *
     * @param value , the complex primary key
     */
    public void setId(GdSystemPluginsId value) {
        this.id = value;
        // A null key also clears both mirrored fields, so getPluginId and getSystemId then return
        // null.
        if(null != value){
            this.pluginId = value.getPluginId();
            this.systemId = value.getSystemId();
        } else {
            this.pluginId = null;
            this.systemId = null;
        }
    }

    /**
     * getSystemId 的字段值描述 为 : The reference for single primary field
     *
     * @return the value that mapping to the column [SYSTEM_ID]
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * 设置字段 SYSTEM_ID 的值.
     * 此字段的描述为 : The reference for single primary field
     *
     * @param value , mapping to the column [SYSTEM_ID]
     */
    public void setSystemId(String value) {
        // Stored as given, without trimming, unlike the string setters of the other models.
        this.systemId = value;
        // The key is created on demand, so the two parts can be set in either order; the second
        // call fills in the existing key.
        if(null == this.id){
            this.id = new GdSystemPluginsId();
        }
        this.id.setSystemId(value);
    }

    /**
     * getPluginId 的字段值描述 为 : The reference for single primary field
     *
     * @return the value that mapping to the column [PLUGIN_ID]
     */
    public String getPluginId() {
        return pluginId;
    }

    /**
     * 设置字段 PLUGIN_ID 的值.
     * 此字段的描述为 : The reference for single primary field
     *
     * @param value , mapping to the column [PLUGIN_ID]
     */
    public void setPluginId(String value) {
        // Mirrors setSystemId: no trimming, and the key is created if absent.
        this.pluginId = value;
        if(null == this.id){
            this.id = new GdSystemPluginsId();
        }
        this.id.setPluginId(value);
    }

    /**
     * getAddTime 的字段值描述 为 : 添加时间
     *
     * @return the value that mapping to the column [ADD_TIME]
     */
    public Date getAddTime() {
        return addTime;
    }

    /**
     * 设置字段 ADD_TIME 的值.
     * 此字段的描述为 : 添加时间
     *
     * @param value , mapping to the column [ADD_TIME]
     */
    public void setAddTime(Date value) {
        this.addTime = value;
    }
}
