/*
 * Abstract BaseModel subclass holding one system's settings: system and master ids, ten URL slots,
 * a home page type and URL, three Integer switches and a config string. Lombok supplies the
 * getters, and the setters trim strings, keep null and store integers unchanged.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

public abstract class AbstractGdSystemConfig extends BaseModel {


	@Getter
	private String systemId;
	@Getter
	private String masterSystemId;
	/**
	 * The ten URL slots are separate fields, not an array, so code that picks one by number must
	 * map 0 to url0 and so on. Adding an eleventh slot needs a new field and a new setter.
	 */
	@Getter
	private String url0;
	@Getter
	private String url1;
	@Getter
	private String url2;
	@Getter
	private String url3;
	@Getter
	private String url4;
	@Getter
	private String url5;
	@Getter
	private String url6;
	@Getter
	private String url7;
	@Getter
	private String url8;
	@Getter
	private String url9;
	/**
	 * Stored as given, and this class neither limits its values nor links it to homeHtmlUrl.
	 */
	@Getter
	private Integer homeHtmlType;
	@Getter
	private String homeHtmlUrl;
	@Getter
	private Integer isLockSkin;
	@Getter
	private Integer isOpenMenu;
	@Getter
	private Integer isDisTabBar;
	/**
	 * Kept as one trimmed string and not parsed here.
	 */
	@Getter
	private String otherConfig;

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setMasterSystemId(String value) {
		this.masterSystemId = value == null ? null : value.trim();
	}

	public void setUrl0(String value) {
		this.url0 = value == null ? null : value.trim();
	}

	public void setUrl1(String value) {
		this.url1 = value == null ? null : value.trim();
	}

	public void setUrl2(String value) {
		this.url2 = value == null ? null : value.trim();
	}

	public void setUrl3(String value) {
		this.url3 = value == null ? null : value.trim();
	}

	public void setUrl4(String value) {
		this.url4 = value == null ? null : value.trim();
	}

	public void setUrl5(String value) {
		this.url5 = value == null ? null : value.trim();
	}

	public void setUrl6(String value) {
		this.url6 = value == null ? null : value.trim();
	}

	public void setUrl7(String value) {
		this.url7 = value == null ? null : value.trim();
	}

	public void setUrl8(String value) {
		this.url8 = value == null ? null : value.trim();
	}

	public void setUrl9(String value) {
		this.url9 = value == null ? null : value.trim();
	}

	public void setHomeHtmlType(Integer value) {
		this.homeHtmlType = value;
	}

	public void setHomeHtmlUrl(String value) {
		this.homeHtmlUrl = value == null ? null : value.trim();
	}

	/**
	 * Lombok names the getter getIsLockSkin because the field is Integer, not boolean.
	 */
	public void setIsLockSkin(Integer value) {
		this.isLockSkin = value;
	}

	public void setIsOpenMenu(Integer value) {
		this.isOpenMenu = value;
	}

	public void setIsDisTabBar(Integer value) {
		this.isDisTabBar = value;
	}

	public void setOtherConfig(String value) {
		this.otherConfig = value == null ? null : value.trim();
	}


}
