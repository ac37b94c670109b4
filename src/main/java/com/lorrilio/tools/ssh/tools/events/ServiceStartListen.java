/*
 * Install-status callback: progress text via onMessage, failures via onError, completion via
 * onSuccess.
 */
package com.lorrilio.tools.ssh.tools.events;

/**
 * 安装执行状态监听
 */
public interface ServiceStartListen {

    void onMessage(String tempStr);

    void onError(String msg);

    void onSuccess();
}
