/*
 * Abstract BaseModel subclass for one entry: a Long key, user and member details, a system id, a
 * message, an IP, a module, a source code, extra text and an operation time. Lombok generates the
 * getters, and the setters trim strings, keep null and store numbers and dates unchanged.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdSysLog extends BaseModel {


	@Getter
	private Long pkid;
	@Getter
	private String userId;
	@Getter
	private String userName;
	@Getter
	private String memberCode;
	@Getter
	private String systemId;
	@Getter
	private String logMessage;
	@Getter
	private String logIp;
	@Getter
	private String opModule;
	@Getter
	private Integer opFrom;
	@Getter
	private String otherMsg;
	@Getter
	private Date opTime;

	public void setPkid(Long value) {
		this.pkid = value;
	}

	public void setUserId(String value) {
		this.userId = value == null ? null : value.trim();
	}

	public void setUserName(String value) {
		this.userName = value == null ? null : value.trim();
	}

	public void setMemberCode(String value) {
		this.memberCode = value == null ? null : value.trim();
	}

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	/**
	 * The message is trimmed, so a text such as "Saved\n" is kept as "Saved", and leading
	 * indentation is lost as well.
	 */
	public void setLogMessage(String value) {
		this.logMessage = value == null ? null : value.trim();
	}

	public void setLogIp(String value) {
		this.logIp = value == null ? null : value.trim();
	}

	public void setOpModule(String value) {
		this.opModule = value == null ? null : value.trim();
	}

	public void setOpFrom(Integer value) {
		this.opFrom = value;
	}

	public void setOtherMsg(String value) {
		this.otherMsg = value == null ? null : value.trim();
	}

	/**
	 * Keeps the caller's Date object, so later changes to that object alter the stored time.
	 */
	public void setOpTime(Date value) {
		this.opTime = value;
	}


}
