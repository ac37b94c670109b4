/*
 * Abstract BaseModel subclass holding one record: a Long guid, system and app ids, a status, an
 * error counter, next and last times, the last error text and a context string. Getters come from
 * Lombok, while the setters trim strings, keep null as null and store numbers and dates as given.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdInterPush extends BaseModel {


	@Getter
	private Long guid;

	@Getter
	private String systemId;
	@Getter
	private String appId;
	@Getter
	private Date addTime;
	@Getter
	private Integer status;
	@Getter
	private Integer errTimes;
	@Getter
	private Date nextTime;
	@Getter
	private Date lastTime;
	@Getter
	private String lastError;
	@Getter
	private String context;

	public void setGuid(Long value) {
		this.guid = value;
	}

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setAppId(String value) {
		this.appId = value == null ? null : value.trim();
	}

	public void setAddTime(Date value) {
		this.addTime = value;
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	/**
	 * Each counter and time field is set on its own, and nothing here keeps errTimes, nextTime and
	 * lastTime in step, so callers must update them together.
	 */
	public void setErrTimes(Integer value) {
		this.errTimes = value;
	}

	public void setNextTime(Date value) {
		this.nextTime = value;
	}

	public void setLastTime(Date value) {
		this.lastTime = value;
	}

	public void setLastError(String value) {
		this.lastError = value == null ? null : value.trim();
	}

	/**
	 * The context body is trimmed too, so "{...}\n" is stored as "{...}" and any whitespace at its
	 * edges is lost.
	 */
	public void setContext(String value) {
		this.context = value == null ? null : value.trim();
	}


}
