/*
 * Checked exception for failed remote calls, with static helpers that build and throw it in a
 * single statement.
 */
package com.lorrilio.faas.upgrade.client.utils.http.exception;

import com.lorrilio.framework.boot.utils.utils.StringUtil;

/**
 * 远程调用异常
 */
public class HttpRemoteException extends Exception {
    public HttpRemoteException(String message) {
        super(message);
    }

    public HttpRemoteException(String message, Exception e) {
        super(message, e);
    }

    /************************* 工具方法 ****************************/

    public static void throwException(String message) throws HttpRemoteException {
        throw new HttpRemoteException(message);
    }

    public static void throwException(String message, Object... adv) throws HttpRemoteException {
        // A null message goes to the one-argument overload, which throws at once, so
        // StringUtil.replace below never receives null.
        if (null == message) throwException(message);
        // Fills the adv values into the message through StringUtil.replace before throwing.
        throwException(StringUtil.replace(message, adv));
    }
}
