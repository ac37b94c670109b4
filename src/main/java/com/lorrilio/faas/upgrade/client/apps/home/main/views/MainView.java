package com.lorrilio.faas.upgrade.client.apps.home.main.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

/**
 * 主界面View
 */
@FXMLView(value = "/fxmls/home/main/MainView.fxml",encoding = "utf-8")
public class MainView extends BaseView {

}
