/*
 * Adds json and batchAuth to the base data authority form, each kept as given by plain accessors
 * with no checks.
 */
package com.lorrilio.faas.basic.domain.model.auths.form;

import com.lorrilio.faas.basic.domain.model.auths.form.base.BaseGdDataAuthVo;

/**
 * @Title: GdDataAuthVo
 * @description: 数据权限表 控制器的方法参数vo
 */
public class GdDataAuthVo extends BaseGdDataAuthVo{

	private String json;

	/**
	 * An Integer, so it is null until set.
	 */
	private Integer batchAuth;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public Integer getBatchAuth() {
		return batchAuth;
	}

	public void setBatchAuth(Integer batchAuth) {
		this.batchAuth = batchAuth;
	}
}
