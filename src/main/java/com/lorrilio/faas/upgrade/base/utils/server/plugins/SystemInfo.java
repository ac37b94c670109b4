/*
 * Reads kernel and resource settings from a remote Linux host by running shell commands and
 * matching their text output. needSetupTcp parses sysctl.conf through serverUtil.config. The count
 * methods parse command output with regexes and return -1 when no number is found.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装与系统相关的shell 方法，
 */
public class SystemInfo extends ShellBase {
    public SystemInfo(ServerUtil serverUtil, SchCommand schCommand) {
        super( serverUtil, schCommand );
    }

    /**
     * 是否需要配置tcp
     *
     * @return true=需要配置    false=已配置
     */
    public boolean needSetupTcp() {
        // Returns true as soon as one key is missing or off target: tcp_max_tw_buckets below
        // 10000, or tcp_tw_reuse or tcp_tw_recycle not equal to 1. A non-numeric value throws
        // NumberFormatException.
        Map<String, String> map = serverUtil.config.readConfigFile( "/etc/sysctl.conf" );
        String value=map.get( "net.ipv4.tcp_max_tw_buckets" );
        if (StringUtil.isBlank( value )||Integer.valueOf( value )<10000) {
            return true;
        }
        value=map.get( "net.ipv4.tcp_tw_reuse" );
        if (StringUtil.isBlank( value )||Integer.valueOf( value )!=1) {
            return true;
        }
        value=map.get( "net.ipv4.tcp_tw_recycle" );
        if (StringUtil.isBlank( value )||Integer.valueOf( value )!=1) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件描述符的最大输入输出数
     *
     * @return
     */
    public int getNofile() {
        String result = execute( "cat /etc/security/limits.conf" );
        // Java lookbehinds need a bounded length, hence \s{0,100} rather than \s*. Only the first
        // "* soft nofile N" entry at a line start is read.
        String regex = "(?<=(\\n|^)\\s{0,100}\\*\\s{0,100}soft\\s{1,100}nofile\\s{1,100})\\d{1,100}";
        Matcher matcher = Pattern.compile( regex ).matcher( result );
        int soft = -1;
        if (matcher.find()) {
            soft = Integer.valueOf( matcher.group() );
        }
        regex = "(?<=(\\n|^)\\s{0,100}\\*\\s{0,100}hard\\s{1,100}nofile\\s{1,100})\\d{1,100}";
        matcher = Pattern.compile( regex ).matcher( result );
        int hard = -1;
        if (matcher.find()) {
            hard = Integer.valueOf( matcher.group() );
        }
        // Returns the larger limit: soft 65535 and hard 65536 give 65536. Returns -1 when neither
        // line exists.
        return (soft > hard) ? soft : hard;
    }

    //    获取cpu使用信息
    public Map<String, String> getCpuInfo() {
        Map<String, String> map = new HashMap<>();
        String result = execute( "top -bn 1" );
        map.put( "info", result );
        // Reads the idle figure before "id," in top's CPU line; used is 100 minus idle, e.g. 97.5
        // gives "2.5". A full idle is printed with no space after the comma: "ni,100.0 id,".
        Matcher matcher = Pattern.compile( "(?<=(,\\s{0,50}))[.\\d]+(?=((|%)\\s*id,))" )
                .matcher( result );
        if (matcher.find()) {
            map.put( "free", matcher.group() );
            Double i = 100 - Double.valueOf( matcher.group() );
            map.put( "used", i.toString() );
        }
        return map;
    }

    //    获取CPU个数,如两个物理cpu为2
    public int getCpuCount() {
        return exeWithPlusResult("cat /proc/cpuinfo | grep 'physical id' | sort | uniq | wc -l");
    }

    //  获取CPU核数，如单核为1
    public int getCoreCount() {
       // sort -u merges identical "core id" lines across sockets, so two sockets that each have
       // core ids 0 to 3 give 4.
       return  exeWithPlusResult("grep 'core id' /proc/cpuinfo | sort -u | wc -l" );
    }


    //   获取TCP监听队列的长度
    public  int getTcpListenSize(){
        return  exeWithPlusResult("cat /proc/sys/net/ipv4/tcp_max_syn_backlog" );
    }

    private  int  exeWithPlusResult(String cmd){
        int i = -1;
        try {
            String result = execute( cmd);
        // The whole output must be digits. Without MULTILINE, $ still matches before a final
        // newline, so "4\n" parses as 4. Failures print a stack trace and leave -1.
        Matcher matcher = Pattern.compile( "^\\d{1,50}$" ).matcher( result );
        if (matcher.find()) {
            i = Integer.valueOf( matcher.group() );
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

}
