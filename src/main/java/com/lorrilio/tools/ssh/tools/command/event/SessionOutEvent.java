/*
 * Callback for session output: onMessage receives output text, onError receives error messages.
 */
package com.lorrilio.tools.ssh.tools.command.event;

/**
 * session输出监听
 */
public interface SessionOutEvent {
    void onMessage(String tempStr);

    void onError(String msg);
}
