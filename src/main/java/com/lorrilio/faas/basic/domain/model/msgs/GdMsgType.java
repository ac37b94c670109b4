/*
 * Adds page-opening details (id, URL and title) and a system id to the message-type entity. Each
 * is a plain field that is stored and returned unchanged.
 */
package com.lorrilio.faas.basic.domain.model.msgs;

import com.lorrilio.faas.basic.domain.model.msgs.hbm.AbstractGdMsgType;

/**
 * <p>
 * 实体对象 消息类型表
 * </p>
 *
 */
public class GdMsgType extends AbstractGdMsgType {

    /**
     * All four start as null and are set only through these setters. GdMsgRecord and GdMsgUnread
     * reach a GdMsgType through their msgSetInfo field.
     */
    private String openPageId;
    private String openPageUrl;
    private String openPageTitle;
    private String systemId;

    public String getOpenPageId() {
        return openPageId;
    }

    public void setOpenPageId(String openPageId) {
        this.openPageId = openPageId;
    }

    public String getOpenPageUrl() {
        return openPageUrl;
    }

    public void setOpenPageUrl(String openPageUrl) {
        this.openPageUrl = openPageUrl;
    }

    public String getOpenPageTitle() {
        return openPageTitle;
    }

    public void setOpenPageTitle(String openPageTitle) {
        this.openPageTitle = openPageTitle;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }
}
