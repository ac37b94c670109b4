/*
 * Controller base that holds a Pane given from outside through setUiNode and returns no view.
 */
package com.lorrilio.faas.upgrade.client.base.action;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import javafx.scene.layout.Pane;

public abstract class BaseNodeAction extends BaseAction {

    private Pane uinode;

    public void setUiNode(Pane pane) {
        this.uinode = pane;
    }

    public Pane getUiNode() {
        return this.uinode;
    }

    @Override
    public BaseView getView() {
        return null;
    }

}
