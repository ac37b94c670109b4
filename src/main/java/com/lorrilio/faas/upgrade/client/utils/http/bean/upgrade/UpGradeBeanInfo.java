/*
 * Payload of the upgrade reply: the inherited map plus a fileUrl string, both exposed only through
 * getters.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean.upgrade;

import com.lorrilio.faas.upgrade.client.utils.http.bean.BeanInfo;

/**
 * 模型数据
 */
public class UpGradeBeanInfo extends BeanInfo {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
