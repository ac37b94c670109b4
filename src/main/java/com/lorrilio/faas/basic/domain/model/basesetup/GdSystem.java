/*
 * Adds display and behaviour settings to the inherited system record: debug mode, home page link
 * type and URL, skin lock, expandable menu, custom configuration text and tab bar display, each
 * with a plain getter and setter.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdSystem;

public class GdSystem extends AbstractGdSystem {

    /**
     * isDebug and isDisTabBar are primitive ints, so they read 0 when never set, while the Integer
     * settings read null and callers unboxing them must allow for that.
     */
    private int isDebug; // 是否调试模式
	private Integer homeHtmlType; // 主页链接类型
	private String homeHtmlUrl; // 主页链接
	private Integer isLockSkin; // 是否固定皮肤
	private Integer isOpenMenu; // 是否启用展开菜单
	/**
	 * Kept as one raw string; nothing in this class parses it into keys.
	 */
	private String otherConfig; // 自定义配置信息
	private int isDisTabBar;//系统是否显示标签栏

    public Integer getHomeHtmlType() {
		return homeHtmlType;
	}

	public void setHomeHtmlType(Integer homeHtmlType) {
		this.homeHtmlType = homeHtmlType;
	}

	public String getHomeHtmlUrl() {
		return homeHtmlUrl;
	}

	public void setHomeHtmlUrl(String homeHtmlUrl) {
		this.homeHtmlUrl = homeHtmlUrl;
	}

	public int getIsDebug() {
		return isDebug;
	}

	public void setIsDebug(int isDebug) {
		this.isDebug = isDebug;
	}

	public Integer getIsLockSkin() {
		return isLockSkin;
	}

	public void setIsLockSkin(Integer isLockSkin) {
		this.isLockSkin = isLockSkin;
	}

	public Integer getIsOpenMenu() {
		return isOpenMenu;
	}

	public void setIsOpenMenu(Integer isOpenMenu) {
		this.isOpenMenu = isOpenMenu;
	}

	public String getOtherConfig() {
		return otherConfig;
	}

	public void setOtherConfig(String otherConfig) {
		this.otherConfig = otherConfig;
	}

	public int getIsDisTabBar() {
		return isDisTabBar;
	}

	public void setIsDisTabBar(int isDisTabBar) {
		this.isDisTabBar = isDisTabBar;
	}
}
