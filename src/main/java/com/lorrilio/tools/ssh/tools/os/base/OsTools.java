/*
 * Base OS helper that runs shell commands on a remote Linux host through the BaseLinuxTools set by
 * init, which returns this for chaining. Subclasses override the UUID and SELinux queries and
 * share isFileExists.
 */
package com.lorrilio.tools.ssh.tools.os.base;

import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.base.BaseLinuxTools;

/**
 * os 基础工具
 */
public abstract class OsTools {

    protected BaseLinuxTools linuxTools;

    public OsTools init(BaseLinuxTools linuxInfo) {
        this.linuxTools = linuxInfo;
        return this;
    }


    /**
     * 获取系统 UUID
     */
    public String getSysUUID() {
        String execute = linuxTools.execute("dmidecode -s system-uuid");
        return execute.trim();
    }

    /**
     * 获取linux内核防火墙状态
     *
     * @return 0：关闭   1:打开
     */
    public int getSeLinuxStatus() {
        String execute = linuxTools.execute("sestatus -v");
        // Output ending in "disabled" means off; any other output, such as enforcing or
        // permissive, is reported as 1.
        if (execute.trim().endsWith("disabled")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 判断一个文件是否存在，此方法可以判断文件、目录等一系列的linux能判断的逻辑
     *
     * @param filePath 要判断的路径
     */
    public boolean isFileExists(String filePath) {
        // The path is single-quoted so spaces and shell metacharacters reach find literally.
        String command = String.format("find %s", shellQuote(filePath));
        try {
            String execute = linuxTools.execute(command);
            // Null or empty output, a "find:" error message or any exception all mean the path is
            // absent.
            if (StringUtil.isNull(execute)) {
                return false;
            }
            return !execute.startsWith("find:");
        } catch (Exception e) {
            return false;
        }
    }

    private static String shellQuote(String value) {
        // Each embedded quote becomes '\'' (close, escaped quote, reopen), so a'b becomes
        // 'a'\''b'.
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
