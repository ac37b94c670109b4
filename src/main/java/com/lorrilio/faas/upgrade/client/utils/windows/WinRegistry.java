/*
 * Reads and writes the Windows registry by running the reg command-line tool as a child process.
 * Every public method builds a full key with hive, which maps the two supported root numbers to
 * hive names, and then calls reg. reg throws outside Windows and returns the tool's output only
 * when it exits with 0. A null from reg therefore means the key or value is missing or the command
 * failed. The query methods turn that null into null or false, while the write methods throw.
 */
package com.lorrilio.faas.upgrade.client.utils.windows;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Windows 注册表读写，通过 reg.exe 执行；非 Windows 系统调用时抛出异常
 */
public class WinRegistry {

    /**
     * 校验 path1 下是否存在子项 path2；path1 无法读取时返回 null
     */
    public static Boolean chekSubPath(int root, String path1, String path2) throws Exception {
        // For example, root 0x80000001 with path1 "Software\X" queries
        // "HKEY_CURRENT_USER\Software\X".
        String key = hive(root) + "\\" + path1;
        if (null == reg("query", key)) {
            return null;
        }
        // Runs only after the parent query succeeded, so false means the parent exists but the
        // child does not.
        return null != reg("query", key + "\\" + path2);
    }

    /**
     * 读取字符串值，项或值不存在时返回 null
     */
    public static String valueForKey(int root, String path, String key) throws Exception {
        String output = reg("query", hive(root) + "\\" + path, "/v", key);
        if (null == output) {
            return null;
        }
        // A value line reads "    <name>    REG_SZ    <data>".
        for (String line : output.split("\r?\n")) {
            String text = line.trim();
            // Lines whose start does not match the value name, ignoring case, are skipped,
            // including the key-path header line.
            if (!text.regionMatches(true, 0, key, 0, key.length())) {
                continue;
            }
            // Splits the rest at its first whitespace run. "REG_SZ    C:\My Tools" gives the type
            // "REG_SZ" and the data "C:\My Tools", and spaces inside the data are kept.
            String[] typeAndData = text.substring(key.length()).trim().split("\\s+", 2);
            if (typeAndData[0].startsWith("REG_")) {
                // A value with empty data prints only its type, which gives an empty string rather
                // than null.
                return typeAndData.length > 1 ? typeAndData[1] : "";
            }
        }
        return null;
    }

    public static void createKey(int root, String path) throws Exception {
        if (null == reg("add", hive(root) + "\\" + path, "/f")) {
            throw new Exception("创建注册表项失败：" + path);
        }
    }

    public static void writeStringValue(int root, String path, String key, String value) throws Exception {
        // /f overwrites an existing value without a prompt.
        if (null == reg("add", hive(root) + "\\" + path, "/v", key, "/t", "REG_SZ", "/d", value, "/f")) {
            throw new Exception("写入注册表失败：" + path + "\\" + key);
        }
    }

    private static String hive(int root) {
        switch (root) {
            case 0x80000001:
                return "HKEY_CURRENT_USER";
            case 0x80000002:
                return "HKEY_LOCAL_MACHINE";
            default:
                throw new IllegalArgumentException("不支持的注册表根：" + Integer.toHexString(root));
        }
    }

    /**
     * 执行 reg 命令，返回输出；退出码非 0 时返回 null
     */
    private static String reg(String... args) throws Exception {
        if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            throw new UnsupportedOperationException("仅支持Windows系统");
        }
        List<String> command = new ArrayList<>();
        command.add("reg");
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout lets a single readAllBytes drain everything the child writes.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // reg prints in the console code page.
        String output = new String(process.getInputStream().readAllBytes(), Charset.forName(System.getProperty("sun.jnu.encoding", "UTF-8")));
        // Output is read to its end before waitFor; the exit code then chooses between the output
        // and null.
        return process.waitFor() == 0 ? output : null;
    }
}
