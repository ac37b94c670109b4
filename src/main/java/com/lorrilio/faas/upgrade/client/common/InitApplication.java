/*
 * Runs startup setup: first loads the URL settings into AppProperty, then installs a new
 * CookieManager as the JVM-wide default cookie handler.
 */
package com.lorrilio.faas.upgrade.client.common;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * description: 初始化类
 */
public class InitApplication {

    public static void init() {
        //设置参数
        AppProperty.init();
        registerCookieManager();
    }

    private static void registerCookieManager() {
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
    }
}
