/*
 * Turns the RPM configuration into table rows and installs single packages by command name.
 * loadRpmInfo loads the config, lists the files already in the local RPM directory, and uses
 * ConfigUtils.getConfig to pick the variant for each entry that matches the server's architecture
 * and OS, skipping entries with no match. getDirFilesPath supplies that local file list as paths
 * relative to the RPM directory. installRpm repeats the download, upload, install and cleanup
 * steps for one command, reporting each failure through BaseException.
 */
package com.lorrilio.faas.upgrade.client.apps.service.rpm.utils;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.bean.RpmDetail;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.rpm.RpmConfig;
import com.lorrilio.faas.upgrade.client.common.config.rpm.RpmConfigDetail;
import com.lorrilio.faas.upgrade.client.common.config.rpm.RpmConfigInfo;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;

public class RpmUtil {
	public static ObservableList<RpmDetail> loadRpmInfo(ServerUtil serverUtil) {
		RunDataTools runDataTools=RunDataTools.getInstance();
		RpmConfig rpmConfig = runDataTools.loadRpmConfig();
		// A null config gives a null list, which the install panel treats as a download failure.
		if(null==rpmConfig){
			return null;
		}
		List<RpmConfigDetail> rpmList = rpmConfig.getList();
		ObservableList<RpmDetail> list = FXCollections.observableArrayList();
		// Any exception is printed and the rows built so far are returned, so the list may be
		// partial rather than null.
		try{
			List<String> localRpm = getDirFilesPath(RunDataTools.Path.RPM.getPath(),null,null);
			ServerArchAndOs serverArchAndOs=((FxServer)serverUtil.getServer()).getServerArchAndOs();

			for(RpmConfigDetail detail : rpmList){
				RpmConfigInfo rpmInfo=ConfigUtils.getConfig(detail.getInfo(), serverArchAndOs);
				if(null==rpmInfo) {
					continue;
				}
				// Forms the path relative to the RPM directory, e.g. "x" and "y.rpm" give
				// "x/y.rpm"; the local listing holds "/x/y.rpm", which is why a leading "/" is
				// added before the contains check.
				String subPath=detail.getPath()+"/"+rpmInfo.getFileName();
				list.add(new RpmDetail(detail.getCmd(),detail.getExplain(),rpmInfo.getVersion(),rpmInfo.getFileName(),subPath,"未安装",
						new CheckBox(detail.getCmd()),localRpm.contains("/"+subPath),rpmInfo.isForce()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Collects the files under dirPath into one shared list, recursing into subdirectories, with
	 * each path relative to the first dirPath and starting with "/". A blank path or a
	 * non-directory gives null, and a missing directory gives the list as passed in (empty on the
	 * first call).
	 */
	private static List<String> getDirFilesPath(String dirPath,String relativePath,List<String> files) {
		if(StringUtil.isBlank(dirPath)){
			return null;
		}
		if(null==relativePath){
			relativePath = "";
		}
		if(null== files){
			files=new ArrayList<String>();
		}

		File dir = new File(dirPath);
		if (!dir.exists()) {
			return files;
		}
		if (!dir.isDirectory()) {
			return null;
		}
		//直接递归完成将所有文件的路径放入list中
		File[] children = dir.listFiles();
		for (File child : children) {
			String path=dirPath+"/"+child.getName();
			String relative=relativePath+"/"+child.getName();
			if (child.isFile()) {
				files.add(relativePath + "/" + child.getName());
			}else {
				// The return value is ignored because the recursive call appends to the same files
				// list.
				getDirFilesPath(path, relative,files);
			}
		}
		return files;
	}


	/**
	 * 下载、上传并安装RPM包
	 * @param cmd
	 * @param serverUtil
	 * @throws IOException
	 */
	public static void installRpm(String cmd,ServerUtil serverUtil) throws IOException {
		RunDataTools runDataTools = RunDataTools.getInstance();

		// 读取RPM配置
		RpmConfig rpmConfig = runDataTools.loadRpmConfig();
		if (null == rpmConfig) {
			// Each precondition failure goes through BaseException.throwException with its own
			// message.
			BaseException.throwException("读取RPM配置文件失败！");
		}
		RpmConfigDetail rpmDetail = rpmConfig.getByCmd(cmd);
		if (null == rpmDetail) {// 不存在此rpm包
			BaseException.throwException("不存在此RPM安装包");
		}
		ServerArchAndOs serverArchAndOs=((FxServer)serverUtil.getServer()).getServerArchAndOs();

		// 获取服务器架构、安装方式、版本信息
		RpmConfigInfo rpmInfo = ConfigUtils.getConfig(rpmDetail.getInfo(),serverArchAndOs);
		if (null == rpmInfo) {
			BaseException.throwException("不支持的服务器架构或系统版本");
		}
		// Same relative-path form as subPath in loadRpmInfo, so the download and the local path
		// resolve to the same file.
		String rpmFilePath = rpmDetail.getPath() + "/" + rpmInfo.getFileName();
		// 下载文件到本地
		if (!runDataTools.downloadFile(rpmFilePath, RunDataTools.Path.RPM)) {
			BaseException.throwException("RPM安装包下载失败！");
		}
		// 上传文件
		String serverTempPath = runDataTools.getServerTempPath("rpm_"+rpmDetail.getCmd());
		try {
			serverUtil.getShell().put(RunDataTools.Path.RPM.get(rpmFilePath), serverTempPath, rpmInfo.getFileName(), null);
			// 安装
			if(rpmInfo.getFileName().endsWith(".rpm")){
				// The temp directory is removed after upload and install, whether or not they throw.
				serverUtil.linux.execute(new String[]{"cd "+serverTempPath,ShellCmd.installRpm(rpmInfo.getFileName())});
			}else{
				serverUtil.linux.execute(new String[]{"cd "+serverTempPath, ShellCmd.uncompress(rpmInfo.getFileName()),
						rpmInfo.isForce()?ShellCmd.installRpmForce("*.rpm"):ShellCmd.installRpm("*.rpm")});
			}
		} finally {
			// 清空
			serverUtil.linux.execute(new String[]{ShellCmd.rm(serverTempPath)});
		}
	}

}
