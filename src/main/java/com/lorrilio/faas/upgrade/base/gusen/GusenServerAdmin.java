/*
 * Starts, stops and uninstalls a service on a remote server; each public call opens its own
 * ServerUtil connection and closes it when done. Stopping first sends an offline request to the
 * service, then polls its active thread count for a while before sending the stop command.
 * Uninstall runs that same stop sequence on its own connection before deleting the service path.
 * Progress goes to the listener as start, end and error events.
 */
package com.lorrilio.faas.upgrade.base.gusen;

import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.gusen.base.BaseGusenInstaller;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

public class GusenServerAdmin extends BaseGusenInstaller {


  /**
   * Does nothing beyond an event when the service already runs. Otherwise it sends start, waits
   * for the boot log, then waits for the run to complete, and reports any failure as an error
   * event instead of throwing.
   */
  public void start(Server server, GusenServiceInfo serviceInfo, OnEventChange listener) {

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

    boolean serviceRunning;
    try {
      serviceRunning = serverUtil.gusen.isRunning(serviceInfo);
    } catch (RuntimeException e) {
      // Closes the connection before rethrowing, because the finally block further down does not
      // cover this step.
      serverUtil.close();
      throw e;
    }

    if (serviceRunning) {
      outStartEvent(listener, "服务已启动，请不要重复启动");
      outEndEvent(listener, 2);
      serverUtil.close();
      return;
    }

    try {

      outStartEvent(listener, "开始发送启动命令...");
      serverUtil.gusen.start(serviceInfo);
      outEndEvent(listener, 1);

      outStartEvent(listener, "开始等待服务启动引导信息...");
      serverUtil.gusen.waitServiceStartLog(serviceInfo);
      outEndEvent(listener, 1);

      outStartEvent(listener, "开始等待服务启动完成...");
      serverUtil.gusen.waitServiceRunComplete(serviceInfo);
      outEndEvent(listener, 2);

    } catch (Exception e) {
      outEndError(listener, e.getMessage());
    } finally {
      serverUtil.close();
    }
  }

  public void stop(Server server, GusenServiceInfo serviceInfo, OnEventChange listener) {

    ServerUtil serverUtil = null;
    outStartEvent(listener, String.format("连接目标服务器[%s]...", server.getIp()));
    try {
      serverUtil = new ServerUtil(server);
      outEndEvent(listener, 0);
    } catch (Exception e) {
      outEndError(listener, e.getMessage());
      return;
    }

    try {
      // Exceptions from the shared stop sequence become an error event here; the overload it calls
      // throws them.
      this.stop(serverUtil, server, serviceInfo, listener);
      outEndEvent(listener, 2);
    } catch (Exception e) {
      outEndError(listener, e.getMessage());
    } finally {
      serverUtil.close();
    }
  }

  /**
   * Runs on a connection owned by the caller and never closes it. A failed offline request is
   * ignored, so the stop command is still sent. A failure of the stop command itself propagates to
   * the caller.
   */
  public void stop(ServerUtil serverUtil, Server server, GusenServiceInfo serviceInfo, OnEventChange listener) {

    // 停止服务发送nacos下线指令
    try {
      this.offNacos(serverUtil, serviceInfo, listener);
    } catch (Exception e) {
      // 不处理
    }


    // This is the last count seen, which can still be above 1 if the wait ran out.
    int threadCount = waitThreadComplete(serverUtil, serviceInfo, listener);


    if (threadCount > 1) {
      String message = String.format("开始发送停止指令，当前服务还有[%d]工作线程未完成...", threadCount);
      outStartEvent(listener, message);
    } else {
      outStartEvent(listener, "开始发送停止指令...");
    }

    serverUtil.gusen.stop(serviceInfo);
    outEndEvent(listener, 1);
  }


  /**
   * Polls the active thread count up to 20 times with 500 ms pauses and stops early once it is 1
   * or less. If every poll reads 3, the loop ends after 20 reads and about 10 seconds of sleeping,
   * and returns 3.
   */
  private int waitThreadComplete(ServerUtil serverUtil, GusenServiceInfo serviceInfo, OnEventChange listener) {
    outStartEvent(listener, "正在等待服务工作线程结束...");
    int attempt = 0;
    int count = 0;
    while (true) {
      attempt++;
      if (attempt > 20)
        break;

      count = this.getActiceThreadCount(serverUtil, serviceInfo);
      if (count <= 1)
        break;
      try {
        Thread.sleep(500);
      } catch (Exception e) {
        // do nothing
      }
    }
    outEndEvent(listener, 1);
    return count;
  }


  private void offNacos(ServerUtil serverUtil, GusenServiceInfo serviceInfo, OnEventChange listener) {
    outStartEvent(listener, "发送NACOS下线指令...");
    String url = "/gdpaas/run/upgrade/offline.htm";
    String result = this.executeWget(url, serverUtil, serviceInfo);
    // Requires the exact text success with no trimming, unlike the other reply checks.
    if (!StringUtil.equals("success", result))
      BaseException.throwException("关闭NACOS失败");
    outEndEvent(listener, 1);
  }

  public void uninstall(Server server, GusenServiceInfo serviceInfo, OnEventChange listener) {

    ServerUtil shell = null;
    outStartEvent(listener, String.format("连接目标服务器[%s]...", server.getIp()));
    try {
      shell = new ServerUtil(server);
      outEndEvent(listener, 0);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      outEndError(listener, e.getMessage());
      return;
    }

    outStartEvent(listener, "正在检查服务启动状态...");
    try {

      // Only a RUNING status triggers the stop sequence; any other status goes straight to
      // deleting the path.
      int status = shell.gusen.getServerStatus(serviceInfo); // 服务状态
      outEndEvent(listener, 1);

      if (status == GusenVar.SERVER_STATUS.RUNING) { // 已启动的情况
        outStartEvent(listener, "服务已启动正在尝试停机...");
        this.stop(shell, server, serviceInfo, listener);
      }

      outStartEvent(listener, "正在卸载服务...");
      String path = serviceInfo.getPath();
      // Removes the whole service path on the target once the service is stopped or was not
      // running.
      shell.file.deleteFile(path); // 删除文件
      outEndEvent(listener, 2);
    } catch (Exception e) {
      outEndError(listener, e.getMessage());
    } finally {
      shell.close();
    }
  }

}
