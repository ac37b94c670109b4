/*
 * Ubuntu-specific OsTools that reads the system UUID with fallbacks and takes SELinux state from
 * its config file rather than sestatus. Both methods run commands through the inherited
 * linuxTools, so init must be called first.
 */
package com.lorrilio.tools.ssh.tools.os;

import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.os.base.OsTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UbuntuTools extends OsTools{

    @Override
    public String getSysUUID() {
        try {
            String execute = linuxTools.execute("dmidecode -s system-uuid");
            return execute.trim();
        } catch (RemoteErrorException e) {
            try {
                linuxTools.execute("apt install dmidecode");
                String execute = linuxTools.execute("dmidecode -s system-uuid");
                return execute.trim();
            } catch (Exception ex) {
                //异常直接换一种方式获取一下
                String execute = linuxTools.execute("cat /sys/class/dmi/id/product_uuid");
                return execute.trim();
            }

        }
    }

    /**
     * 获取linux内核防火墙状态
     *
     * @return 0：关闭   1:打开
     */
    @Override
    public int getSeLinuxStatus() {
        // A missing config file is reported as disabled (0).
        if (!isFileExists("/etc/selinux/config")) {
            return 0;
        }
        String config = linuxTools.execute("cat /etc/selinux/config");
        Pattern compile = Pattern.compile("^[ \\t]*SELINUX\\s*=\\s*disabled", Pattern.MULTILINE);
        Matcher matcher = compile.matcher(config);
        // The match is anchored to the start of a line and allows spaces around "=", so a
        // commented-out "#SELINUX=disabled" line is ignored.
        if (matcher.find()) {
            return 0;
        } else {
            // Any config without an uncommented disabled line, such as enforcing or permissive,
            // counts as on (1).
            return 1;
        }
    }
}
