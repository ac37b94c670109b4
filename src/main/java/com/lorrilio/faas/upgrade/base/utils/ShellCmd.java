/*
 * Builds Linux shell command strings without running them; a caller executes the returned text
 * over its own shell session. Arguments are joined into the text exactly as given, so paths, names
 * and ports must already be in the form the shell expects. The only checks are on the archive
 * suffix in uncompress and on the protocol in the firewall builders; a bad value goes to
 * BaseException.throwException.
 */
package com.lorrilio.faas.upgrade.base.utils;

import com.lorrilio.faas.upgrade.base.utils.server.plugins.Firewall;
import com.lorrilio.framework.boot.utils.exception.BaseException;

/**
 * @description：shell命令
 */
public class ShellCmd {

    /**
     * Picks the tool by filename suffix, case-sensitively, then appends the filename, so
     * "app.tar.gz" gives "tar -zxvf app.tar.gz". ".tar" is tested first but cannot catch
     * ".tar.gz", because endsWith needs the exact ending; names such as ".TAR" or ".tgz" fall
     * through to the error branch.
     */
    public static String uncompress(String filename){
        String cmd = null;
        if(filename.endsWith(".tar")){ cmd = "tar -xvf ";   }else if(filename.endsWith(".tar.gz")){ cmd = "tar -zxvf ";}
        else if(filename.endsWith(".tar.bz2")){ cmd = "tar -xjvf "; }else if(filename.endsWith(".tar.Z")){ cmd = "tar -xZvf ";
        }else if(filename.endsWith(".rar")){ cmd = "unrar e ";   }else if(filename.endsWith(".zip")){ cmd = "unzip -o ";
        }else {
            BaseException.throwException("获取解压缩命令失败，不支持的文件格式：{}", filename);
        }
        return cmd + filename;
    }

    /**
     * 主机名
     */
    public static String hostnamectl(){
        return "hostnamectl";
    }

    /**
     * 查看perl版本
     */
    public static String perlVersion(){
        return "perl -v";
    }

    /**
     * 查看Pcre版本
     */
    public static String pcreVersion(){
        return "pcre-config --version";
    }

    /**
     * 查看jdk版本
     */
    public static String jdkVersion(){
        // Sources /etc/profile first so a JDK that is put on PATH there is found in a non-login
        // shell; jdkVersionNotSource uses the session environment as it is.
        return "source /etc/profile;java -version";
    }
    public static String jdkVersionNotSource(){
        return "java -version";
    }
    /**
     * 卸载已安装的OpenJdk
     */
    public static String uninstallOpenJdk(){
        // The java pass runs only if the jdk pass succeeded, and --nodeps removes packages even
        // when others depend on them.
        return "rpm -qa|grep jdk|xargs rpm -e --nodeps && rpm -qa|grep java|xargs rpm -e --nodeps";
    }

    /**
     * 查看系统环境变量
     */
    public static String sysProperty(String name){
        // The argument should be a shell expansion: sysProperty("$JAVA_HOME") prints the value set
        // by the profile, while a bare word just echoes itself.
        return "source /etc/profile;echo " + name;
    }

    public static String systemctlStart(String name){
        return "systemctl start " + name;
    }
    public static String systemctlRestart(String name){
        return "systemctl restart " + name;
    }

    public static String systemctlStop(String name){
        return "systemctl stop " + name;
    }
    public static String systemctlStatus(String name){
        return "systemctl status " + name;
    }
    public static String systemctlIsActive(String name){
        return "systemctl is-active " + name;
    }

    public static String systemctlEnable(String name){
        return "systemctl enable " + name;
    }
    /**
     * Reloads systemd unit files rather than one service, so it takes no name.
     */
    public static String systemctlReload(){
        return "systemctl daemon-reload";
    }
    public static String systemctlShow(String name){return "systemctl show " + name;}

    public static String serviceStart(String name){
        return "service " + name + " start";
    }
    public static String serviceStop(String name){
        return "service " + name + " stop";
    }
    public static String serviceStatus(String name){
        return "service " + name + " status";
    }
    public static String whereIs(String name){
        return "whereis " + name;
    }

    /**
     * 获得MySQL信息
     */
    public static String mysqlInfo(){
        // The ; runs the MariaDB query even when the first grep finds nothing; only the second
        // match ignores case.
        return "rpm -qa|grep mysql ; rpm -qa | grep -i mariadb";
    }

    /**
     * 删除文件和目录
     */
    public static String rm(String path){
        return "rm -rf " + path;
    }
    /**
     * 创建目录
     */
    public static String mkdir(String path){
        // -p also creates parent directories and does not fail if the directory exists.
        return "mkdir -p " + path;
    }

    /**
     * 修改文件所有者
     */
    public static String chown(String name, String group, String path){
        return String.format("chown -R %s:%s %s", name, group, path);
    }

    public static String cp(String source, String target){
        return "cp " + source + " " + target;
    }


    public static String mv(String source, String target){
        return "mv " + source + " " + target;
    }

    public static String queryRpm(String packageName){
        return "rpm -q " + packageName;
    }

    public static String installRpm(String path){
        // -U installs or upgrades, so it works with or without an older version present.
        return "rpm -Uvh " + path;
    }
    public static String installRpmForce(String path){
        return "rpm -Uvh " + path + " --nodeps --force";
    }

    public static String uninstallRpm(String path){
        return "rpm -e --nodeps " + path;
    }

    public static String firewallList(){
        return "firewall-cmd --list-ports";
    }

    public static String firewallReload(){
        return "firewall-cmd --reload";
    }

    /**
     * The port goes into the public zone's permanent rules, which firewalld applies only after
     * firewallReload; firewallAdd("8080", TCP) ends in "--add-port=8080/tcp".
     */
    public static String firewallAdd(String port, Firewall.SOCKET_TYPE socketType){
        String type = null;
        if(socketType == Firewall.SOCKET_TYPE.TCP){
            type = "tcp";
        }else if(socketType == Firewall.SOCKET_TYPE.UDP){
            type = "udp";
        }else {
            BaseException.throwException("协议类型错误");
        }
        return "firewall-cmd --permanent --zone=public --add-port=" + port + "/" + type;
    }
    public static String firewallAdd(String port){
        return firewallAdd(port, Firewall.SOCKET_TYPE.TCP);
    }

    /**
     * No zone is named here, so firewalld uses its default zone.
     */
    public static String firewallRemove(String port, Firewall.SOCKET_TYPE socketType){
        String type = null;
        if(socketType == Firewall.SOCKET_TYPE.TCP){
            type = "tcp";
        }else if(socketType == Firewall.SOCKET_TYPE.UDP){
            type = "udp";
        }else {
            BaseException.throwException("协议类型错误");
        }
        return "firewall-cmd --remove-port=" + port + "/" + type + " --permanent";
    }

    /**
     * 停止并禁用chrony时间同步服务
     */
    public static String stopChronyd(){
        // disable runs only if stop succeeded.
        return "systemctl stop chronyd && systemctl disable chronyd";
    }
}
