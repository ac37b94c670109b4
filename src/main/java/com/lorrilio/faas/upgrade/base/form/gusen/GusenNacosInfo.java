/*
 * Holds a namespace and a list of server addresses, and converts that list to and from one
 * comma-separated host string.
 */
package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class GusenNacosInfo extends BaseGusenBean {
	private final static String UNSET = "<未启用>";
	private static final long serialVersionUID = 1L;
	private String namespace;
	private List<String> serverAddrs;

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @return the serverAddrs
	 */
	public List<String> getServerAddrs() {
		return serverAddrs;
	}

	/**
	 * @param namespace the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @param serverAddrs the serverAddrs to set
	 */
	public void setServerAddrs(List<String> serverAddrs) {
		this.serverAddrs = serverAddrs;
	}

	/**
	 * One address is returned as is, none gives the UNSET marker, and two or more are joined with
	 * a trailing comma, e.g. [a, b] gives "a,b,". A null list throws NullPointerException.
	 */
	public String getHosts() {
		String hosts = "";
		if (getServerAddrs().size() == 1)
			hosts = getServerAddrs().get(0);
		else if (getServerAddrs().size() == 0)
			hosts = UNSET;
		else
			for (String pms : getServerAddrs())
				hosts += pms + ",";
		return hosts;
	}

	/**
	 * Refills the existing list in place, creating it if null, so a list obtained earlier from
	 * getServerAddrs sees the change. Input for which StringUtil.isNull holds leaves the list
	 * empty.
	 */
	public void setHosts(String sethost) {
		if (null == serverAddrs)
			serverAddrs = Lists.newArrayList();
		serverAddrs.clear();
		if (StringUtil.isNull(sethost))
			return;
		if (sethost.indexOf(",") < 0) {
			serverAddrs.add(sethost);
			return;
		}
		String[] hosts = sethost.split(",");
		// Pieces for which StringUtil.isNull holds are skipped rather than stored.
		for (String host : hosts)
			if (!StringUtil.isNull(host))
				serverAddrs.add(host);
	}

}
