/*
 * Performs file operations on the remote host, mostly as shell commands through execute, while
 * transfers and listings go through serverUtil.getShell(). The editFile variants follow one
 * sequence: back the file up, cat it, rewrite the text in memory with regexes, write it back with
 * echoToFile, copy the backup back if the write fails, then delete the backup unless asked to keep
 * it.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.tools.Format;
import com.lorrilio.tools.ssh.bean.RemoteFile;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件工具类
 */
public class LinuxFile extends ShellBase {
    /**
     * 初始化
     *
     * @param serverUtil 服务器工具类
     * @param shellUtil shell工具类
     */
    public LinuxFile(ServerUtil serverUtil, SchCommand shellUtil) {
        super(serverUtil, shellUtil);

    }

    /**
     * Single-quotes the argument and turns each embedded quote into '"'"', so the shell reads it
     * as one literal word.
     */
    private static String quoteArg(String arg) {
        return "'" + arg.replace("'", "'\"'\"'") + "'";
    }

    /**
     * 删除远程文件
     * @param filePath 文件路径
     */
    public String deleteFile(String filePath) {
        // A blank path returns null without running rm.
        if (StringUtil.isBlank(filePath)) {
            return null;
        }
        return super.execute(ShellCmd.rm(filePath));
    }

    /**
     * 从远程主机获取文件
     *
     * @param serverFilePath 远程主机文件路径
     * @param localFilePath 本地文件路径
     */
    public void getFile(String serverFilePath, String localFilePath) {
        serverUtil.getShell().get(serverFilePath, localFilePath, null);
    }

    /**
     * 从远程主机获取文件夹
     *
     * @param serverFileDir 远程主机文件路径
     * @param localFileDir 本地文件路径
     */
    public void getDir(String serverFileDir, String localFileDir) {
        serverUtil.getShell().getDir(serverFileDir, localFileDir, null);
    }

    /**
     * 获取目录下所有文件列表
     *
     * @param filePath 远程文件路径
     * @return 文件集合
     */
    public List<RemoteFile> getDirFiles(String filePath) {
        return serverUtil.getShell().getDirFiles(filePath, false);
    }

    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     * @return 是否存在
     */
    public boolean isFileExists(String filePath) {
        // find prints the path when it exists and an error starting with "find:" when it does not.
        // Empty output or any exception also counts as absent.
        String cmd = String.format("find %s", quoteArg(filePath));
        try {
            String cmdReturn = super.execute(cmd);
            if (StringUtil.isNull(cmdReturn)) {
                return false;
            } else if (cmdReturn.startsWith("find:")) {
                // 文件不存在，提前返回了
                return false;
            } else {
                // 文件已存在
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 显示文件内容
     *
     * @param filePath 文件路径
     * @return 文件内容
     */
    public String cat(String filePath) {
        String cmd = String.format("cat %s", quoteArg(filePath));
        try {
            // Any failure yields an empty string, so callers cannot tell a failed cat from an
            // empty file.
            return super.execute(cmd);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 备份文件
     *
     * @param filePath 文件路径
     */
    public String backupFile(String filePath) {
        // The backup sits next to the file with a timestamp accurate to the second, so two backups
        // of one file in the same second share a name.
        String bkPath = filePath + "_backup_" + Format.datetime("yyyyMMddHHmmss");
        String cmd = ShellCmd.cp(filePath, bkPath);
        super.execute(cmd);
        return bkPath;
    }

    /**
     * 写入文件，如果文件存在将进行文本覆盖
     *
     * @param filePath 文件路径
     * @param text 文本
     */
    public void echoToFile(String filePath, String text) {
        // Quoting is done the same way as quoteArg, but inline inside echo '...'. echo adds a
        // trailing newline to the written file.
        if (text.indexOf("'")>=0) {
            text = text.replace("'","'\"'\"'");
        }
        String res = super.execute("echo '" + text + "' > " + quoteArg(filePath));
        // Any output from the command is treated as an error and thrown.
        if (StringUtil.isNotBlank(res)) {
            BaseException.throwException(res);
        }
    }

    /**
     * 编辑文件
     *
     * @param filePath 文件路径
     * @param regex 正则
     * @param lineText 文档
     * @param isReserved 是否保留
     */
    public void editFile(String filePath, String regex, String lineText, boolean isReserved) {
        // The regex is applied to the whole file text, so it may match across lines.
        String bkPath = backupFile(filePath);

        String res = super.execute("cat " + quoteArg(filePath));
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(res);
        if (matcher.find()) {
            // Every match is replaced. Without a match, lineText is appended on a new line.
            res = res.replaceAll(regex, regexEsc(lineText));
        } else {
            res += "\n" + lineText;
        }
        try {
            this.echoToFile(filePath, res);
        } catch (Exception e) {
            e.printStackTrace();
            super.execute(ShellCmd.cp(bkPath, filePath));
            BaseException.throwException(e.getMessage());
        } finally {
            if (!isReserved) {
                deleteFile(bkPath);
            }
        }
    }

    /**
     * 编辑文件
     *
     * @param filePath 文件路径
     * @param configMap 配置项
     * @param isReserved 是否保留配置文件备份
     */
    @SuppressWarnings("Duplicates")
    public void editFile(String filePath, Map<String, String> configMap, boolean isReserved) {
        if (null == configMap || configMap.isEmpty()) {
            return;
        }
        String bkPath = backupFile(filePath);

        String res = super.execute("cat " + quoteArg(filePath));
        // Each key is a regex and each value a full replacement text. Keys apply in map order to
        // the text already edited by earlier keys, so a LinkedHashMap gives a fixed order.
        for (String key : configMap.keySet()) {
            String value = configMap.get(key);
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(res);
            if (matcher.find()) {
                res = res.replaceAll(key, regexEsc(value));
            } else {
                res += "\n" + value;
            }
        }
        try {
            this.echoToFile(filePath, res);
        } catch (Exception e) {
            e.printStackTrace();
            super.execute(ShellCmd.cp(bkPath, filePath));
            BaseException.throwException(e.getMessage());
        } finally {
            if (!isReserved) {
                deleteFile(bkPath);
            }
        }
    }

    /**
     * 编辑文件
     *
     * @param filePath 文件路径
     * @param configMap 配置项
     * @param markKey 未匹配时用于插入的标记正则
     * @param isReserved 是否保留配置文件备份
     */
    @SuppressWarnings("Duplicates")
    public void editFile(String filePath, Map<String, String> configMap, String markKey,
        boolean isReserved) {
        if (null == configMap || configMap.isEmpty()) {
            return;
        }
        String bkPath = backupFile(filePath);

        String res = super.execute("cat " + quoteArg(filePath));
        boolean exists = false;
        // The marker is searched once before the loop. Afterwards exists is recomputed only when
        // the marker has been replaced.
        Pattern compile = Pattern.compile(markKey);
        Matcher matcher = compile.matcher(res);
        if (matcher.find()) {
            exists = true;
        }
        for (String key : configMap.keySet()) {
            String value = configMap.get(key);
            Pattern pattern = Pattern.compile(key);
            Matcher matcher2 = pattern.matcher(res);
            if (matcher2.find()) {
                res = res.replaceAll(key, regexEsc(value));
            } else {
                if (exists) {
                    // The first unmatched value takes the marker's place after a newline, which
                    // removes the marker. Later unmatched values are appended to the end unless a
                    // value contains the marker again.
                    res = res.replaceAll(markKey, "\n" + regexEsc(value));
                    exists = compile.matcher(res).find();
                } else {
                    res += "\n" + value;
                }
            }
        }
        try {
            this.echoToFile(filePath, res);
        } catch (Exception e) {
            e.printStackTrace();
            super.execute(ShellCmd.cp(bkPath, filePath));
            BaseException.throwException(e.getMessage());
        } finally {
            if (!isReserved) {
                deleteFile(bkPath);
            }
        }
    }

    /**
     * 获取系统配置
     *
     * @param property property
     */
    public String getSysProperty(String property) {
        // Returns null for blank output or any failure.
        try {
            String res = super.execute(ShellCmd.sysProperty(property));
            if (!StringUtil.isBlank(res)) {
                return res;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 修改操作系统能够打开的文件数量
     *
     * @param cur cur
     * @param saveBakup saveBakup
     */
    public void editNofile(int cur, boolean saveBakup) {
        /* soft 软限制，hard 硬限制 */

        // * soft nofile 65535
        String localFile = "/etc/security/limits.conf";
        // \d{0,100} also matches a line with no number, so "* soft nofile" gets a number too.
        String pattern = "(?<=(\\n|^)\\s{0,100})\\*\\s{0,100}soft\\s{1,100}nofile\\s{1,100}\\d{0,100}";
        String inputString = "* soft nofile " + cur;

        // Soft and hard are written by one editFile call, so one backup holds the original file.
        Map<String, String> nofileMap = new LinkedHashMap<>();
        nofileMap.put(pattern, inputString);

        // * hard nofile 65535
        localFile = "/etc/security/limits.conf";
        pattern = "(?<=(\\n|^)\\s{0,100})\\*\\s{0,100}hard\\s{1,100}nofile\\s{1,100}\\d{0,100}";
        inputString = "* hard nofile " + cur;
        nofileMap.put(pattern, inputString);

        // With cur 65535 both lines become "* soft nofile 65535" and "* hard nofile 65535", or are
        // appended when absent.
        this.editFile(localFile, nofileMap, saveBakup);
    }

}
