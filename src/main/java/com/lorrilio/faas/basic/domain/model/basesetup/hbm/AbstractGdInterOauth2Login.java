/*
 * Abstract data holder built on BaseModel for one record: a ticket, system and app ids, a user id,
 * a redirect URL, an add and an end date, and an integer status. Lombok writes a public getter for
 * each field, and the hand-written setters trim strings and pass null through, so " t1 " is stored
 * as "t1".
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdInterOauth2Login extends BaseModel {


	@Getter
	private String ticket;
	@Getter
	private String systemId;
	@Getter
	private String appId;
	@Getter
	private Date addTime;
	@Getter
	private Date endTime;
	@Getter
	private Integer status;
	@Getter
	private String userId;
	@Getter
	private String redirectUrl;

	public void setTicket(String value) {
		this.ticket = value == null ? null : value.trim();
	}

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setAppId(String value) {
		this.appId = value == null ? null : value.trim();
	}

	/**
	 * Stores the caller's Date object itself, so changing that object afterwards also changes this
	 * record.
	 */
	public void setAddTime(Date value) {
		this.addTime = value;
	}

	public void setEndTime(Date value) {
		this.endTime = value;
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public void setUserId(String value) {
		this.userId = value == null ? null : value.trim();
	}

	public void setRedirectUrl(String value) {
		this.redirectUrl = value == null ? null : value.trim();
	}


}
