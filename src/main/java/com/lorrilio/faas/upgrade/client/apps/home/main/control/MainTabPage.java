/*
 * A Tab that keeps its LeftMenu and, on setMenu, takes that menu's name as its title and an
 * IconFont of its icon, with no size or colour set here, as its graphic.
 */
package com.lorrilio.faas.upgrade.client.apps.home.main.control;

import com.lorrilio.faas.upgrade.client.modules.menu.LeftMenu;
import com.lorrilio.faas.upgrade.client.uicomps.icons.IconFont;

import javafx.scene.control.Tab;

/**
 * @ClassName MainTabPage
 * @Description 主页tab选项
 */
public class MainTabPage extends Tab {

	private LeftMenu menu;

	public LeftMenu getMenu() {
		return menu;
	}

	public void setMenu(LeftMenu menu) {
		this.menu = menu;
		setText(menu.getName());
		setGraphic(new IconFont(menu.getIcon()));
	}

}
