/*
 * Installs one service pack on a remote Linux host and reports each stage to the listener as
 * start, end or error events. The order is: require a running base service unless the pack is
 * basic, connect, check the target directory, JDK and wget, unzip into a per-call temporary
 * directory, merge web resources for a basic pack, upload, push route config and pages to the base
 * services, make service.sh executable and try to open the port. Failures caught here end with an
 * error event and a return, not an exception.
 */
package com.lorrilio.faas.upgrade.base.gusen;

import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.other.GusenInstall;
import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.gusen.base.BaseGusenInstaller;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.zip.Zip;

import java.io.File;
import java.util.List;

public class GusenInstaller extends BaseGusenInstaller {

  public void install(final List<GusenInstall> basics,
                      final GusenSystemInfo systemInfo,
                      final GusenServiceInfo serviceInfo,
                      final Server server, String packPath,
                      final OnEventChange listener) {
    // Found in basics by the inherited getRuningService; only a basic pack may go on without one.
    GusenInstall runningService = null;
    try {
      runningService = getRuningService(basics);
      if (!systemInfo.isBasic() && null == runningService) {
        outEndError(listener, "未发现已运行的主数据，请先启动主数据服务");
        return;
      }

    } catch (Exception e) {
      outEndError(listener, e.getMessage());
      return;
    }
    ServerUtil serverUtil = null;
    outStartEvent(listener, String.format("连接目标服务器[%s]...", server.getIp()));
    try {
      serverUtil = new ServerUtil(server);
      outEndEvent(listener, 0);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      outEndError(listener, e.getMessage());
      return;
    }
    String servicePath = serviceInfo.getPath();
    try {
      outStartEvent(listener, "检查服务器环境...");
      checkServerEvemt(serverUtil, servicePath);
      outEndEvent(listener, 1);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      outEndError(listener, e.getMessage());
      // Closed here because this early return comes before the try whose finally releases the
      // connection.
      serverUtil.close();
      return;
    }
    /* 本地临时解压目录 */
    String packDir = System.getProperty("user.dir");
    // A new StringUtil.GUID() value per call gives each install its own directory; e.g. user.dir
    // /opt/tool gives /opt/tool/temp/<guid>, and the pack is unzipped into its pack subdirectory.
    String tempDir = String.format("%s/temp/%s", packDir, StringUtil.GUID());
    packDir = tempDir + "/pack";
    try {
      outStartEvent(listener, "开始解压安装文件...");
      boolean unzipped = Zip.unzip(packPath, packDir);
      if (unzipped == false) {
        BaseException.throwException("解包打包文件失败");
      }
      outEndEvent(listener, 1);
      // With no running base service (reachable only for a basic pack), the first listed one
      // becomes the resource source; a null or empty list leaves it null and merging is skipped.
      if (null != basics && !basics.isEmpty() && null == runningService) {
        runningService = basics.get(0);
      }
      mergeBasicWebresource(runningService, systemInfo, packDir, listener);
      String installDir = systemInfo.isBasic() ? packDir : packDir + "/run-pack";
      uploadInstallFiles(tempDir, installDir, servicePath, serverUtil, listener);
      putRouteConfigAndPageToBasic(packDir, systemInfo, basics, listener);
      outStartEvent(listener, "开始配置可执行文件的执行权限...");
      serverUtil.linux.exeshell(String.format("chmod a+x %s/service.sh", servicePath));
      outEndEvent(listener, 1);
      outStartEvent(listener, String.format("开放防火墙端口[%d]...", serviceInfo.getPort()));
      // Port-opening errors are ignored so a failing firewall call does not fail the install.
      try {
        serverUtil.firewall.open(serviceInfo.getPort());
      } catch (Exception e) {
        /* 忽略开放防火墙端口失败 */
      }
      outEndEvent(listener, 2);

    } catch (Exception e) {
      log.error(e.getMessage(), e);
      outEndError(listener, e.getMessage());
      return;
    } finally {
      serverUtil.close();
      FileUtil.deleteDir(tempDir);
    }
  }


  /**
   * Acts only for a basic pack with a source install: it opens a separate connection to that
   * install, moves the pack's webresources to a .bak directory, downloads the remote webresources
   * into packDir, copies the backed-up files into the result and deletes the backup. Errors are
   * thrown as BaseException for install to report.
   */
  private void mergeBasicWebresource(GusenInstall runningInstall, GusenSystemInfo systemInfo, String packDir,
                                     final OnEventChange listener) {
    if (null != runningInstall && systemInfo.isBasic()) {
      var serviceInfo = runningInstall.getInstallInfo();
      var server = runningInstall.getInstallServer();
      var message = String.format("正在从主数据[%s][%s]下载资源文件...", server.getIp(), serviceInfo.getPath());
      outStartEvent(listener, message);
      ServerUtil serverUtil = null;
      try {
        serverUtil = new ServerUtil(server);
      } catch (Exception e) {
        BaseException.throwException("连接目标主数据服务失败：{}", e.getMessage());
      }
      String webresDir = String.format("%s/webresources", packDir);
      var webresFile = new File(webresDir);
      if (!webresFile.exists()) {
        // Closed explicitly because this check sits outside the try whose finally releases the
        // connection.
        serverUtil.close();
        BaseException.throwException("资源文件目录[{}]不存在", webresDir);
      }
      String backupDir = String.format("%s.bak", webresDir);
      var backupFile = new File(backupDir);
      webresFile.renameTo(backupFile);
      String remoteWebresDir = String.format("%s/webresources", serviceInfo.getPath());
      try {
        serverUtil.getShell().getDir(packDir, remoteWebresDir, null);
        outEndEvent(listener, 1);
      } catch (Exception e) {
        e.printStackTrace();
        BaseException.throwException("下载主数据资源文件失败：{}", e.getMessage());
      } finally {
        serverUtil.close();
      }
      outStartEvent(listener, "开始合并资源文件...");
      FileUtil.copyDir(backupDir, webresDir);
      outEndEvent(listener, 1);
      FileUtil.deleteDir(backupDir);
    }
  }

  /**
   * 检查远程服务器环境
   *
   * @param serverUtil  服务连接
   * @param servicePath 服务所在目录
   */
  private void checkServerEvemt(ServerUtil serverUtil, String servicePath) {
    // State 2 rejects a non-empty directory and 0 creates it; any other value lets the checks
    // continue.
    int dirState = serverUtil.linux.isHaveDir(servicePath);
    if (2 == dirState) {
      BaseException.throwException("目标服务[{}]目录[{}]非空", serverUtil.getServer().getIp(), servicePath);
    }
    if (0 == dirState) serverUtil.linux.mkdir(servicePath);
    /* 判断JDK是否安装 */
    boolean jdkInstalled = serverUtil.java.isJdkInstall();
    if (!jdkInstalled) {
      BaseException.throwException("目标服务器JDK未安装，请先安装JDK");
    }

    boolean wgetInstalled = serverUtil.linux.isInstallCmd("wget");
    if (!wgetInstalled) {
      BaseException.throwException("目标服务器WGET组件未安装，请先安装");
    }
  }

}
