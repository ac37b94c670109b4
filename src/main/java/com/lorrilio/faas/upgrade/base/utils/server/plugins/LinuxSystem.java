/*
 * Runs shell commands on a remote Linux host through the inherited execute and exeshell helpers,
 * and turns their text output into booleans, codes and maps. Checks for commands, packages, users,
 * groups, directories and SELinux read the printed text, while config changes go through
 * serverUtil.config. reboot closes the connection held by serverUtil and reconnects on the same
 * object, so later calls reuse it. Arguments joined into command strings in this class are wrapped
 * by quote.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装与系统相关的shell 方法，如创建组，用户或文件夹等
 *
 */
public class LinuxSystem extends ShellBase {

    public LinuxSystem(ServerUtil serverUtil, SchCommand schCommand) {
        super( serverUtil, schCommand );
    }

    /**
     * Throws instead of returning false when the host does not come back within reboot's retry
     * window.
     */
    public void restart() {
        if (false == reboot()) {
            BaseException.throwException("连接超时！" );
        }
    }

    /**
     * Issues reboot, closes the old connection and waits 2 s. It then calls serverUtil.connect up
     * to 60 times, sleeping 2 s after each failure, so it gives up after about two minutes.
     * Returns true on the first connect that succeeds.
     */
    public boolean reboot() {
        execute( "reboot" );
        serverUtil.close();//释放原有连接
        int i = 0;
        try {
            Thread.sleep( 2000 );//间隔2s ，避免重启太快，导致未出现连接错误
        } catch (InterruptedException e) {
        }
        do {//最多尝试60次
            try {
                i++;
                serverUtil.connect();
                return true;
            } catch (Exception e) {
                try {
                    Thread.sleep( 2000 );//间隔2s
                } catch (InterruptedException e1) {
                }
            }
        } while (i < 60);

        return false;
    }


    public boolean isInstallPerl() {
        return exeshell( ShellCmd.perlVersion() );
    }


    /**
     * whereis prints "name:" with nothing after it when it finds no file, so output ending in
     * "cmd:" means the command is missing; "ls: /usr/bin/ls" counts as installed.
     */
    public boolean isInstallCmd(String cmd) {
        String result = execute( ShellCmd.whereIs( cmd ));
        if(result.trim().endsWith( cmd+":" )){
            return false;
        }
        return true;
    }

    public void unInstallRpm(String rpm) {
        execute( ShellCmd.uninstallRpm( rpm ) );
    }

    /**验证系统是否安装rpm包
     * @param rpm
     * @return
     */
    public boolean isInstallRpm(String rpm) {
        // When the rpm query prints nothing or "not installed" (Chinese, or English with spaces
        // removed), the name is run as a command with -help. A bash error or an exception means
        // missing; otherwise the package counts as installed even with no rpm record.
        String result = execute( ShellCmd.queryRpm( rpm ) );
        if (StringUtil.isBlank( result )
                || result.contains( "未安装" )
                || result.replace( " ", "" ).contains( "notinstalled" )) {
            try {
                //如果执行该rpm命令不存在 会抛出异常或返回bash错误
                if (execute( quote( rpm ) + " -help" ).startsWith( "bash:" )) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**验证系统是否安装rpm包
     * @return
     */
    public String isInstallRpm(String[] rpms) {
        // Applies the same test as the single-name overload and returns the first name found
        // missing, or null when all pass or the array is empty.
        for (String rpm : rpms) {
            String result = execute( ShellCmd.queryRpm( rpm ) );
            if (StringUtil.isBlank( result )
                    || result.contains( "未安装" )
                    || result.replace( " ", "" ).contains( "notinstalled" )) {
                try {
                    //如果执行该rpm命令不存在 会抛出异常或返回bash错误
                    if (execute( quote( rpm ) + " -help" ).startsWith( "bash:" )) {
                        return rpm;
                    }
                } catch (Exception e) {
                    return rpm;
                }
            }
        }
        return null;
    }


    /**验证是否开启selinux
     * @return
     */
    public boolean selinuxState() {
        // SELinux counts as on unless SELINUX is exactly "disabled", so both a missing key and
        // "permissive" return true.
        String path = "/etc/selinux/config";
        Map<String, String> map = serverUtil.config.readConfigFile( path );
        if (null == map)
            BaseException.throwException( "读取配置文件失败" );
        String value = map.get( "SELINUX" );
        return !StringUtil.equals( "disabled", value );
    }

    /**添加系统的用户组
     *
     * @param group
     * @return  true=创建  false=已存在
     */
    public boolean addGroup(String group) {
        // Only a line whose first field equals the name exactly counts as an existing group.
        String result = execute( "cat /etc/group|cut -d: -f1|grep -x -F -- " + quote( group ) );
        // Blank grep output means no exact match, so the group is created; an existing group
        // returns false without running groupadd.
        if (StringUtil.isBlank( result )) {
            execute( "groupadd " + quote( group ) );
            return true;
        }
        return false;
    }

    /**添加一个用户到指定组中
     *
     * @param user
     * @return  true=创建  false=已存在
     */
    public boolean addUser(String group, String user) {
        // -x -F -- make grep match the whole name literally, so "app2" does not match "app" and a
        // leading '-' is not read as an option. The group must already exist for useradd.
        String result = execute( "cat /etc/passwd|cut -d: -f1|grep -x -F -- " + quote( user ) );
        if (StringUtil.isBlank( result )) {
            execute( "useradd -r -g " + quote( group ) + " " + quote( user ) );
            return true;
        }
        return false;
    }


    /**关闭selinux
     * @return
     */
    public boolean closeSelinux() {
        if (false == selinuxState())
            return false;
        String path = "/etc/selinux/config";
        Map<String, String> map = new HashMap();
        map.put( "SELINUX", "disabled" );
        serverUtil.config.editConfigFile( path, map, true );
        return true;
    }

    /**判断文件夹是否存在
     * @param path
     * @return  0 = 不存在   1 = 存在空文件夹    2 =存在文件或非空文件夹
     */
    public int isHaveDir(String path) {
        try {
            // No output means an empty directory (1); output starting "ls:" is an error such as a
            // missing path (0); any other output means entries or a plain file (2). A
            // RemoteErrorException also gives 0.
            String result = shell.execute( String.format( "ls %s", quote( path ) ) );
            if (StringUtil.isNull( result )) {
                return 1;
            } else {
                result = result.trim();
                if (!result.startsWith( "ls:" )) {
                    return 2;
                } else {
                    return 0;
                }
            }
        } catch (RemoteErrorException e) {
            return 0;
        }
    }

    /**创建文件夹
     * @param path
     */
    public boolean mkdir(String path) {
        // Any output from mkdir is treated as an error message, so only a silent run returns true.
        String result = execute(ShellCmd.mkdir( path ));
        if (StringUtil.isNotNull( result)) {
            return false;
        }
        return true;
    }


    /**根据进程id 杀死进程
     * @param pid
     */
    public void kill(String pid) {
        String cmd = String.format( "kill -9 %s", quote( pid ) );
        exeshell( cmd );
    }


    /**获取 ip及掩码
     * @return
     */
    public Map<String, String> getIpInfo() {
        Map<String, String> map = new HashMap<>();
        String data = execute("ifconfig");
        Matcher matcher = Pattern.compile("inet\\s+(\\d+.\\d+.\\d+.\\d+)\\s+netmask\\s+(\\d+.\\d+.\\d+.\\d+)\\s+").matcher(data);
        while (matcher.find()) {
            if ("127.0.0.1".equals(matcher.group(1)))
                continue;
            map.put(matcher.group(1), matcher.group(2));
        }
        return map;
    }

    public boolean ping(String ip) {
        try {
            // Success is judged only by execute not throwing.
            execute("ping " + quote( ip ) + " -c 1" );
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public boolean isConnectNetwork() {
        return ping( "aliyun.com" );
    }

    private static String quote(String value) {
        // Wraps the value in single quotes and rewrites each embedded quote as '"'"' (close,
        // double-quoted quote, reopen), so it's becomes 'it'"'"'s'. A null value becomes the
        // literal 'null'.
        return "'" + String.valueOf( value ).replace( "'", "'\"'\"'" ) + "'";
    }


}
