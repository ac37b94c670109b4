/*
 * Abstract BaseModel subclass holding one record: a String key, a request date, system and master
 * system ids, a status, a user id, a token id and a back URL. Lombok supplies the getters. String
 * setters trim and keep null, and the date and status are stored as given.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdOauthServerRequest extends BaseModel {


	/**
	 * The key here is a String and its setter trims it, unlike the Long keys of AbstractGdSysLog
	 * and AbstractGdInterPush.
	 */
	@Getter
	private String pkid;
	@Getter
	private Date reqDate;
	@Getter
	private String systemId;
	@Getter
	private Integer status;
	@Getter
	private String userId;
	@Getter
	private String masterSystemId;
	@Getter
	private String tokenId;
	@Getter
	private String backUrl;

	public void setPkid(String value) {
		this.pkid = value == null ? null : value.trim();
	}

	public void setReqDate(Date value) {
		this.reqDate = value;
	}

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public void setUserId(String value) {
		this.userId = value == null ? null : value.trim();
	}

	public void setMasterSystemId(String value) {
		this.masterSystemId = value == null ? null : value.trim();
	}

	public void setTokenId(String value) {
		this.tokenId = value == null ? null : value.trim();
	}

	public void setBackUrl(String value) {
		this.backUrl = value == null ? null : value.trim();
	}


}
