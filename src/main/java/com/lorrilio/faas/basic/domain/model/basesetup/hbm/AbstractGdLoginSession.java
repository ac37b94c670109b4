/*
 * Abstract BaseModel subclass holding one record of ids, login, last and logout times, client IP
 * and area, status codes, and member and user names. Lombok generates the getters. Most string
 * setters trim, but four store their value as given, and the two-argument constructor skips the
 * setters entirely.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdLoginSession extends BaseModel {


	@Getter
	// Fields

	private String sessionId;
	@Getter
	private String userId;
	@Getter
	private String systemId;
	@Getter
	private Integer styp;
	@Getter
	private Date loginTime;
	@Getter
	private Date lastTime;
	@Getter
	private Date logoutTime;
	@Getter
	private Integer logoutFlag;
	@Getter
	private String userIp;
	@Getter
	private String ipArea;
	@Getter
	private Integer status;
	@Getter
	private Integer loginType;
	@Getter
	private String memberCode;
	@Getter
	private String memberName;
	@Getter
	private String userName;
	@Getter
	private String guid;

	public void setSessionId(String value) {
		this.sessionId = value == null ? null : value.trim();
	}

	public void setUserId(String value) {
		this.userId = value == null ? null : value.trim();
	}

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setStyp(Integer value) {
		this.styp = value;
	}

	public void setLoginTime(Date value) {
		this.loginTime = value;
	}

	public void setLastTime(Date value) {
		this.lastTime = value;
	}

	public void setLogoutTime(Date value) {
		this.logoutTime = value;
	}

	public void setLogoutFlag(Integer value) {
		this.logoutFlag = value;
	}

	public void setUserIp(String value) {
		this.userIp = value == null ? null : value.trim();
	}

	public void setIpArea(String value) {
		this.ipArea = value == null ? null : value.trim();
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public void setLoginType(Integer value) {
		this.loginType = value;
	}

	/**
	 * Unlike the setters above, this one and the next three keep surrounding whitespace, so " M01"
	 * stays " M01"; the Bak class trims the same fields.
	 */
	public void setMemberCode(String value) {
		this.memberCode = value;
	}

	public void setMemberName(String value) {
		this.memberName = value;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public void setGuid(String value) {
		this.guid = value;
	}

	// Constructors

	/**
	 * default constructor
	 */
	public AbstractGdLoginSession() {
	}

	/**
	 * constructor with id
	 */
	public AbstractGdLoginSession(String userId, String sessionId) {
		// Assigns the fields directly instead of through the setters, so ids passed here are kept
		// untrimmed, while the same ids set later through the setters are trimmed.
		this.userId = userId;
		this.sessionId = sessionId;
	}

}
