/*
 * Detects a JDK on the remote host by running a version command through execute and parsing its
 * output with two line-anchored regexes. isJdkInstall reduces that version string to a yes or no.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Java环境工具类
 */
public class Java extends ShellBase {

    /**
     * 初始化
     *
     * @param serverUtil 服务器工具类
     * @param shellUtil shell工具类
     */
    public Java(ServerUtil serverUtil, SchCommand shellUtil) {
        super(serverUtil, shellUtil);
    }

    /**
     * 获取Java版本
     *
     * @return 版本信息
     */
    public String getJdkVersion() {
        String jdkVersion = null;

        // Users for whom serverUtil.isSudo is true get the command variant that skips sourcing a
        // profile.
        try {
            // 有sudo权限的用户在执行命令的时候不执行source命令
            if (null != serverUtil && serverUtil.isSudo()) {
                jdkVersion = super.execute(ShellCmd.jdkVersionNotSource());
            } else {
                jdkVersion = super.execute(ShellCmd.jdkVersion());
            }
        } catch (Exception e) {
            // This return null does not end the method. The finally block still parses the
            // exception message, and a return inside finally replaces it, so a version found in
            // the message is returned.
            jdkVersion = e.getMessage() == null ? "" : e.getMessage();
            return null;
        } finally {
            // 解析示例：
            // Picked up JAVA_TOOL_OPTIONS: -Duser.timezone=GMT+8
            // openjdk version "1.8.0_312"
            // OpenJDK Runtime Environment (build 1.8.0_312-b07)
            // OpenJDK 64-Bit Server VM (build 25.312-b07, mixed mode)

            Matcher matcher = Pattern.compile("(?<=(^\\s{0,1000}[Oo]penjdk\\s{1,1000}[Vv]ersion[^\\d]{0,50}))[\\d._]+", Pattern.MULTILINE).matcher(jdkVersion);
            // Java lookbehind needs a bounded length, hence {0,1000} instead of *. It requires a
            // line starting with optional spaces, openjdk, spaces, version and up to 50
            // non-digits, and the match is the run of digits, dots and underscores after that.
            // Example: openjdk version "1.8.0_312" gives openjdk1.8.0_312.
            if (matcher.find()) {
                return "openjdk" + matcher.group();
            }

            // Output such as java version "1.8.0_202" gives 1.8.0_202 with no prefix. Output
            // matching neither pattern yields null.
            matcher = Pattern.compile("(?<=(^\\s{0,1000}[Jj]ava\\s{1,1000}[Vv]ersion[^\\d]{0,50}))[\\d._]+", Pattern.MULTILINE).matcher(jdkVersion);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    /**
     * 是否安装Jdk
     *
     * @return true-已安装，false-未安装
     */
    public boolean isJdkInstall() {
        String jdkVersion = this.getJdkVersion();
        if (StringUtil.isNull(jdkVersion)) {
            return false;
        } else {
            // Any version found counts as installed; the openjdk prefix only adds a log line.
            if (jdkVersion.startsWith("openjdk")) {
                log.info("当前环境为openjdk：{}", jdkVersion);

                return true;
            } else {
                return true;
            }
        }
    }
}
