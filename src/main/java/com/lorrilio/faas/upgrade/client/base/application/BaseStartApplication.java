/*
 * Spring Boot entry point for the JavaFX client, built on the JavaFX support base class and with
 * scheduling enabled. It scans only comps, config, controller, action and views packages under
 * com. Once the Spring context is ready and before the first view is shown, it passes the context
 * to BeanFactory and then runs InitApplication.
 */
package com.lorrilio.faas.upgrade.client.base.application;

import com.lorrilio.faas.upgrade.client.common.InitApplication;
import com.lorrilio.faas.upgrade.client.utils.BeanFactory;

import de.felixroske.jfxsupport.AbstractJavaFxApplicationSupport;

import javafx.stage.Stage;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * <>程序启动类
 */
@SpringBootApplication
@EnableAutoConfiguration
@ComponentScan({"com.**.comps", "com.**.config", "com.**.controller", "com.**.action", "com.**.views"})
@EnableScheduling
public abstract class BaseStartApplication extends AbstractJavaFxApplicationSupport {

    @Override
    public void start(Stage primaryStage) throws Exception {
        super.start(primaryStage);
    }

    @Override
    public void beforeInitialView(Stage stage, ConfigurableApplicationContext ctx) {
        // The support class's own step runs first, then BeanFactory is given the context before
        // InitApplication.init is called.
        super.beforeInitialView(stage, ctx);
        BeanFactory.init(ctx);
        InitApplication.init();
    }

    @Override
    public void init() throws Exception {
        super.init();
    }
}
