/*
 * Extends the base group grant form with three extra values, type, json and masterSystemId, each
 * reached through a plain getter and setter that store and return it unchanged.
 */
package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdAuthGroupRangeVo;

/**
 * @Title: GdAuthGroupRangeVo
 * @description: 权限组授权表 控制器的方法参数vo
 */
public class GdAuthGroupRangeVo extends BaseGdAuthGroupRangeVo {

	/**
	 * A boxed Integer, so it stays null until setType is called; unboxing that null into an int
	 * throws NullPointerException.
	 */
	private Integer type;

	private String json;

	/**
	 * 主系统的id
	 */
	private String masterSystemId;


	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getMasterSystemId() {
		return masterSystemId;
	}

	public void setMasterSystemId(String masterSystemId) {
		this.masterSystemId = masterSystemId;
	}
}
