/*
 * Static holder for the developer, developer-centre and file-service base URLs read from the
 * Spring Environment. The values stay null until init runs, so init must be called once the Spring
 * context can hand out beans. The setters can later replace any value, and getters return whatever
 * was set last.
 */
package com.lorrilio.faas.upgrade.client.common;

import com.lorrilio.faas.upgrade.client.utils.BeanFactory;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import org.springframework.core.env.Environment;

public class AppProperty {
    private static String devUrl;
    private static String centerUrl;
    private static String fileUrl;

    public static final String VERSION_FILE = "/application-upgrade.properties";
    public static final String DATEVERSION_FILE = "/version";

    /**
     * The centre and file URLs fall back to built-in defaults when their properties are absent.
     * The dev URL has no default and may stay null.
     */
    public static void init() {
        Environment environment = BeanFactory.getBean(Environment.class);
        devUrl = environment.getProperty("com.lorrilio.dev.url");
        centerUrl =  environment.getProperty("com.lorrilio.devCenter.url", "https://devcenter.example");
        fileUrl =  environment.getProperty("com.lorrilio.fileService.url", "http://files.example/fileservice");
    }

    public static  String getDevUrl() {
        return devUrl;
    }
    public static String getCenterUrl() {
        return centerUrl;
    }
    /**
     * Returns null when no centre URL is set, so callers must check before fetching the image.
     */
    public static String getRandomUrl() {
        if (StringUtil.isBlank(centerUrl)) {
            return null;
        }
        return  centerUrl+ "/authimg.img";
    }
    public static String getFileUrl() {
        return fileUrl;
    }

    public static void setDevUrl(String url) {
        devUrl = url;
    }
    public static void setCenterUrl(String url) {
        centerUrl = url;
    }
    public static void setFileUrl(String url) {
        fileUrl = url;
    }
}
