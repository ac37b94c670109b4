/*
 * Binds the MySQL service screen's FXML layout, loaded as UTF-8, to a view bean.
 */
package com.lorrilio.faas.upgrade.client.apps.service.mysql.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

@FXMLView(value = "/fxmls/service/mysql/MysqlView.fxml", encoding="utf-8")
public class MysqlView extends BaseView {

}
