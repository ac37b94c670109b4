/*
 * View class bound by its FXMLView annotation to the service-list FXML layout, read as UTF-8, with
 * all behaviour inherited from BaseView.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

@FXMLView(value = "/fxmls/service/list/ServiceListView.fxml", encoding = "utf-8")
public class ServiceListView extends BaseView {

}
