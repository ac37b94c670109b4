/*
 * Abstract BaseModel subclass with the same columns as AbstractGdLoginSession minus memberName, so
 * it has no memberName getter or setter. Every string setter trims and keeps null, and integers
 * and dates are stored as given. No constructor is declared, so only Java's implicit no-argument
 * one exists.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

import java.util.Date;

public abstract class AbstractGdLoginSessionBak extends BaseModel {


	/**
	 * The line comment between this annotation and sessionId does not detach it, so sessionId
	 * still gets its getter.
	 */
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
	 * Trims where AbstractGdLoginSession's setter does not, so copying " M01" across through
	 * setters gives "M01" here, and the two records no longer match on that value.
	 */
	public void setMemberCode(String value) {
		this.memberCode = value == null ? null : value.trim();
	}

	public void setUserName(String value) {
		this.userName = value == null ? null : value.trim();
	}

	public void setGuid(String value) {
		this.guid = value == null ? null : value.trim();
	}


}
