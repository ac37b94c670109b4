/*
 * Abstract BaseModel subclass holding per-system settings: table and field names, a lock
 * threshold, a login type, a main page, several Integer switches and a free-form config string.
 * Lombok generates the getters and the setters trim strings. No value is validated, so nulls and
 * any integer pass straight through.
 */
package com.lorrilio.faas.basic.domain.model.basesetup.hbm;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;
import lombok.Getter;

public abstract class AbstractGdLoginSetup extends BaseModel {


	@Getter
	private String systemId;
	@Getter
	private String userTableId;
	/**
	 * Stored as given with no range check, so 0, a negative number or null are all accepted, and
	 * any meaning is left to callers.
	 */
	@Getter
	private Integer errTimesLock;
	/**
	 * Held as one trimmed string, and this class does not split or parse it into separate names.
	 */
	@Getter
	private String loginFields;
	@Getter
	private Integer isMemberSystem;
	@Getter
	private String memberTableId;
	@Getter
	private String memberCodeField;
	@Getter
	private Integer loginType;
	@Getter
	private String loginMainPage;
	/**
	 * These switches are Integer rather than boolean, so Lombok keeps the is prefix and names the
	 * getter getIsCanAppLogin, which matches setIsCanAppLogin.
	 */
	@Getter
	private Integer isCanAppLogin;
	@Getter
	private Integer isCanAppAutoLogin;
	@Getter
	private Integer isAppLoginVcode;
	@Getter
	private Integer isProduct;
	@Getter
	private Integer isPcLoginVcode;
	/**
	 * Kept as raw trimmed text and not parsed by this class.
	 */
	@Getter
	private String otherConfig;

	public void setSystemId(String value) {
		this.systemId = value == null ? null : value.trim();
	}

	public void setUserTableId(String value) {
		this.userTableId = value == null ? null : value.trim();
	}

	public void setErrTimesLock(Integer value) {
		this.errTimesLock = value;
	}

	public void setLoginFields(String value) {
		this.loginFields = value == null ? null : value.trim();
	}

	public void setIsMemberSystem(Integer value) {
		this.isMemberSystem = value;
	}

	public void setMemberTableId(String value) {
		this.memberTableId = value == null ? null : value.trim();
	}

	public void setMemberCodeField(String value) {
		this.memberCodeField = value == null ? null : value.trim();
	}

	public void setLoginType(Integer value) {
		this.loginType = value;
	}

	public void setLoginMainPage(String value) {
		this.loginMainPage = value == null ? null : value.trim();
	}

	public void setIsCanAppLogin(Integer value) {
		this.isCanAppLogin = value;
	}

	public void setIsCanAppAutoLogin(Integer value) {
		this.isCanAppAutoLogin = value;
	}

	public void setIsAppLoginVcode(Integer value) {
		this.isAppLoginVcode = value;
	}

	public void setIsProduct(Integer value) {
		this.isProduct = value;
	}

	public void setIsPcLoginVcode(Integer value) {
		this.isPcLoginVcode = value;
	}

	public void setOtherConfig(String value) {
		this.otherConfig = value == null ? null : value.trim();
	}


}
