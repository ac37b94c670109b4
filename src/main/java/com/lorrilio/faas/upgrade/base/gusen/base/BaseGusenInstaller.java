package com.lorrilio.faas.upgrade.base.gusen.base;

import com.lorrilio.faas.upgrade.base.events.BaseEventAction;
import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.other.GusenInstall;
import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.gusen.upload.UploadFileEvent;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.zip.Zip;

import java.util.List;

/**
 * @说明 古森服务器安装
 */
public class BaseGusenInstaller extends BaseEventAction {

	/**
	 * Compared against the trimmed body returned by executeWget to decide whether a remote call
	 * succeeded.
	 */
	protected static final String SUCCESS = "success";

	/**
	 * 获取活动线程数量
	 * 
	 * @param serverUtil
	 * @param serviceInfo
	 * @return
	 */
	protected int getActiceThreadCount(ServerUtil serverUtil, GusenServiceInfo serviceInfo) {
		String url = "/gdpaas/run/upgrade/getActiveThreadCount.htm";
		String result = executeWget(url, serverUtil, serviceInfo);
		// An empty body gives 0; any other body must be a plain integer string, or
		// Integer.parseInt throws NumberFormatException.
		if (StringUtil.isNull(result)) {
			return 0;
		}
		return Integer.parseInt(result);
	}

	/**
	 * 上传安装文件
	 * 
	 * @param tempDir
	 * @param sourceDir
	 * @param remoteDir
	 * @param serverUtil
	 * @param event
	 */
	protected void uploadInstallFiles(String tempDir, String sourceDir, String remoteDir, ServerUtil serverUtil,
			OnEventChange event) {

		outStartEvent(event, "开始打包安装文件...");
		String fileName = "runfile.zip";
		// The archive is built under tempDir and sent with the same file name to remoteDir, so
		// both sides use runfile.zip.
		String zipPath = String.format("%s/%s", tempDir, fileName);
		Zip.zipDir(sourceDir, zipPath);
		outEndEvent(event, 1);

		outStartEvent(event, "开始上传安装文件...");
		serverUtil.getShell().put(zipPath, remoteDir, fileName, new UploadFileEvent("开始上传安装文件[%s]...", event));
		outEndEvent(event, 1);

		outStartEvent(event, "开始解压缩服务器上的文件...");
		// The -o flag lets unzip overwrite files from an earlier install without prompting; both
		// paths pass through shellQuote.
		serverUtil.linux.execute(String.format("unzip -o %s -d %s", shellQuote(remoteDir + "/" + fileName),
				shellQuote(remoteDir)));
		serverUtil.linux.execute(String.format("rm -rf %s", shellQuote(remoteDir + "/" + fileName)));
		// service.sh is only checked after the zip has been removed, so its presence is the sole
		// sign that extraction worked.
		boolean exists = serverUtil.file.isFileExists(String.format("%s/service.sh", remoteDir));
		if (!exists) {
			String message = "安装失败，目标安装路径上未检测到执行文件，请确认服务器的磁盘是否已满？若重试安装后还是无法解决，则需要您手动安装服务。";
			BaseException.throwException(message);
		}
		outEndEvent(event, 1);
	}

	/**
	 * 更新路由配置及页面文件到主数据
	 * 
	 * @param workDir
	 * @param systemInfo
	 * @param basics
	 * @param event
	 */
	protected void putRouteConfigAndPageToBasic(String workDir, GusenSystemInfo systemInfo,
			List<GusenInstall> basics, OnEventChange event) {

		// 如果当前安装的就是主数据，则不需要直接跳过
		if (systemInfo.isBasic()) {
			// When the target system is itself basic, there is nothing to push to other basic
			// installs.
			return;
		}

		outStartEvent(event, "开始解压缩路由及页面文件...");
		String zipPath = String.format("%s/basic-pack.zip", workDir);
		String unzipDir = String.format("%s/basic-pack", workDir);
		boolean unzipped = Zip.unzip(zipPath, unzipDir);
		if (!unzipped) {
			BaseException.throwException("解包打包文件失败");
		}
		outEndEvent(event, 1);

		// 将静态资源放到所有的主数据里面
		this.putRouteWebFileToAllBasic(unzipDir, basics, event);

		// 将路由文件放到正在运行的主数据中
		this.putRouteConfigFileToBasic(unzipDir, basics, event);

		// 刷新主数据的缓存
		this.refreshBasicCache(systemInfo.getSystemId(), basics, event);
	}

	/**
	 * 将路由文件放入到主数据中
	 * 
	 * @param basics
	 * @param unpackDir
	 * @param event
	 */
	private void putRouteConfigFileToBasic(String unpackDir, List<GusenInstall> basics, OnEventChange event) {

		// The first running basic in list order receives the route config; with none running the
		// install stops here.
		GusenInstall runningService = this.getRuningService(basics);
		if (null == runningService) {
			BaseException.throwException("未发现已运行的主数据，请先启动主数据服务");
		}

		Server server = runningService.getInstallServer();
		String message = String.format("开始上传路由配置文件到主系统[%s]...", server.getIp());
		outStartEvent(event, message);

		ServerUtil serverUtil = null;
		try {
			serverUtil = new ServerUtil(server);
		} catch (Exception e) {
			BaseException.throwException("连接目标主数据服务失败：{}", e.getMessage());
		}

		GusenServiceInfo serviceInfo = runningService.getInstallInfo();
		String routeConfigDir = String.format("%s/routeconfig", unpackDir);
		// A random six-character suffix keeps concurrent uploads from sharing a directory; only
		// this suffix, not the full path, is sent in the import request.
		String rand = StringUtil.getRand(6);
		String remoteDir = String.format("%s/routeconfig.%s", serviceInfo.getPath(), rand);

		try {

			serverUtil.getShell().putDir(routeConfigDir, remoteDir, null);
			outEndEvent(event, 1);

			// 发送指令执行导入
			outStartEvent(event, "开始发送路由文件解析指令...");
			String url = "/gdpaas/basic/upgrade/importRouteConfig.htm?dir=%s";
			url = String.format(url, rand);
			String response = this.executeWget(url, serverUtil, serviceInfo);
			// Anything other than a trimmed "success" body counts as a failure.
			if (!StringUtil.equals(SUCCESS, response.trim())) {
				BaseException.throwException("主数据执行路由文件失败：{}", response);
			}
			outEndEvent(event, 1);

		} catch (Exception e) {
			// Any failure, including the one raised just above for a bad response, is rethrown
			// with this prefix.
			BaseException.throwException("上传路由文件失败：{}", e.getMessage());
		} finally {
			// 删除服务器上的文件
			serverUtil.file.deleteFile(remoteDir);
			serverUtil.close();
		}
	}

	/**
	 * 拉起wget ，并执行对应的命令
	 * 
	 * @param url
	 * @param serverUtil
	 * @param serviceInfo
	 * @return
	 */
	protected String executeWget(String url, ServerUtil serverUtil, GusenServiceInfo serviceInfo) {

		String rand = StringUtil.getRand(6);
		// The result file lives in the service's own path with a random suffix, so parallel calls
		// do not read each other's output.
		String resultPath = String.format("%s/result.%s.html", serviceInfo.getPath(), rand);

		String servletPath = serviceInfo.getServletPath();
		servletPath = null == servletPath ? "" : servletPath;

		String address = String.format("http://127.0.0.1:%d%s%s", serviceInfo.getPort(), servletPath, url);
		String command = "wget -q --output-document=%s %s";
		command = String.format(command, shellQuote(resultPath), shellQuote(address));

		try {
			serverUtil.linux.execute(command);
		} catch (Exception e) {
			BaseException.throwException("执行wget命令失败：{}", e.getMessage());
		}

		// Polls once per second; after 300 misses, about five minutes, it throws instead of
		// waiting forever.
		int attempts = 0;
		while (true) {

			boolean exists = serverUtil.file.isFileExists(resultPath);
			if (exists) {
				String content = serverUtil.file.cat(resultPath);
				// The result file is deleted once read, so the next call with a new suffix starts
				// clean.
				serverUtil.file.deleteFile(resultPath);
				return content;
			}

			if (((++attempts) > 300)) {
				BaseException.throwException("执行wget命令失败：未得到返回值，可能是主数据服务执行失败。");
			}

			// An interrupt during the sleep is swallowed and polling continues.
			try {
				Thread.sleep(1000L);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 将静态资源文件上传到所有主数据
	 * 
	 * @param basics
	 * @param unpackDir
	 * @param event
	 */
	private void putRouteWebFileToAllBasic(String unpackDir, List<GusenInstall> basics, OnEventChange event) {

		if (null == basics) {
			return;
		}

		// The resources are zipped once and the same archive is sent to every basic in the list.
		String webDir = String.format("%s/webresources", unpackDir);
		String zipPath = String.format("%s/webresources.zip", unpackDir);
		Zip.zipDir(webDir, zipPath);

		basics.forEach(basic -> {

			this.putRouteWebFileToAllBasic(basic, zipPath, event);
		});
	}

	/**
	 * Handles one basic install; a connection failure throws, but an upload or unzip failure is
	 * only reported, so the caller's loop moves on to the next install.
	 */
	private void putRouteWebFileToAllBasic(GusenInstall basic, String zipPath, OnEventChange event) {

		GusenServiceInfo serviceInfo = basic.getInstallInfo();
		Server server = basic.getInstallServer();

		String message = String.format("开始更新主数据[%s]静态资源...", server.getIp());
		outStartEvent(event, message);

		ServerUtil serverUtil = null;
		try {
			serverUtil = new ServerUtil(server);
		} catch (Exception e) {
			BaseException.throwException("连接目标主数据服务失败：{}", e.getMessage());
		}

		String zipName = "webresources.zip";
		String basePath = serviceInfo.getPath();
		String webDir = String.format("%s/webresources", basePath);

		// Extracts into a webresources folder under the service path and then removes the uploaded
		// zip.
		try {

			// 上传到服务器
			serverUtil.getShell().put(zipPath, basePath, zipName);

			// 解压缩，并删除zip包
			serverUtil.linux.execute(String.format("unzip -o %s -d %s", shellQuote(basePath + "/" + zipName),
					shellQuote(webDir)));
			serverUtil.linux.execute(String.format("rm -rf %s", shellQuote(basePath + "/" + zipName)));

			outEndEvent(event, 1);

		} catch (Exception e) {
			// Closes the open step first, then adds a separate start/end pair carrying the error
			// text.
			outEndEvent(event, 1);
			message = String.format("开始更新主数据[%s]静态资源：%s", server.getIp(), e.getMessage());
			outStartEvent(event, message);
			outEndEvent(event, 1);
		} finally {
			serverUtil.close();
		}
	}

	/**
	 * 刷新主数据的缓存
	 * 
	 * @param basics
	 * @param event
	 */
	private void refreshBasicCache(String systemId, List<GusenInstall> basics, OnEventChange event) {

		if (null == basics) {
			return;
		}

		// 将主数据的缓存进行刷新
		basics.forEach(basic -> {

			this.refreshBasicCache(systemId, basic, event);
		});
	}

	private void refreshBasicCache(String systemId, GusenInstall basic, OnEventChange event) {

		GusenServiceInfo serviceInfo = basic.getInstallInfo();
		// Only running installs are refreshed; stopped ones are skipped with no event.
		if (serviceInfo.getStatus() != GusenVar.SERVER_STATUS.RUNING) {
			return;
		}
		
		Server server = basic.getInstallServer();

		String message = String.format("开始刷新主数据[%s][%d]缓存...", server.getIp(), server.getPort());
		outStartEvent(event, message);

		ServerUtil serverUtil = null;
		try {
			serverUtil = new ServerUtil(server);
		} catch (Exception e) {
			BaseException.throwException("连接目标主数据服务失败：{}", e.getMessage());
		}

		String url = "/gdpaas/basic/upgrade/refreshCache.htm?systemId=%s";
		url = String.format(url, systemId);

		try {
			String response = this.executeWget(url, serverUtil, serviceInfo);
			if (!StringUtil.equals(SUCCESS, response.trim())) {
				// A non-success body becomes the exception message, which the catch below reports
				// without stopping the loop.
				BaseException.throwException(response);
			}
			outEndEvent(event, 1);

		} catch (Exception e) {
			outEndEvent(event, 1);
			message = String.format("刷新主数据[%s]缓存失败：%s", server.getIp(), e.getMessage());
			outStartEvent(event, message);
			outEndEvent(event, 1);
		} finally {
			serverUtil.close();
		}
	}

	/**
	 * 获取正在运行的主数据信息
	 * 
	 * @param services
	 * @return
	 */
	private static String shellQuote(String value) {
		// Wraps the value in single quotes and turns each inner quote into '\'' so the shell reads
		// it literally: a'b becomes 'a'\''b'. A null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * Returns the first install whose info is present and whose status is RUNING; a null or empty
	 * list, or no match, returns null.
	 */
	protected GusenInstall getRuningService(List<GusenInstall> services) {

		if (null == services || services.isEmpty()) {
			return null;
		}

		for (GusenInstall basic : services) {

			GusenServiceInfo serviceInfo = basic.getInstallInfo();
			if (null == serviceInfo) {
				continue;
			}

			if (serviceInfo.getStatus() != GusenVar.SERVER_STATUS.RUNING) {
				continue;
			}

			return basic;
		}

		return null;
	}
}
