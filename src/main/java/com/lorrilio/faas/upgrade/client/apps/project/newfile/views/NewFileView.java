package com.lorrilio.faas.upgrade.client.apps.project.newfile.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

/**
 * 新建文件窗口View
 */
@FXMLView(value = "/fxmls/project/newfile/NewFileView.fxml",encoding = "utf-8")
public class NewFileView extends BaseView {
}
