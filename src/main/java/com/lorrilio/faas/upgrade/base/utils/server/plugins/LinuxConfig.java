/*
 * Reads and edits key/value text files on the remote host. Content is fetched with cat, parsed or
 * rewritten in memory with regexes, and edits are written back whole through
 * serverUtil.file.echoToFile. editConfigFile copies the file aside first, copies it back if the
 * write fails, and deletes the copy afterwards unless asked to keep it.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 配置文件工具类
 */
public class LinuxConfig extends ShellBase {
    /**
     * 初始化
     *
     * @param serverUtil 服务器工具类
     * @param shellUtil shell工具类
     */
    public LinuxConfig(ServerUtil serverUtil, SchCommand shellUtil) {
        super(serverUtil, shellUtil);
    }

    /**
     * 获取配置文件项
     *
     * @param filePath 文件路径
     * @return 配置文件项
     */
    public Map<String, String> readConfigFile(String filePath) {
        Map<String, String> configMap = new LinkedHashMap<>();
        String res = super.execute("cat " + quoteArg(filePath));
        // A pair is key=value with optional spaces around '='. The key has no whitespace or '#',
        // and the value is one non-space token, so "a = b c" gives a -> b. The lookbehind forbids
        // '#' between line start and the key, which skips commented lines.
        Pattern pattern = Pattern.compile("(?<=((\\n|^)\\s{0,100}[^#]{0,100}))[^ \\f\\n\\r\\t\\v#]+\\s*=\\s*\\S+");
        Matcher matcher = pattern.matcher(res);
        while (matcher.find()) {
            String keyValue = matcher.group();
            String[] strings = keyValue.split("=", 2);
            // Splitting at the first '=' keeps any later '=' in the value. A key seen again
            // overwrites the earlier value but keeps its first position in the LinkedHashMap.
            configMap.put(strings[0].trim(), strings[1].trim());
        }
        return configMap;
    }

    /**
     * 获取配置文件项
     *
     * @param filePath 文件路径
     * @return 配置文件项
     */
    public Map<String, String> getConfigFile(String filePath) {
        Map<String, String> configMap = new LinkedHashMap<>();
        String res = super.execute("cat " + quoteArg(filePath));
        // Matches space-separated lines such as "Port 22", giving Port -> 22. The value is the
        // rest of the line, trimmed, and lines whose first token starts with '#' are skipped.
        Pattern pattern = Pattern.compile("(?<=((\\n|^)\\s{0,100}))[^ \\f\\n\\r\\t\\v#]+[^\\S\\r\\n]+.*");
        Matcher matcher = pattern.matcher(res);
        while (matcher.find()) {
            String keyValue = matcher.group();
            String[] strings = keyValue.split("\\s+", 2);
            configMap.put(strings[0].trim(), strings[1].trim());
        }

        return configMap;
    }

    /**
     * 编辑配置文件
     *
     * @param filePath 文件路径
     * @param configMap 配置项
     * @param isReserved 是否保留进行配置备份
     */
    @SuppressWarnings("Duplicates")
    public void editConfigFile(String filePath, Map<String, String> configMap, boolean isReserved) {
        if (null == configMap || configMap.isEmpty()) {
            return;
        }
        // The backup is taken before any reading, so the restore below returns the file as it was
        // before this call.
        String bkPath = serverUtil.file.backupFile(filePath);

        String res = super.execute("cat " + quoteArg(filePath));
        for (String key : configMap.keySet()) {
            String value = configMap.get(key);
            // The key goes into the pattern unescaped, so regex characters in it act as regex. The
            // optional prefix ending in whitespace lets lines such as "export KEY=v" match.
            String regex = "(?<=(\\n|^)\\s{0,100}(([^#]+\\s)|)\\s{0,100})" + key + "\\s*=\\s*\\S+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(res);
            boolean find = false, overflow = false;
            // The loop only counts matches up to two. A key found more than once is skipped so
            // that no line is rewritten.
            while (matcher.find()) {
                if (find) {
                    overflow = true;
                    break;
                }
                find = true;
            }
            if (overflow) {
                continue;
            }
            // A missing key is appended as key=value, but only when the value is not blank. A
            // found key is rewritten, or removed when the value is blank.
            if (!find) {
                if (StringUtil.isNotBlank(value))
                    res += "\n" + key + "=" + value;
            } else {
                if (StringUtil.isNotBlank(value)) {
                    res = res.replaceAll(regex, regexEsc(key + "=" + value));
                } else {
                    res = res.replaceAll(regex, "");
                }
            }
        }
        try {
            serverUtil.file.echoToFile(filePath, res);
        } catch (Exception e) {
            e.printStackTrace();
            // The backup is copied back before finally runs, so when isReserved is false the
            // restore still happens before the backup is deleted.
            super.execute(ShellCmd.cp(bkPath, filePath));
            BaseException.throwException(e.getMessage());
        } finally {
            if (!isReserved) {
                serverUtil.file.deleteFile(bkPath);
            }
        }
    }

    private static String quoteArg(String arg) {
        return "'" + arg.replace("'", "'\"'\"'") + "'";
    }
}
