/*
 * Abstract BaseModel subclass describing one system: ids, names, a data source, logo settings, an
 * external URL, an ordering number, several Integer switches, an import date, a group of version
 * values and a license string. Lombok generates a public getter for each field, and each setter is
 * written by hand. String setters trim and keep null, while integers, the Long and the date are
 * stored unchanged.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdSystem extends BaseModel {


	@Getter
	private String systemId;

	/**
	 * Set separately from systemId, and nothing here ties the alias to the id or checks that it is
	 * unique.
	 */
	@Getter
	private String systemAliasId;

	@Getter
	private String systemName;

	@Getter
	private Integer isBasicSystem;

	@Getter
	private String dataSourceId;

	@Getter
	private Integer isManager;

	/**
	 * Holds another system's id as plain trimmed text, with no check that it differs from
	 * systemId.
	 */
	@Getter
	private String masterSystemId;

	@Getter
	private String disName;

	@Getter
	private Integer logoType;

	@Getter
	private String logoResourceId;

	@Getter
	private String logoIcon;

	@Getter
	private String logoName;

	@Getter
	private String extUrl;

	/**
	 * May be null because the setter accepts null, so any code that sorts by this value must allow
	 * for that.
	 */
	@Getter
	private Integer showOrder;

	@Getter
	private Integer isProduct;

	@Getter
	private Date importDate;

	/**
	 * Six version values are kept as separate strings and one as a Long. None are parsed or
	 * compared here, so "2.10" and "2.9" are only text.
	 */
	@Getter
	private String prodVersion;

	/**
	 * Unlike the string version fields, this one is numeric, so it orders by value, for example 12
	 * > 9.
	 */
	@Getter
	private Long upgradeVersion;

	@Getter
	private Integer isLogCenter;

	@Getter
	private String mainVersion;

	@Getter
	private String dateVersion;

	@Getter
	private Integer isBranch;

	@Getter
	private String prdVersion;

	@Getter
	private String runVersion;

	@Getter
	private String codeVersion;

	/**
	 * Stored as trimmed text and not decoded or checked by this class.
	 */
	@Getter
	private String license;

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setSystemAliasId(String value) {
		this.systemAliasId = value == null ? null : value.trim();
	}

	public void setSystemName(String value) {
		this.systemName = value == null ? null : value.trim();
	}

	public void setIsBasicSystem(Integer value) {
		this.isBasicSystem = value;
	}

	public void setDataSourceId(String value) {
		this.dataSourceId = value == null ? null : value.trim();
	}

	public void setIsManager(Integer value) {
		this.isManager = value;
	}

	public void setMasterSystemId(String value) {
		this.masterSystemId = value == null ? null : value.trim();
	}

	public void setDisName(String value) {
		this.disName = value == null ? null : value.trim();
	}

	public void setLogoType(Integer value) {
		this.logoType = value;
	}

	public void setLogoResourceId(String value) {
		this.logoResourceId = value == null ? null : value.trim();
	}

	public void setLogoIcon(String value) {
		this.logoIcon = value == null ? null : value.trim();
	}

	public void setLogoName(String value) {
		this.logoName = value == null ? null : value.trim();
	}

	public void setExtUrl(String value) {
		this.extUrl = value == null ? null : value.trim();
	}

	public void setShowOrder(Integer value) {
		this.showOrder = value;
	}

	public void setIsProduct(Integer value) {
		this.isProduct = value;
	}

	public void setImportDate(Date value) {
		this.importDate = value;
	}

	public void setProdVersion(String value) {
		this.prodVersion = value == null ? null : value.trim();
	}

	public void setUpgradeVersion(Long value) {
		this.upgradeVersion = value;
	}

	public void setIsLogCenter(Integer value) {
		this.isLogCenter = value;
	}

	public void setMainVersion(String value) {
		this.mainVersion = value == null ? null : value.trim();
	}

	public void setDateVersion(String value) {
		this.dateVersion = value == null ? null : value.trim();
	}

	public void setIsBranch(Integer value) {
		this.isBranch = value;
	}

	public void setPrdVersion(String value) {
		this.prdVersion = value == null ? null : value.trim();
	}

	public void setRunVersion(String value) {
		this.runVersion = value == null ? null : value.trim();
	}

	public void setCodeVersion(String value) {
		this.codeVersion = value == null ? null : value.trim();
	}

	public void setLicense(String value) {
		this.license = value == null ? null : value.trim();
	}


}
