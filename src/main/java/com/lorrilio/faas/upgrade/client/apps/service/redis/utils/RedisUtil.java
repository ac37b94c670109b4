/*
 * Installs Redis on a remote Linux host by building it from source and reporting each step to a
 * progress window. installServer looks up the package, config and service files for the host's
 * architecture and OS, downloads any that are missing into a local cache and uploads them to the
 * remote work folder. It then builds and tests with make, installs under /usr/local/redis,
 * registers the service, opens the firewall port and starts Redis. setupTcl builds Tcl from source
 * the same way when tcl is missing. A failed check throws through BaseException, which skips the
 * remaining steps, and the caller owns the connection and its cleanup.
 */
package com.lorrilio.faas.upgrade.client.apps.service.redis.utils;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.utils.RpmUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.RedisConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.TclConfig;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.io.IOException;

/**
 * Static helpers with no state; each call works on the connection it is given.
 */
public class RedisUtil {

    /**
     * 安装Redis
     *
     * @param serverUtil  ServerUtil
     * @param password    redis密码
     * @param path        安装包所在的文件夹的绝对路径
     * @param progressWin 进度条界面
     * @throws Exception
     */
    public static void installServer(ServerUtil serverUtil, String password, String path, ProgressWin progressWin) throws Exception {
        progressWin.add("加载配置文件");
        RunDataTools runDataTools = RunDataTools.getInstance();
        LibConfig libConfig = runDataTools.loadLibConfig();
        // Nothing can be resolved without the library config, so the install stops here, with an
        // empty message.
        if (null == libConfig) {
            BaseException.throwException("");
        }
        progressWin.add("校验服务架构和系统版本");
        // The connection's server is cast to FxServer; its architecture and OS choose the matching
        // Redis entry.
        ServerArchAndOs archAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();
        RedisConfig redisConfig = ConfigUtils.getConfig(libConfig.getRedis(), archAndOs);
        if (null == redisConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }
        String file = redisConfig.getFile();
        String pack = redisConfig.getPack();
        String configFile = redisConfig.getConfigFile();
        String serviceFile = redisConfig.getServiceFile();
        int port = redisConfig.getPort();

        // 如果没安装 "gcc" 就安装
        if (!serverUtil.linux.isInstallRpm("gcc")) {
            progressWin.add("安装gcc");
            RpmUtil.installRpm("gcc", serverUtil);
        }

        // Files already in the local cache are reused, so only missing ones are downloaded.
        if (!runDataTools.isFileExist(RunDataTools.Path.REDIS, file)) {
            progressWin.add("下载安装包[" + file + "]");
            if (!runDataTools.downloadFile(file, RunDataTools.Path.REDIS)) {
                BaseException.throwException(file + "下载失败");
            }
        }
        if (!runDataTools.isFileExist(RunDataTools.Path.REDIS, configFile)) {
            progressWin.add("下载" + configFile);
            if (!runDataTools.downloadFile(configFile, RunDataTools.Path.REDIS)) {
                BaseException.throwException(configFile + "下载失败");
            }
        }
        if (!runDataTools.isFileExist(RunDataTools.Path.REDIS, serviceFile)) {
            progressWin.add("下载" + serviceFile);
            if (!runDataTools.downloadFile(serviceFile, RunDataTools.Path.REDIS)) {
                BaseException.throwException(serviceFile + "下载失败");
            }
        }

        progressWin.add("创建目录[" + path + "]");
        serverUtil.linux.execute(ShellCmd.mkdir(path));

        progressWin.add("上传安装包");
        // Removes a source tree left in the work folder before the new files are uploaded.
        serverUtil.linux.execute(ShellCmd.rm(path + "/" + pack));
        serverUtil.getShell().put(RunDataTools.Path.REDIS.get(file), path, file, null);
        serverUtil.getShell().put(RunDataTools.Path.REDIS.get(configFile), path, configFile, null);
        serverUtil.getShell().put(RunDataTools.Path.REDIS.get(serviceFile), path, serviceFile, null);

        progressWin.add("解压安装包");
        // The cd, uncompress and rm run as one command sequence, so extraction happens inside path
        // and the archive is deleted afterwards, leaving the pack folder.
        serverUtil.linux.execute("cd " + path, ShellCmd.uncompress(file), ShellCmd.rm(file));

        // 如果没安装 "gcc" 就安装
        if (!serverUtil.linux.isInstallRpm("gcc")) {
            progressWin.add("安装gcc");
            RpmUtil.installRpm("gcc", serverUtil);
        }

        // 如果没安装 "tcl" 就安装
        if (!serverUtil.linux.isInstallCmd("tcl")) {
            progressWin.add("安装Tcl");
            setupTcl(libConfig, runDataTools, serverUtil);
            // Checks again after setup; if tcl is still not found, the install stops.
            if (!serverUtil.linux.isInstallCmd("tcl")) {
                BaseException.throwException("安装失败");
            }
        }

        progressWin.add("编译");
        // make runs in the unpacked source root; the test and install steps run in its src folder.
        serverUtil.linux.execute("cd " + path + "/" + pack, "make");
        progressWin.add("编译测试");
        String testResult = serverUtil.linux.execute("cd " + path + "/" + pack + "/src", "make test");
        // Only output containing "passed without errors" counts as a pass; otherwise a piece of
        // the trimmed output, cut by StringUtil.substring with -50, becomes the error message.
        if (!(testResult.contains("passed without errors"))) {
            BaseException.throwException(StringUtil.substring(testResult.trim(), -50));
        }
        progressWin.add("编译安装");
        serverUtil.linux.execute("cd " + path + "/" + pack + "/src", "make PREFIX=/usr/local/redis install");

        progressWin.add("修改配置文件[密码：" + password + "]");
        // The uploaded config is rewritten only when the password differs from the default: the
        // requirepass line holding the default is replaced, so choosing x gives "requirepass x".
        if (!password.equals("golden")) {
            String config = serverUtil.linux.execute("cat " + path + "/" + configFile);
            config = config.replace("requirepass golden", "requirepass " + password);
            serverUtil.file.echoToFile(path + "/" + configFile, config);
        }
        // Moved into /usr/local/redis, where RedisAction.viewConfig reads redis.conf.
        serverUtil.linux.execute(ShellCmd.mv(path + "/" + configFile, "/usr/local/redis/"));

        progressWin.add("设置开机自启");
        serverUtil.service.setup("redis", path + "/" + serviceFile);

        progressWin.add("添加防火墙端口[" + port + "]");
        // Concatenating with "" turns the int into the string that open takes; for example, 6380
        // becomes "6380".
        serverUtil.firewall.open(port + "");

        progressWin.add("重启防火墙成功");

        progressWin.add("启动Redis");
        serverUtil.linux.execute(ShellCmd.systemctlStart("redis"));
        // Any result other than started fails the install after the start command.
        if (!serverUtil.service.isStarted("redis", true, 0)) {
            BaseException.throwException("检测Redis启动状态失败，Redis未启动");
        }
    }

    /**
     * 安装Tcl
     *
     * @param libConfig   LibConfig
     * @param runDataTools  RunDataTools
     * @param serverUtil  ServerUtil
     * @throws IOException
     */
    public static void setupTcl(LibConfig libConfig, RunDataTools runDataTools, ServerUtil serverUtil) throws IOException {
        ServerArchAndOs archAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();
        // The same architecture and OS lookup as for Redis, here in the Tcl entries.
        TclConfig tclConfig = ConfigUtils.getConfig(libConfig.getTcl(), archAndOs);
        if (null == tclConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }
        String file = tclConfig.getFile();
        String pack = tclConfig.getPack();
        String home = tclConfig.getHome();
        // 下载文件
        if (!runDataTools.isFileExist(RunDataTools.Path.TCL, file)) {
            if (!runDataTools.downloadFile(file, RunDataTools.Path.TCL)) {
                // The {} placeholder is filled with the file name in the message.
                BaseException.throwException("[{}]下载失败", file);
            }
        }
        serverUtil.linux.execute(ShellCmd.rm(home + "/" + pack));
        serverUtil.getShell().put(RunDataTools.Path.TCL.get(file), home, file, null);
        // One command chain unpacks the archive in home, deletes it and builds from pack/unix; the
        // && joins stop at the first failing build step.
        serverUtil.linux.execute("cd " + home, ShellCmd.uncompress(file), ShellCmd.rm(file), "cd " + pack + "/unix/", "./configure && make && make install");
    }

}
