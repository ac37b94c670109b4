/*
 * Pairs a service description with the server it runs on; GusenInstaller connects to
 * getInstallServer() and takes the IP and service directory from the two parts when pulling
 * resources from a running install.
 */
package com.lorrilio.faas.upgrade.base.form.other;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.server.Server;

public class GusenInstall {

  /**
   * 服务信息
   */
  private GusenServiceInfo installInfo;
  /**
   * 部署服务器信息
   */
  private Server installServer;

  /**
   * Leaves both parts null; set them before handing the object to code that reads them.
   */
  public GusenInstall() {
  }

  public GusenInstall(GusenServiceInfo installInfo, Server installServer) {
    this.installInfo = installInfo;
    this.installServer = installServer;
  }


  public GusenServiceInfo getInstallInfo() {
    return installInfo;
  }

  public Server getInstallServer() {
    return installServer;
  }

  public void setInstallInfo(GusenServiceInfo installInfo) {
    this.installInfo = installInfo;
  }

  public void setInstallServer(Server installServer) {
    this.installServer = installServer;
  }
}
