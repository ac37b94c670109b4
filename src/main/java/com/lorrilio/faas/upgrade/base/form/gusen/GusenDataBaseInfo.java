package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;

/**
 * Database connection settings held as plain strings. Nothing is validated or defaulted here, so
 * each field stays null until its setter is called.
 */
public class GusenDataBaseInfo extends BaseGusenBean {
	private static final long serialVersionUID = 1L;
	private String url;
	private String userName;
	private String password;
	private String driverClassName;

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the driverClassName
	 */
	public String getDriverClassName() {
		return driverClassName;
	}

	/**
	 * @param driverClassName the driverClassName to set
	 */
	public void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}
}
