package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;

/**
 * File service connection settings: url, ip, ftpUser and userPass are plain strings, none
 * validated or defaulted, so each stays null until set.
 */
public class GusenFileServiceInfo extends BaseGusenBean {
	private static final long serialVersionUID = 1L;
	private String url;
	private String ip;
	private String ftpUser;
	private String userPass;

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}
	/**
	 * @return the ftpUser
	 */
	public String getFtpUser() {
		return ftpUser;
	}
	/**
	 * @return the userPass
	 */
	public String getUserPass() {
		return userPass;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * @param ftpUser the ftpUser to set
	 */
	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}
	/**
	 * @param userPass the userPass to set
	 */
	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}
}
