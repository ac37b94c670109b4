package com.lorrilio.faas.basic.domain.model.plugins.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

/**
 * GdPluginPage 继承自 BaseModel。实体模型代码对应于表 GD_PLUGIN_PAGE。
 * 插件页面
 *
 */
public abstract class AbstractGdPluginPage extends BaseModel {

    /**
     * 页面名称
     */
    private String pageId;

    /**
     * 插件ID
     */
    private String pluginId;

    /**
     * 主页面
     */
    private String mainPage;

    /**
     * 标题/名称
     */
    private String title;

    /**
     * 页面类型 打开模式：0当前窗口1左边树双击之后new 一个新的窗口-2暂时不支持3自定义参数
     */
    private Integer pageType;

    /**
     * 基础路径
     */
    private String baseUrl;

    /**
     * The constructor
     */
    public AbstractGdPluginPage(){
    }

    /**
     * getPageId 的字段值描述 为 : 页面名称
     *
     * @return the value that mapping to the column [PAGE_ID]
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * 设置字段 PAGE_ID 的值.
     * 此字段的描述为 : 页面名称
     *
     * @param value , mapping to the column [PAGE_ID]
     */
    public void setPageId(String value) {
        // Trimmed before storing; null stays null, and a blank value becomes an empty string.
        this.pageId = null == value ? null : value.trim();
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
        // Plugin id is trimmed; no check is made that the plugin exists.
        this.pluginId = null == value ? null : value.trim();
    }

    /**
     * getMainPage 的字段值描述 为 : 主页面
     *
     * @return the value that mapping to the column [MAIN_PAGE]
     */
    public String getMainPage() {
        return mainPage;
    }

    /**
     * 设置字段 MAIN_PAGE 的值.
     * 此字段的描述为 : 主页面
     *
     * @param value , mapping to the column [MAIN_PAGE]
     */
    public void setMainPage(String value) {
        // Main page is trimmed like the other strings; nothing checks that it names an existing
        // page.
        this.mainPage = null == value ? null : value.trim();
    }

    /**
     * getTitle 的字段值描述 为 : 标题/名称
     *
     * @return the value that mapping to the column [TITLE]
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置字段 TITLE 的值.
     * 此字段的描述为 : 标题/名称
     *
     * @param value , mapping to the column [TITLE]
     */
    public void setTitle(String value) {
        // Title is trimmed, so surrounding spaces never reach the TITLE column through this
        // setter.
        this.title = null == value ? null : value.trim();
    }

    /**
     * getPageType 的字段值描述 为 : 页面类型 打开模式：0当前窗口1左边树双击之后new 一个新的窗口-2暂时不支持3自定义参数
     *
     * @return the value that mapping to the column [PAGE_TYPE]
     */
    public Integer getPageType() {
        return pageType;
    }

    /**
     * 设置字段 PAGE_TYPE 的值.
     * 此字段的描述为 : 页面类型 打开模式：0当前窗口1左边树双击之后new 一个新的窗口-2暂时不支持3自定义参数
     *
     * @param value , mapping to the column [PAGE_TYPE]
     */
    public void setPageType(Integer value) {
        // Stored unchanged; null is allowed, and no range check limits it to the open modes listed
        // above.
        this.pageType = value;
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
        // Base path is trimmed at both ends only; inner text is kept as given.
        this.baseUrl = null == value ? null : value.trim();
    }
}
