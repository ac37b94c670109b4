/*
 * SSH target description: the inherited connection details plus an optional jump host, a server id
 * and sudo/debug switches; GusenInstaller passes it to ServerUtil to open its connections.
 */
package com.lorrilio.faas.upgrade.base.form.server;

import com.lorrilio.tools.ssh.bean.base.BaseServerInfo;

public class Server extends BaseServerInfo {

  /**
   * 跳转服务器信息
   */
  private BaseServerInfo sshChannel;

  /**
   * 服务Id
   */
  private String serverId;

  /**
   * 是否启用超级管理
   */
  private boolean isSudo;

  /**
   * 是否启用调试模式
   */
  private boolean isDebug;

  public BaseServerInfo getSshChannel() {
    return sshChannel;
  }

  public void setSshChannel(BaseServerInfo sshChannel) {
    this.sshChannel = sshChannel;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public boolean isSudo() {
    return isSudo;
  }

  /**
   * Accessors drop the is prefix, so JavaBeans tools expose these properties as sudo and debug.
   */
  public void setSudo(boolean sudo) {
    isSudo = sudo;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public void setDebug(boolean debug) {
    isDebug = debug;
  }
}
