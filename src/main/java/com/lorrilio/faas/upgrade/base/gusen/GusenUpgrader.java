/*
 * Performs a full upgrade of a service from a package zip. It checks for a running basic service
 * when needed, stops the target if it runs, unzips the package into a temporary local folder,
 * uploads the files and makes service.sh executable. Route config and pages can then be pushed to
 * the basic installs. The temporary folder and the connection are released in every case, and a
 * service that was running before is started again through GusenServerAdmin.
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

import java.util.List;

public class GusenUpgrader extends BaseGusenInstaller {


  public void upgrade(List<GusenInstall> basics, GusenSystemInfo systemInfo, GusenServiceInfo serviceInfo, Server server, String packagePath,
      boolean installFramework, OnEventChange listener) {

    // putRouteConfig defaults to true.
    upgrade(basics, systemInfo, serviceInfo, server, packagePath, installFramework, listener, true);

  }

  public void upgrade(List<GusenInstall> basics, GusenSystemInfo systemInfo, GusenServiceInfo serviceInfo, Server server, String packagePath,
      boolean installFramework, OnEventChange listener, boolean putRouteConfig) {


    // 非主数据服务必须有一个运行中的主数据服务，否则无法发布服务


    GusenInstall runningService = null;
    try {
      // A non-basic system needs a running basic install; a basic system can go on without one.
      runningService = this.getRuningService(basics);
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

    String userDir = System.getProperty("user.dir");
    // Each run gets its own GUID folder under user.dir/temp, so separate runs use separate
    // folders.
    String localDir = String.format("%s/temp/%s", userDir, StringUtil.GUID());
    String localPackDir = localDir + "/pack";

    // 项目路径
    String servicePath = serviceInfo.getPath();
    // Set only when this method stopped the service; it decides whether a restart follows.
    boolean running = false; // 记录是否已经停机退出，停机后服务需要重新启动




    try {

      // =======停机操作 begin =======
      outStartEvent(listener, "正在检查服务启动状态...");
      int status = serverUtil.gusen.getServerStatus(serviceInfo); // 服务状态
      outEndEvent(listener, 0);

      if (status == GusenVar.SERVER_STATUS.RUNING) {
        running = true; // 启动状态
        outStartEvent(listener, "服务已启动正在尝试停机...");
        GusenServerAdmin gusenServerAdmin = new GusenServerAdmin();
        // The stop runs on this method's connection, which stays open for the upload.
        gusenServerAdmin.stop(serverUtil, server, serviceInfo, listener);
      }
      // =======停机操作 end =======


      // =======本地操作 begin =======
      outStartEvent(listener, "开始解压安装文件...");
      boolean bo = Zip.unzip(packagePath, localPackDir); // 解压打包文件
      if (!bo) {
        BaseException.throwException("解包打包文件失败");
      }
      outEndEvent(listener, 1);

      // Basic packages keep their files at the pack root; other packages keep them under run-pack.
      String libsDir = systemInfo.isBasic() ? localPackDir : localPackDir + "/run-pack"; // 重新设置安装文件地址
      // With installFramework, the local service.sh and the two libs properties files are deleted
      // before the upload, so they are not among the uploaded files.
      if (installFramework)
        removeConfigFile(systemInfo.isBasic(), libsDir);

      // =======本地操作 end =======



      this.uploadInstallFiles(localDir, libsDir, servicePath, serverUtil, listener);

      // # =======在服务器上执行命令=======
      outStartEvent(listener, "开始配置可执行文件的执行权限...");
      serverUtil.linux.exeshell(String.format("chmod a+x %s/service.sh", servicePath));
      outEndEvent(listener, 1);

      if (putRouteConfig)
        this.putRouteConfigAndPageToBasic(localPackDir, systemInfo, basics, listener);

    } catch (Exception e) {
      outEndError(listener, e.getMessage());
      // A failure returns here, before the restart step, so a service stopped above stays stopped.
      return;
    } finally {
      serverUtil.close();
      FileUtil.deleteDir(localDir); // 删除临时文件夹
    }

    if (!running) { // 如果没有启动过，没有停机事件
      outEndEvent(listener, 2); // 结束作业
      return;
    }


    // =======启动操作 begin =======
    outStartEvent(listener, "服务升级成功，开始尝试启动服务...");
    GusenServerAdmin gusenServerAdmin = new GusenServerAdmin();
    // start opens a new connection, because the one used above is already closed.
    gusenServerAdmin.start(server, serviceInfo, listener);

  }



  /**
   * Deletes the same three files under libsDir whatever isBasic is.
   */
  private void removeConfigFile(boolean isBasic, String libsDir) {
    FileUtil.delFile(String.format("%s/service.sh", libsDir));
    FileUtil.delFile(String.format("%s/libs/application-conf.properties", libsDir));
    FileUtil.delFile(String.format("%s/libs/bootstrap.properties", libsDir));
  }
}
