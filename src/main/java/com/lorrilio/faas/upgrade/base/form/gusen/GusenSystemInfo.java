package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;

import java.util.List;

/**
 * One system and its service deployments. isBasic marks the system that GusenSystemGroup requires
 * at construction and finds in getBasicSystemInfo.
 */
public class GusenSystemInfo extends BaseGusenBean {
	private static final long serialVersionUID = 1L;
	private String systemId;
	private String systemName;
	private String servletPath;
	private String masterSystemId;
	private String namespace;
	/**
	 * Defaults to false, so a system is not basic until setBasic(true) is called.
	 */
	private boolean isBasic;
	/**
	 * May be null; GusenSystemGroup skips a system whose list is null.
	 */
	private List<GusenServiceInfo> servers;
	private GusenDataBaseInfo database;
	private GusenFileServiceInfo fileService;
	private GusenNacosInfo nacos;
	private GusenRedisInfo redis;

	/**
	 * @return the systemId
	 */
	public String getSystemId() {
		return systemId;
	}

	/**
	 * @return the systemName
	 */
	public String getSystemName() {
		return systemName;
	}

	/**
	 * @return the masterSystemId
	 */
	public String getMasterSystemId() {
		return masterSystemId;
	}

	/**
	 * @return the servers
	 */
	public List<GusenServiceInfo> getServers() {
		return servers;
	}

	/**
	 * @return the fileService
	 */
	public GusenFileServiceInfo getFileService() {
		return fileService;
	}

	/**
	 * @return the nacos
	 */
	public GusenNacosInfo getNacos() {
		return nacos;
	}

	/**
	 * @return the redis
	 */
	public GusenRedisInfo getRedis() {
		return redis;
	}

	/**
	 * @param systemId the systemId to set
	 */
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * @param systemName the systemName to set
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * @param masterSystemId the masterSystemId to set
	 */
	public void setMasterSystemId(String masterSystemId) {
		this.masterSystemId = masterSystemId;
	}

	/**
	 * @param servers the servers to set
	 */
	public void setServers(List<GusenServiceInfo> servers) {
		this.servers = servers;
	}

	/**
	 * @param fileService the fileService to set
	 */
	public void setFileService(GusenFileServiceInfo fileService) {
		this.fileService = fileService;
	}

	/**
	 * @param nacos the nacos to set
	 */
	public void setNacos(GusenNacosInfo nacos) {
		this.nacos = nacos;
	}

	/**
	 * @param redis the redis to set
	 */
	public void setRedis(GusenRedisInfo redis) {
		this.redis = redis;
	}

	/**
	 * @return the database
	 */
	public GusenDataBaseInfo getDatabase() {
		return database;
	}

	/**
	 * @param database the database to set
	 */
	public void setDatabase(GusenDataBaseInfo database) {
		this.database = database;
	}

	/**
	 * @return the isBasic
	 */
	public boolean isBasic() {
		return isBasic;
	}

	/**
	 * @param isBasic the isBasic to set
	 */
	public void setBasic(boolean isBasic) {
		this.isBasic = isBasic;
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

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
}
