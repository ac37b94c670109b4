package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

/**
 * Redis settings for single mode (host and port) or cluster mode with up to three nodes. Mode
 * defaults to "single".
 */
public class GusenRedisInfo extends BaseGusenBean {
	private static final long serialVersionUID = 1L;
	private String host;
	private int port;
	private String pass;
	private int database;
	private String clusterHost1;
	/**
	 * Cluster ports are Integer, so an unset port stays null, and getHosts then writes it as
	 * "null", e.g. "h1:null".
	 */
	private Integer clusterPort1;
	private String clusterHost2;
	private Integer clusterPort2;
	private String clusterHost3;
	private Integer clusterPort3;
	private String mode = "single";

	/**
	 * @return the host
	 */
	public String getHost() {
		return host;
	}
	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}
	/**
	 * @return the pass
	 */
	public String getPass() {
		return pass;
	}
	/**
	 * @return the database
	 */
	public int getDatabase() {
		return database;
	}
	/**
	 * @param host the host to set
	 */
	public void setHost(String host) {
		this.host = host;
	}
	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}
	/**
	 * @param pass the pass to set
	 */
	public void setPass(String pass) {
		this.pass = pass;
	}
	/**
	 * @param database the database to set
	 */
	public void setDatabase(int database) {
		this.database = database;
	}

	/**
	 * @return the clusterHost1
	 */
	public String getClusterHost1() {
		return clusterHost1;
	}
	/**
	 * @return the clusterPort1
	 */
	public Integer getClusterPort1() {
		return clusterPort1;
	}
	/**
	 * @return the clusterHost2
	 */
	public String getClusterHost2() {
		return clusterHost2;
	}

	/**
	 * @return the clusterPort2
	 */
	public Integer getClusterPort2() {
		return clusterPort2;
	}
	/**
	 * @return the clusterHost3
	 */
	public String getClusterHost3() {
		return clusterHost3;
	}
	/**
	 * @return the clusterPort3
	 */
	public Integer getClusterPort3() {
		return clusterPort3;
	}
	/**
	 * @return the mode
	 */
	public String getMode() {
		return mode;
	}
	/**
	 * @param clusterHost1 the clusterHost1 to set
	 */
	public void setClusterHost1(String clusterHost1) {
		this.clusterHost1 = clusterHost1;
	}
	/**
	 * @param clusterPort1 the clusterPort1 to set
	 */
	public void setClusterPort1(Integer clusterPort1) {
		this.clusterPort1 = clusterPort1;
	}
	/**
	 * @param clusterHost2 the clusterHost2 to set
	 */
	public void setClusterHost2(String clusterHost2) {
		this.clusterHost2 = clusterHost2;
	}
	/**
	 * @param clusterPort2 the clusterPort2 to set
	 */
	public void setClusterPort2(Integer clusterPort2) {
		this.clusterPort2 = clusterPort2;
	}
	/**
	 * @param clusterHost3 the clusterHost3 to set
	 */
	public void setClusterHost3(String clusterHost3) {
		this.clusterHost3 = clusterHost3;
	}
	/**
	 * @param clusterPort3 the clusterPort3 to set
	 */
	public void setClusterPort3(Integer clusterPort3) {
		this.clusterPort3 = clusterPort3;
	}
	/**
	 * @param mode the mode to set
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getHosts() {

		String hosts = "";
		if (!StringUtil.isNull(mode) && StringUtil.equals("cluster", mode)) {
			if (StringUtil.isNotNull(getClusterHost1())) {
				String host = String.format("%s:%d", getClusterHost1(), getClusterPort1());
				hosts += host;
			}
			if (StringUtil.isNotNull(getClusterHost2())) {
				String host = String.format("%s:%d", getClusterHost2(), getClusterPort2());
				hosts += "," + host;
			}
			if (StringUtil.isNotNull(getClusterHost3())) {
				String host = String.format("%s:%d", getClusterHost3(), getClusterPort3());
				hosts += "," + host;
			}
		} else
			hosts = String.format("%s:%d", getHost(), getPort());

		return hosts;
	}

	/**
	 * Splits at the first colon: "redis:6380" sets host "redis" and port 6380. Without a colon the
	 * whole string becomes host and port keeps its old value. A non-numeric port throws
	 * NumberFormatException after host has already changed. Null input throws.
	 */
	public void setHosts(String hosts) {
		this.host = hosts;
		if (hosts.indexOf(":") < 0)
			return;
		this.host = hosts.substring(0, hosts.indexOf(":"));
		String portStr = hosts.substring(hosts.indexOf(":") + 1);
		this.port = Integer.parseInt(portStr);
	}
}
