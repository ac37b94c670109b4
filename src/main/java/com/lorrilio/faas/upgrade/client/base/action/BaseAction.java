/*
 * Base for FXML controllers that Spring can also inject with the application context and
 * environment. Subclasses supply getView and may override the empty lifecycle hooks.
 */
package com.lorrilio.faas.upgrade.client.base.action;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.stage.Window;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.Environment;

/**
 * <>对应页面fxml
 */
public abstract class BaseAction implements Initializable {

    /**
     * The logger is named after the concrete subclass, not BaseAction.
     */
    protected final Log log = LogFactory.getLog(getClass());

    @Autowired
    protected ApplicationContext applicationContext;

    @Autowired
    protected Environment environment;

    /**
     * Filled only when the FXML declares a root node with fx:id "root".
     */
    @FXML
    protected Node root;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    public abstract BaseView getView();

    /**
     * Returns null while root has not been injected, so a controller whose FXML has no root node
     * gets no window.
     */
    public Window getWindow() {
        if (null == root) {
            return null;
        }
        return root.getScene().getWindow();
    }

    /**
     * Empty lifecycle hooks that subclasses override as needed.
     */
    public void onCreate() {
    }

    public void onShow() {
    }

    public void onClose() {
    }
}
