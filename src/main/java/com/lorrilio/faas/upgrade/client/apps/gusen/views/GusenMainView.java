package com.lorrilio.faas.upgrade.client.apps.gusen.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

/**
 * @className: GusenMainView
 * @description: Gusen主界面视图
 **/
@FXMLView(value = "/fxmls/gusen/GusenMainView.fxml", encoding = "utf-8")
public class GusenMainView extends BaseView {
}
