package com.lorrilio.faas.basic.domain.model.plugins.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdPluginAuth 继承自 BaseModel。实体模型代码对应于表 GD_PLUGIN_AUTH。
 * 新插件权限
 *
 */
public abstract class AbstractGdPluginAuth extends BaseModel {

    /**
     * 操作
     */
    private String action;

    /**
     * 页面ID
     */
    private String pageId;

    /**
     * 方法
     */
    private String method;

    /**
     * 插件ID
     */
    private String pluginId;

    /**
     * 基础路径
     */
    private String baseUrl;

    /**
     * 权限标志
     */
    private String authType;

    /**
     * 权限显示内容
     */
    private String authTypeName;

    /**
     * The constructor
     */
    public AbstractGdPluginAuth(){
    }

    /**
     * getAction 的字段值描述 为 : 操作
     *
     * @return the value that mapping to the column [ACTION]
     */
    public String getAction() {
        return action;
    }

    /**
     * 设置字段 ACTION 的值.
     * 此字段的描述为 : 操作
     *
     * @param value , mapping to the column [ACTION]
     */
    public void setAction(String value) {
        // Trims surrounding whitespace before storing, so " view " is kept as "view". Null stays
        // null and is not turned into an empty string. Every string setter in this class follows
        // the same rule.
        this.action = null == value ? null : value.trim();
    }

    /**
     * getPageId 的字段值描述 为 : 页面ID
     *
     * @return the value that mapping to the column [PAGE_ID]
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * 设置字段 PAGE_ID 的值.
     * 此字段的描述为 : 页面ID
     *
     * @param value , mapping to the column [PAGE_ID]
     */
    public void setPageId(String value) {
        // Trimmed like action, so a value of only spaces becomes an empty string, not null.
        this.pageId = null == value ? null : value.trim();
    }

    /**
     * getMethod 的字段值描述 为 : 方法
     *
     * @return the value that mapping to the column [METHOD]
     */
    public String getMethod() {
        return method;
    }

    /**
     * 设置字段 METHOD 的值.
     * 此字段的描述为 : 方法
     *
     * @param value , mapping to the column [METHOD]
     */
    public void setMethod(String value) {
        // Only trimmed; case is left as given, so "get" and "GET" remain different values.
        this.method = null == value ? null : value.trim();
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
        // Trimmed only; this class does not check that the plugin id exists anywhere else.
        this.pluginId = null == value ? null : value.trim();
    }

    /**
     * getBaseUrl 的字段值描述 为 : 基础路径
     *
     * @return the value that mapping to the column [BASE_URL]
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 设置字段 BASE_URL 的值.
     * 此字段的描述为 : 基础路径
     *
     * @param value , mapping to the column [BASE_URL]
     */
    public void setBaseUrl(String value) {
        // Trimmed at both ends only; inner characters and any trailing slash are kept as given.
        this.baseUrl = null == value ? null : value.trim();
    }

    /**
     * getAuthType 的字段值描述 为 : 权限标志
     *
     * @return the value that mapping to the column [AUTH_TYPE]
     */
    public String getAuthType() {
        return authType;
    }

    /**
     * 设置字段 AUTH_TYPE 的值.
     * 此字段的描述为 : 权限标志
     *
     * @param value , mapping to the column [AUTH_TYPE]
     */
    public void setAuthType(String value) {
        // Stored as free text after trimming; no set of allowed flag values is enforced here.
        this.authType = null == value ? null : value.trim();
    }

    /**
     * getAuthTypeName 的字段值描述 为 : 权限显示内容
     *
     * @return the value that mapping to the column [AUTH_TYPE_NAME]
     */
    public String getAuthTypeName() {
        return authTypeName;
    }

    /**
     * 设置字段 AUTH_TYPE_NAME 的值.
     * 此字段的描述为 : 权限显示内容
     *
     * @param value , mapping to the column [AUTH_TYPE_NAME]
     */
    public void setAuthTypeName(String value) {
        // Display text is trimmed too, so leading spaces added for layout are removed.
        this.authTypeName = null == value ? null : value.trim();
    }
}
