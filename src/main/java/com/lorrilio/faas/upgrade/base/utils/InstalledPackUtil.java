/*
 * Inspects an installed service on a remote server and builds a GusenSystemInfo from its files.
 * loadInstalledFile connects through ServerUtil, and checkInstallDir validates the directory and
 * picks the main jar. download copies that jar and the libs properties files into a per-call
 * temporary folder, where the jar is unzipped into a subfolder. The system id, PackFileUtil
 * settings and loadServerInfo details are then read from these local copies. A finally block
 * closes the connection and deletes the temporary folder whether parsing succeeds or fails.
 */
package com.lorrilio.faas.upgrade.base.utils;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.zip.Zip;
import com.lorrilio.tools.ssh.bean.RemoteFile;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 解析gusen-web物理文件
 */
public class InstalledPackUtil {
	/**
	 * 解析
	 * 
	 * @param systemName - 系统名
	 * @param server     - 服务器信息
	 * @param installDir - 安装目录
	 */
	public static GusenSystemInfo loadInstalledFile(String systemName, Server server, String installDir) {
		if (null == server) {
			BaseException.throwException("目标服务器连接信息未传值");
		}

		ServerUtil serverUtil = null;

		try {
			// Constructing ServerUtil opens the connection, so a failure here is reported with the
			// server IP before any file work starts.
			serverUtil = new ServerUtil(server);
		} catch (Exception e) {
			BaseException.throwException("连接服务器[{}]失败：{}", server.getIp(), e.getMessage());
		}

		String tempDir = System.getProperty("user.dir");
		// A fresh GUID folder under the working directory's temp folder gives each call its own
		// download location.
		tempDir = String.format("%s/temp/%s", tempDir, StringUtil.GUID());
		
		GusenSystemInfo systemInfo = new GusenSystemInfo();
		try {
			// 安装目录检查
			String mainJarName = checkInstallDir(serverUtil, installDir);
			// 下载主文件和application-conf.properties文件到临时文件夹
			download(serverUtil, tempDir, installDir, mainJarName);
			// 解压
			String mainJarPath = tempDir + "/" + mainJarName;
			// The jar is extracted into a second GUID folder inside tempDir, keeping its BOOT-INF
			// tree apart from the downloaded properties files that PackFileUtil reads from
			// tempDir.
			String unzipDir = String.format("%s/%s", tempDir, StringUtil.GUID());
			boolean unzipped = Zip.unzip(mainJarPath, unzipDir);
			if (!unzipped) {
				BaseException.throwException("解包打包文件失败");
			}
			// 系统信息
			String systemId = parseSystemId(unzipDir);
			systemInfo.setSystemId(systemId);
			systemInfo.setSystemName(systemName);
			systemInfo.setNacos(PackFileUtil.loadNacosInfo(tempDir));
			systemInfo.setRedis(PackFileUtil.loadRedisInfo(tempDir));
			systemInfo.setFileService(PackFileUtil.loadFileServiceInfo(tempDir));
			systemInfo.setDatabase(PackFileUtil.loadDataBaseInfo(tempDir));

			Map<String, String> prop = PackFileUtil.loadPropertieFile(tempDir, "application-conf.properties");
			systemInfo.setMasterSystemId(prop.get("golden.system.master-system-id"));
			systemInfo.setServletPath(prop.get("server.servlet.context-path"));
			systemInfo.setNamespace(prop.get("golden.websocket.service.namespace"));
			// 如果存在 golden-faas-basic 包
			boolean basic = isBasic(unzipDir);
			systemInfo.setBasic(basic);

			GusenServiceInfo serviceInfo = loadServerInfo(unzipDir, prop);
			serviceInfo.setMainRunJarPackFile(mainJarName);
			serviceInfo.setServerId(server.getServerId());
			serviceInfo.setPath(installDir);
			systemInfo.setServers(Lists.newArrayList(serviceInfo)); // 只回传当前服务的信息

			return systemInfo;
		} catch (Exception e) {
			// Exceptions raised in the steps above, including the explicit throws, are reported
			// again here with their message appended.
			BaseException.throwException("解析程序包失败：{}", e.getMessage());
		} finally {
			// 关闭连接
			serverUtil.close();
			// Deleting tempDir also removes both unzipped folders nested inside it.
			FileUtil.deleteDir(tempDir);
		}

		return null;
	}

	/**
	 * 加载服务信息
	 * 
	 * @param installDir
	 * @param appconfig
	 */
	private static GusenServiceInfo loadServerInfo(String installDir, Map<String, String> appconfig) {
		// The argument is the unzipped main jar folder, not the remote install directory; the
		// status starts as NOT_RUN.
		GusenServiceInfo serviceInfo = new GusenServiceInfo();
		serviceInfo.setStatus(GusenVar.SERVER_STATUS.NOT_RUN);
		// 端口
		String port = appconfig.get("server.port");
		// An unset port defaults to 80. A placeholder such as "${server.port:8080}" yields its
		// default: the text after "port:" is "8080}", which is cut at "}" to "8080".
		if (StringUtil.isNull(port)) {
			port = "80";
		} else if (port.startsWith("$") && port.indexOf("port:") > 0) {
			port = port.substring(port.indexOf("port:") + "port:".length());
			port = port.substring(0, port.indexOf("}"));
		}
		// Any other non-numeric value makes Integer.parseInt throw NumberFormatException.
		serviceInfo.setPort(Integer.parseInt(port));
		// servlet path
		serviceInfo.setServletPath(appconfig.get("server.servlet.context-path"));
		// 发布版本号
		try {
			// The version file holds the release time text and must exist inside the unzipped jar;
			// its absence is reported as a target that is too old.
			String versionFilePath = String.format("%s/BOOT-INF/classes/version", installDir);
			File versionFile = new File(versionFilePath);
			String versionText = FileUtil.readFileToString(versionFile);
			serviceInfo.setDateVersion(versionText); // 发布时间
		} catch (IOException e) {
			BaseException.throwException("未发现发布版本描述文件，是否当前目标服务的版本过低？");
		}

		/// 主版本号 - 进入jar中继续读取
		File runLibFile = getRunLibFile(installDir);
		if (null == runLibFile) {
			BaseException.throwException("未找到运行JAR文件");
		}
		// The nested run jar is extracted inside the already unzipped folder. The main version
		// comes from golden.build.version in its application-gusen.properties.
		String unzipDir = String.format("%s/golden-faas-run", installDir);
		boolean unzipped = Zip.unzip(runLibFile.getPath(), unzipDir);
		if (!unzipped) {
			BaseException.throwException("解包打包文件失败");
		}
		Map<String, String> prop = PackFileUtil.loadPropertieFile(unzipDir, "application-gusen.properties");

		String mainVersion = prop.get("golden.build.version");
		serviceInfo.setMainVersion(mainVersion);

		return serviceInfo;
	}

	/**
	 * 获取运行库文件
	 * 
	 * @param installDir
	 */
	private static File getRunLibFile(String installDir) {
		String name = String.format("%s/BOOT-INF/lib", installDir);
		File dir = new File(name);
		File[] files = dir.listFiles();
		// Pattern.matches needs the whole name to match, for example golden-faas-run-1.2.3.jar or
		// golden-faas-run-1.2.3-SNAPSHOT.jar. The first match in listing order is returned, and
		// null when none matches.
		String regex = "golden-faas-run-(\\d+)(.\\d+)+(|(-SNAPSHOT)).jar"; // 版本号
		for (File file : files) {
			String fileName = file.getName();
			if (Pattern.matches(regex, fileName)) {
				return file;
			}
		}
		return null;
	}

	public static void main(String[] args) {
	}

	/**
	 * 是否基础库包
	 * 
	 * @param installDir
	 */
	private static boolean isBasic(String installDir) {
		String name = String.format("%s/BOOT-INF/lib", installDir);
		File dir = new File(name);

		// Same name rule as getRunLibFile but for golden-faas-basic jars; any single match marks
		// the system as basic.
		String regex = "golden-faas-basic-(\\d+)(.\\d+)+(|(-SNAPSHOT)).jar";// 版本号
		File[] files = dir.listFiles();
		for (File file : files) {
			String fileName = file.getName();
			if (Pattern.matches(regex, fileName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 读取系统编号
	 */
	private static String parseSystemId(String installDir) {
		String path = "%s/BOOT-INF/classes/spring/applicationContext-resource.xml";
		path = String.format(path, installDir);
		Map<String, String> map = null;
		try {
			String content = FileUtil.readFileToString(new File(path), "utf-8");
			// Only the text from the first "{" through the first "}" is parsed as JSON, so
			// systemId must sit in a flat object forming the first brace pair in the XML.
			content = content.substring(content.indexOf("{"), content.indexOf("}") + 1);
			map = StringUtil.fromJson(content, HashMap.class);
			return map.get("systemId");
		} catch (IOException e) {
			BaseException.throwException("读取配置文件失败：{}", e.getMessage());
		}
		return null;
	}

	/**
	 * 加载文件到本地临时目录
	 * 
	 * @param localDir  - 本地临时目录
	 * @param remoteDir - 远程安装目录
	 * @params jarName - 主包名
	 */
	private static void download(ServerUtil serverUtil, String localDir, String remoteDir, String jarName) {
		File localFile = new File(localDir);
		localFile.mkdirs();

		// 主包
		String remoteJar = String.format("%s/%s", remoteDir, jarName);
		// getFile takes the local folder first and the remote path second.
		serverUtil.file.getFile(localDir, remoteJar); // 下载

		// 配置文件
		String remoteProps = String.format("%s/libs/application-conf.properties", remoteDir);
		serverUtil.file.getFile(localDir, remoteProps);

		// bootstrap
		String remoteBootstrap = String.format("%s/libs/bootstrap.properties", remoteDir);
		// bootstrap.properties is optional and fetched only when present, while the jar and
		// application-conf.properties are always fetched.
		if (serverUtil.file.isFileExists(remoteBootstrap))
			serverUtil.file.getFile(localDir, remoteBootstrap);

	}

	/**
	 * 检查安装目录
	 * 
	 * @param installDir
	 */
	private static String checkInstallDir(ServerUtil serverUtil, String installDir) {
		// 判断安装目录是否有效
		int dirState = serverUtil.linux.isHaveDir(installDir);
		// 目录不存在（2 表示目录存在）
		if (2 != dirState) {
			BaseException.throwException("安装目录[{}]不存在，请核实", installDir);
		}

		// 文件状态
		String confPath = String.format("%s/libs/application-conf.properties", installDir);

		// A directory without libs/application-conf.properties is rejected even if it exists.
		if (!serverUtil.file.isFileExists(confPath)) {
			BaseException.throwException("安装目录[{}]无效，没有application-conf.properties文件，请核实", installDir);
		}

		// 可能的主包名
		List<RemoteFile> files = serverUtil.file.getDirFiles(installDir);
		// The first regular file in listing order that starts with gusenbasic- or gusenrun- and
		// ends with .jar is taken as the main jar; directories are skipped.
		for (RemoteFile file : files) {
			if (file.isDir())
				continue; // 跳过目录
			String name = file.getName();
			// 条件1,必须以gusenbasic或gusenrun开头
			if ((name.startsWith("gusenbasic-") || name.startsWith("gusenrun-")) && name.endsWith(".jar")) {
				return name;
			}
		}

		// This point is reached only when no entry matched the main jar naming rule.
		BaseException.throwException("安装目录[{}]无效，没有关键文件，请核实", installDir);
		return null;
	}

}
