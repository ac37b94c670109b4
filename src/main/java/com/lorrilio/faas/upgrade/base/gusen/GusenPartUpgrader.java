/*
 * Pushes an incremental upgrade package to a running service and asks that service, through a
 * request made from the target server, to parse it. The package is uploaded into a new
 * partupgrade.<dir> folder under the service path, and the same dir value goes into the parse
 * request. For a non-basic system, the same upload and parse request can then be repeated on each
 * basic install in the list. If a target is not running, either only the basic folder of the
 * unzipped package is copied over as static files, or the job stops. Progress goes to the listener
 * as start, end and error events.
 */
package com.lorrilio.faas.upgrade.base.gusen;

import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.other.GusenInstall;
import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.gusen.base.BaseGusenInstaller;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.zip.Zip;

import java.io.File;
import java.util.List;

public class GusenPartUpgrader extends BaseGusenInstaller {

  /**
   * Returns true only when the upload and the parse request both succeed. A failed connection, a
   * stopped non-basic service or any exception returns false after an error event. A stopped basic
   * service still gets its static files refreshed, but the method returns false.
   */
  public boolean upgrade(List<GusenInstall> basics, GusenSystemInfo systemInfo, GusenServiceInfo serviceInfo,
      Server server, String localFilePath, OnEventChange listener, boolean notifyBasics) {

    ServerUtil shell = null;
    outStartEvent(listener, String.format("连接目标服务器[%s]...", server.getIp()));
    try {
      shell = new ServerUtil(server);
      outEndEvent(listener, 0);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      outEndError(listener, e.getMessage());
      return false;
    }
    String servicePath = serviceInfo.getPath();
    String fileName = new File(localFilePath).getName();

    try {

      outStartEvent(listener, "正在检查服务启动状态...");
      // The status is asked from the target itself, and only RUNING lets the incremental path
      // continue.
      int status = shell.gusen.getServerStatus(serviceInfo);
      if (status != GusenVar.SERVER_STATUS.RUNING) {
        if (systemInfo.isBasic()) {
          outEndEvent(listener, 1);
          outStartEvent(listener, "服务未启动，更新服务静态资源...");
          upgradeStaticFiles(localFilePath, serviceInfo.getPath(), shell);
          outEndEvent(listener, 2);
          return false;
        } else {
          outEndError(listener, "服务已停机退出增量升级作业。");
          return false;
        }
      }
      outEndEvent(listener, 1);
      outStartEvent(listener, "正在上传增量升级文件...");
      // This random value names the upload folder and is also sent as the dir parameter, so the
      // upload and the parse request must use the same value.
      String dir = StringUtil.getRand(4);
      shell.getShell().put(localFilePath, servicePath + "/partupgrade." + dir, fileName);
      outEndEvent(listener, 1);

      outStartEvent(listener, "发送解析增量升级指令...");
      sendParsePartUpgradeFileCmd(systemInfo, serviceInfo, dir, shell);
      outEndEvent(listener, 1);

      // Basic installs are notified only when the upgraded system is not basic and the caller asks
      // for it. Failures there are reported per install and do not change the return value.
      if (!systemInfo.isBasic()) {
        if (notifyBasics) { // 通知所有主数据服务
          this.notifyAllBasicService(localFilePath, systemInfo.getSystemId(), basics, listener);
        }
      }
      outEndEvent(listener, 2);
      return true;
    } catch (Exception e) {
      outEndError(listener, e.getMessage());
      return false;
    } finally {
      // shell is set by this point, because a failed connection returned earlier.
      shell.close();
    }

  }

  /**
   * 通知所有已经安装的主数据服务器
   */
  private void notifyAllBasicService(String localPath, String systemId, List<GusenInstall> basics, OnEventChange listener) {
    // Each install is handled in turn on its own connection. The overload catches its own
    // failures, so one bad install does not stop the others.
    basics.forEach(basic -> notifyAllBasicService(localPath, systemId, basic, listener));
  }

  private void notifyAllBasicService(String localPath, String systemId, GusenInstall basic, OnEventChange listener) {

    Server server = basic.getInstallServer();
    String message = String.format("开始刷新主数据[%s][%d]路由...", server.getIp(), server.getPort());
    outStartEvent(listener, message);

    ServerUtil shell = null;
    try {
      // A failed connection is reported as a warning followed by end event 1, not as an error, and
      // the remaining installs still run.
      shell = new ServerUtil(server); // 构建命令对象
    } catch (Exception e) {
      message = String.format("%s连接失败：%s", message, e.getMessage());
      message = String.format("%s服务器未启动？静态资源更新可能不同步，下次本服务器启动后，需要全量升级，否则存在部分脚本错误问题。", message);
      onEventUpdate(listener, message);
      outEndEvent(listener, 1);
      return;
    }
    outEndEvent(listener, 1);

    GusenServiceInfo serviceInfo = basic.getInstallInfo();
    // Unlike upgrade, this uses the status stored in the install record instead of asking the
    // server.
    int status = serviceInfo.getStatus(); // 获取主数据服务状态
    if (status != GusenVar.SERVER_STATUS.RUNING) { // 如果主数据未启动
      try {
        outStartEvent(listener, "服务未启动，尝试更新主数据服务静态资源...");
        this.upgradeStaticFiles(localPath, basic.getInstallInfo().getPath(), shell);
        outEndEvent(listener, 1);
      } catch (Exception e) {
        outEndEvent(listener, 1);
        message = String.format("更新主数据[%s]静态资源失败：%s", server.getIp(), e.getMessage());
        outStartEvent(listener, message);
        outEndEvent(listener, 1);
      } finally {
        shell.close(); // 销毁命令对象
      }
      return;
    }

    String dir = StringUtil.getRand(4);
    String baseDir = basic.getInstallInfo().getPath();
    String fileName = new File(localPath).getName();
    try {
      outStartEvent(listener, "开始上传升级包文件...");
      shell.getShell().put(localPath, baseDir + "/partupgrade." + dir, fileName);
      outEndEvent(listener, 1);

      outStartEvent(listener, "发送解析增量升级指令...");
      // The basic endpoint also receives systemId from the system being upgraded, besides dir.
      String url = "/gdpaas/basic/upgrade/parsePartUpgradeFile.htm?dir=%s&systemId=%s";
      url = String.format(url, dir, systemId);
      String result = this.executeWget(url, shell, serviceInfo);
      // Any reply other than success, after trimming, is thrown as the error text and reported by
      // the catch below.
      if (!StringUtil.equals("success", result.trim()))
        BaseException.throwException(result);
      outEndEvent(listener, 1);
    } catch (Exception e) {
      outEndEvent(listener, 1);
      message = String.format("刷新主数据[%s]缓存失败：%s", server.getIp(), e.getMessage());
      outStartEvent(listener, message);
      outEndEvent(listener, 1);
    } finally {
      shell.close(); // 销毁命令对象
    }
  }

  /**
   * Unzips localZip into a folder beside it and copies only its basic subfolder, without
   * basic/upgrade, to remotePath. The name must contain .zip in any case; otherwise lastIndexOf
   * gives -1 and substring throws. For /tmp/pkg.ZIP the folder is /tmp/pkg. With no basic folder
   * nothing is uploaded, and once unzip has returned the finally block removes the unzipped folder
   * either way.
   */
  private void upgradeStaticFiles(String localZip, String remotePath, ServerUtil shell) {
    File localZipFile = new File(localZip);
    String localParent = localZipFile.getParent(); // 直接获取父目录
    String localName = new File(localZip).getName(); // 获取文件名称（zip文件）
    localName = localName.substring(0, localName.toLowerCase().lastIndexOf(".zip"));
    String unziped = String.format("%s/%s", localParent, localName);
    Zip.unzip(localZip, unziped); // 解压缩

    try {
      String basicDirPath = String.format("%s/basic", unziped);
      File basicDir = new File(basicDirPath);
      if (!basicDir.exists()) {
        return;
      }
      File upgrade = new File(basicDirPath, "upgrade");
      if (upgrade.exists()) { // 直接删除
        FileUtil.deleteDir(upgrade.getPath());
      }
      shell.getShell().putDir(basicDirPath, remotePath);
    } finally {
      FileUtil.deleteDir(unziped); // 删除临时文件夹
    }
  }

  private void sendParsePartUpgradeFileCmd(GusenSystemInfo systemInfo, GusenServiceInfo serviceInfo, String dir, ServerUtil shell) {
    String url = "/gdpaas/run/upgrade/parsePartUpgradeFile.htm?dir=%s";
    // Basic systems use the basic endpoint and all others the run endpoint; both get only dir
    // here.
    if (systemInfo.isBasic()) {
      url = "/gdpaas/basic/upgrade/parsePartUpgradeFile.htm?dir=%s";
    }
    url = String.format(url, dir); // 拼接字符串
    try {
      String result = this.executeWget(url, shell, serviceInfo);
      if (!StringUtil.equals("success", result.trim()))
        BaseException.throwException(result);
    } catch (Exception e) {
      String msg = String.format("操作失败[%s]缓存失败：%s", shell.getServer().getIp(), e.getMessage());
      BaseException.throwException(msg);
    }

  }
}
