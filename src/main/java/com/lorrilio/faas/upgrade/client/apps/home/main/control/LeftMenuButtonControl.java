/*
 * A JavaFX button for one left-menu entry: setMenu shows the menu's name as text and tooltip and
 * its icon as a white 15-pixel IconFont, while setFocus and setHovers switch the "focused" and
 * "hover" CSS classes for stylesheets to match.
 */
package com.lorrilio.faas.upgrade.client.apps.home.main.control;

import com.lorrilio.faas.upgrade.client.modules.menu.LeftMenu;
import com.lorrilio.faas.upgrade.client.uicomps.icons.IconFont;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.text.TextAlignment;

/**
 * @ClassName LeftMenuButtonControl
 * @Description 左侧菜单按钮控件
 */
public class LeftMenuButtonControl extends Button {

	private static final String focusClassName = "focused";

	private static final String hoverClassName = "hover";

	private LeftMenu menu;

	private boolean isFocus;

	private IconFont icon;

	public LeftMenuButtonControl() {
		// Only this constructor sets left alignment; the text constructor keeps the Button
		// defaults.
		setAlignment(Pos.CENTER_LEFT);
		setTextAlignment(TextAlignment.LEFT);
	}

	public LeftMenuButtonControl(String text) {
		super(text);
	}

	public LeftMenu getMenu() {
		return menu;
	}

	public void setMenu(LeftMenu menu) {
		this.menu = menu;
		// menu must be non-null, since its name is read at once; each call replaces the text,
		// graphic and tooltip.
		setText(menu.getName());
		icon = new IconFont(menu.getIcon());
		icon.setSize(15);
		icon.setColor("#ffffff");
		setGraphic(icon);
		setTooltip(new Tooltip(menu.getName()));
	}


	public boolean isFocus() {
		return isFocus;
	}


	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
		// Removing first keeps at most one "focused" entry, because the style class list accepts
		// duplicates.
		getStyleClass().remove(focusClassName);
		if (isFocus) {
			getStyleClass().add(focusClassName);
		}
	}

	public void setHovers(boolean isHover) {
		if (isHover) {
			getStyleClass().add(hoverClassName);
		} else {
			getStyleClass().remove(hoverClassName);
		}
	}

}
