/*
 * Binds the Nacos service FXML layout, read as UTF-8, to a view that adds no behaviour of its own.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nacos.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

@FXMLView(value = "/fxmls/service/nacos/NacosView.fxml", encoding = "utf-8")
public class NacosView extends BaseView {

	
}
