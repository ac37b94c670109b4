/*
 * Remote reply for the upgrade call, whose data payload is an UpGradeBeanInfo carrying the
 * inherited map and the fileUrl.
 */
package com.lorrilio.faas.upgrade.client.utils.http.bean.upgrade;

import com.lorrilio.faas.upgrade.client.utils.http.bean.CommonResult;

/**
 * 远程接口返回值
 */
public class UpGradeResult extends CommonResult {
    private UpGradeBeanInfo data;

    public UpGradeBeanInfo getData() {
        return data;
    }
}
