/*
 * Maps the Nginx service screen to its FXML layout, read as UTF-8.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nginx.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

@FXMLView(value = "/fxmls/service/nginx/NginxView.fxml", encoding = "utf-8")
public class NginxView extends BaseView {
}
