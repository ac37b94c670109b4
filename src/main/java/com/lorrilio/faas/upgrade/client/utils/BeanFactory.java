/*
 * Gives static access to a Spring ApplicationContext for code outside Spring injection. init must
 * run before any getBean call; until then the context field is null and every lookup throws a
 * NullPointerException.
 */
package com.lorrilio.faas.upgrade.client.utils;

import org.springframework.context.ApplicationContext;

public class BeanFactory {

    private static ApplicationContext applicationContext;

    public static void init(ApplicationContext context) {
        applicationContext = context;
    }

    public static <T> T getBean(String name) {
        return (T) applicationContext.getBean(name);
    }

    public static <T> T getBean(String name, Class<T> clazz) {
        return (T) applicationContext.getBean(name);
    }

    public static <T> T getBean(Class<T> clazz) {
        return applicationContext.getBean(clazz);
    }
}
