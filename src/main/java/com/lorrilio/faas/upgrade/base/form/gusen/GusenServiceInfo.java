package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;

/**
 * One deployment of a system on a server, keyed by serverId. GusenSystemGroup looks the server up
 * by this id and records the live status code here.
 */
public class GusenServiceInfo extends BaseGusenBean {
	private static final long serialVersionUID = 1L;
	private String serverId;
	private String path;
	private int port;
	private String servletPath;
	private String mainVersion;
	private String dateVersion;
	private String mainRunJarPackFile;
	/**
	 * Written by GusenSystemGroup.getActiveBasicSystem: 0 when a ServerUtil could not be created
	 * for the server, otherwise the status check result, 2 or 9.
	 */
	private int status;
	/**
	 * Null until set; nothing in this class creates it.
	 */
	private GusenServiceDockerInfo dockerInfo;


	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the serverId
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param serverId the serverId to set
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * @return the mainVersion
	 */
	public String getMainVersion() {
		return mainVersion;
	}

	/**
	 * @return the dateVersion
	 */
	public String getDateVersion() {
		return dateVersion;
	}

	/**
	 * @param mainVersion the mainVersion to set
	 */
	public void setMainVersion(String mainVersion) {
		this.mainVersion = mainVersion;
	}

	/**
	 * @param dateVersion the dateVersion to set
	 */
	public void setDateVersion(String dateVersion) {
		this.dateVersion = dateVersion;
	}

	/**
	 * @return the mainRunJarPackFile
	 */
	public String getMainRunJarPackFile() {
		return mainRunJarPackFile;
	}

	/**
	 * @param mainRunJarPackFile the mainRunJarPackFile to set
	 */
	public void setMainRunJarPackFile(String mainRunJarPackFile) {
		this.mainRunJarPackFile = mainRunJarPackFile;
	}

	/**
	 * @return the servletPath
	 */
	public String getServletPath() {
		return servletPath;
	}

	/**
	 * @param servletPath the servletPath to set
	 */
	public void setServletPath(String servletPath) {
		this.servletPath = servletPath;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public GusenServiceDockerInfo getDockerInfo() {
		return dockerInfo;
	}

	public void setDockerInfo(GusenServiceDockerInfo dockerInfo) {
		this.dockerInfo = dockerInfo;
	}
}
