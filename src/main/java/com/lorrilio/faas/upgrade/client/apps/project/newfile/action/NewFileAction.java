/*
 * Controller for the new-file window; Spring injects the NewFileView bean, and getView returns it
 * as this controller's view.
 */
package com.lorrilio.faas.upgrade.client.apps.project.newfile.action;

import com.lorrilio.faas.upgrade.client.apps.project.newfile.views.NewFileView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLController;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 新建文件窗口页面引进
 */
@FXMLController
public class NewFileAction extends BaseAction {

    @Autowired
    private NewFileView newFileView;

    @Override
    public BaseView getView() {
        return newFileView;
    }

}
