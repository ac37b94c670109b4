/*
 * Groups systems under one basic system's id, name, namespace, file service, Nacos and Redis
 * settings. The constructor takes these from the basic system and seeds the list with a copy made
 * by GusenPackTools. getServerInstalledService filters every system's service entries by server
 * id. getActiveBasicSystem connects to each server used by the basic system through ServerUtil. It
 * returns entries whose reported status is running or not running, writing that status back onto
 * the entry.
 */
package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.other.GusenInstall;
import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.gusen.GusenPackTools;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.beans.BeanUtil;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class GusenSystemGroup {
	private String systemId;
	private String systemName;
	private String namespace;
	private List<GusenSystemInfo> systems;
	private GusenFileServiceInfo fileService;
	private GusenNacosInfo nacos;
	private GusenRedisInfo redis;

	/**
	 * Rejects a system not flagged basic through BaseException.throwException before any field is
	 * set; a null argument fails with NullPointerException.
	 */
	public GusenSystemGroup(GusenSystemInfo basic) {
		if (!basic.isBasic())
			BaseException.throwException("必须先添加主数据服务");
		this.systemId = basic.getSystemId();
		this.systemName = basic.getSystemName();
		this.fileService = basic.getFileService();
		this.nacos = basic.getNacos();
		this.redis = basic.getRedis();
		this.namespace = basic.getNamespace();
		// The list holds the copy, while the file service, Nacos and Redis fields above are the
		// same objects the argument holds.
		GusenSystemInfo copybasic = GusenPackTools.createNewSystemInfo(basic);
		systems = Lists.newArrayList();
		systems.add(copybasic);
	}

	/**
	 * @Description 在服务器上已经安装的
	 * @param serverId
	 * @return
	 */
	public List<GusenServiceInfo> getServerInstalledService(String serverId) {
		// The result is a new list, but its entries are the systems' own objects, so changes to
		// them reach the systems.
		List<GusenServiceInfo> servers = Lists.newArrayList();
		if (null == systems)
			return servers;

		for (GusenSystemInfo system : systems) {
			if (null == system.getServers())
				continue;
			for (GusenServiceInfo serviceinfo : system.getServers()) {
				if (!StringUtil.equals(serviceinfo.getServerId(), serverId))
					continue;
				servers.add(serviceinfo);
			}
		}
		return servers;
	}

	/**
	 * @Description 获取以启动的集群服务
	 * @param servers
	 * @return
	 */
	public List<GusenInstall> getActiveBasicSystem(List<? extends Server> servers, boolean isRunning) {
		// With no systems, the result is empty even when servers is null.
		List<GusenInstall> activeserver = Lists.newArrayList();
		if (null == systems || systems.isEmpty())
			return activeserver;

		if (null == servers || servers.isEmpty())
			BaseException.throwException("未传值服务器列表");

		GusenSystemInfo basicInfo = getBasicSystemInfo();
		if (null == basicInfo) {
			BaseException.throwException("主系统集群未添加，请先添加");
		}
		// Indexes servers by their serverId property; services whose serverId has no match are
		// skipped below.
		Map<String, ? extends Server> servermap = BeanUtil.list2map(servers, "serverId");
		List<GusenServiceInfo> serverinfos = basicInfo.getServers();
		if (null == serverinfos || serverinfos.isEmpty()) {
			return activeserver;
		}
		for (GusenServiceInfo serverinfo : serverinfos) {
			Server server = servermap.get(serverinfo.getServerId());
			if (null == server) {
				continue;
			}
			ServerUtil serverUtil = null;
			try {
				serverUtil = new ServerUtil(server);
			} catch (Exception e) {
				// If the connection cannot be made, the entry is dropped when only running
				// services are wanted, otherwise it is returned with status UNKNOW.
				if (isRunning) {
					continue;
				}
				serverinfo.setStatus(GusenVar.SERVER_STATUS.UNKNOW);
				activeserver.add(new GusenInstall(serverinfo, server));
				continue;
			}
			try {
				// Only NOT_RUN and RUNING are kept. Example: isRunning=false keeps both, while
				// isRunning=true keeps only RUNING.
				int status = serverUtil.gusen.getServerStatus(serverinfo);
				if (GusenVar.SERVER_STATUS.NOT_RUN != status && GusenVar.SERVER_STATUS.RUNING != status)
					continue;
				if (GusenVar.SERVER_STATUS.NOT_RUN == status && isRunning)
					continue;
				serverinfo.setStatus(status);
				activeserver.add(new GusenInstall(serverinfo, server));
			} finally {
				// Runs for every outcome, including skipped statuses and exceptions from
				// getServerStatus.
				serverUtil.close();
			}
		}
		return activeserver;
	}

	/**
	 * @Description 获取主集群服务
	 * @return
	 */
	public GusenSystemInfo getBasicSystemInfo() {
		// Returns the first system flagged basic, or null if none is; a null systems list throws
		// NullPointerException.
		for (GusenSystemInfo system : systems) {
			if (!system.isBasic())
				continue;
			return system;
		}
		return null;
	}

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
	 * @return the systems
	 */
	public List<GusenSystemInfo> getSystems() {
		return systems;
	}

	/**
	 * @param systems the systems to set
	 */
	public void setSystems(List<GusenSystemInfo> systems) {
		this.systems = systems;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
}
