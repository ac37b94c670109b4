package com.lorrilio.faas.basic.domain.model.plugins.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

import java.util.Date;

/**
 * GdPluginLincese 继承自 BaseModel。实体模型代码对应于表 GD_PLUGIN_LINCESE。
 * 新插件注册授权表
 *
 */
public abstract class AbstractGdPluginLincese extends BaseModel {

    /**
     * 插件ID
     */
    private String pluginId;

    /**
     * 第三方注册请求id
     */
    private String requestId;

    /**
     * 插件使用授权码
     */
    private String linceseCode;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 最后使用时间
     */
    private Date lastTime;

    /**
     * 来源系统id
     */
    private String systemId;

    /**
     * The constructor
     */
    public AbstractGdPluginLincese(){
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
        // Trimmed before storing, so " p1 " is kept as "p1"; null stays null.
        this.pluginId = null == value ? null : value.trim();
    }

    /**
     * getRequestId 的字段值描述 为 : 第三方注册请求id
     *
     * @return the value that mapping to the column [REQUEST_ID]
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 设置字段 REQUEST_ID 的值.
     * 此字段的描述为 : 第三方注册请求id
     *
     * @param value , mapping to the column [REQUEST_ID]
     */
    public void setRequestId(String value) {
        // Trimmed like the plugin id; the request id format is not checked.
        this.requestId = null == value ? null : value.trim();
    }

    /**
     * getLinceseCode 的字段值描述 为 : 插件使用授权码
     *
     * @return the value that mapping to the column [LINCESE_CODE]
     */
    public String getLinceseCode() {
        return linceseCode;
    }

    /**
     * 设置字段 LINCESE_CODE 的值.
     * 此字段的描述为 : 插件使用授权码
     *
     * @param value , mapping to the column [LINCESE_CODE]
     */
    public void setLinceseCode(String value) {
        // The usage code is trimmed at both ends, so later comparisons see no surrounding
        // whitespace; its content is not checked.
        this.linceseCode = null == value ? null : value.trim();
    }

    /**
     * getUpdateTime 的字段值描述 为 : 更新时间
     *
     * @return the value that mapping to the column [UPDATE_TIME]
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置字段 UPDATE_TIME 的值.
     * 此字段的描述为 : 更新时间
     *
     * @param value , mapping to the column [UPDATE_TIME]
     */
    public void setUpdateTime(Date value) {
        // The caller's Date object is kept, not copied, so changing it later also changes this
        // field; null is allowed.
        this.updateTime = value;
    }

    /**
     * getLastTime 的字段值描述 为 : 最后使用时间
     *
     * @return the value that mapping to the column [LAST_TIME]
     */
    public Date getLastTime() {
        return lastTime;
    }

    /**
     * 设置字段 LAST_TIME 的值.
     * 此字段的描述为 : 最后使用时间
     *
     * @param value , mapping to the column [LAST_TIME]
     */
    public void setLastTime(Date value) {
        // Same as the update time: the Date reference is kept as passed, and null is allowed.
        this.lastTime = value;
    }

    /**
     * getSystemId 的字段值描述 为 : 来源系统id
     *
     * @return the value that mapping to the column [SYSTEM_ID]
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * 设置字段 SYSTEM_ID 的值.
     * 此字段的描述为 : 来源系统id
     *
     * @param value , mapping to the column [SYSTEM_ID]
     */
    public void setSystemId(String value) {
        // System id is trimmed like the other string fields.
        this.systemId = null == value ? null : value.trim();
    }
}
