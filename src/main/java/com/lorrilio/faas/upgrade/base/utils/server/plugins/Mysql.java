/*
 * Checks for MySQL and runs SQL scripts on a remote host. It overrides execute so that several
 * commands run as one "&&" chain and known MySQL warning output is not treated as failure.
 * executeSql and isMysqlStarted both go through that override, and filterWarning decides which
 * error messages are rethrown.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装mysql 相关的shell 方法，如安装检测，sql执行等
 *
 */
public class Mysql extends ShellBase {
    public Mysql(ServerUtil serverUtil, SchCommand schCommand) {
        super( serverUtil, schCommand );
    }

    /**
     * 检测是否安装mysql
     *
     * @return
     */
    public boolean isInstallMysql() {
        return StringUtil.isNotBlank( getMysqlInfo() );
    }

    /**
     * 获取mysql信息
     *
     * @return
     */
    public String getMysqlInfo() {
        return execute( ShellCmd.mysqlInfo() );
    }

    @Override
    public String execute(String... cmd) {
        // Joins the parts with " && " and drops the first four characters, so ("cd", "rm x")
        // becomes "cd && rm x"; calling with no parts throws. A RemoteErrorException that
        // filterWarning classes as a warning returns null instead of throwing.
        String cmds = "";
        for (String item : cmd) {
            cmds += " && " + item;
        }
        if (StringUtil.isBlank( cmds ) || cmds.length() <= 4) {
            BaseException.throwException( "无法执行空命令！" );
        }
        cmds = cmds.substring( 4 );
        try {
        return shell.execute( cmds );
        } catch (RemoteErrorException exception) {
            if(filterWarning(exception.getMessage())){
                BaseException.throwException(exception.getMessage());
            }
        }
        return null;
    }

    /**
     * 执行多行的sql
     *
     * @param sql
     * @param user
     * @param password
     */
    public void executeSql(String sql, String user, String password) {
        // The SQL is written to a GUID-named file in the home directory and run with "source", so
        // multi-line scripts work. Single quotes are rewritten as in quote so the echo '...' keeps
        // them. The finally block removes the file even when mysql fails.
        String tempName = StringUtil.GUID();
        try {
            sql = sql.replace( "'", "'\"'\"'" );
            String cmd = "cd && echo '%s' > " + tempName + " && mysql -h 127.0.0.1 -u%s -p%s -e \"source " + tempName + "\"";
            execute( String.format( cmd, sql, quote( user ), quote( password ) ) );
        } catch (Exception e) {
            //对于mysql 可以忽略警告信息
            if(filterWarning(e.getMessage())){
                log.info( "执行sql命令--失败 [{}][{}]" ,sql,e.getMessage());
                BaseException.throwException(e.getMessage() );
            }
        } finally {
            execute( "cd", ShellCmd.rm( tempName ) );
        }
    }

    private static String quote(String value) {
        return "'" + String.valueOf( value ).replace( "'", "'\"'\"'" ) + "'";
    }

    /**
     * 过滤到警告
     *
     * @param message
     * @return
     */
    private boolean filterWarning(String message) {
        // Returns true for real errors, including a blank message. After trimming and lowercasing,
        // text starting with redirecting, 警告, mysql:, mysqladmin: or warning is tolerated.
        if (StringUtil.isBlank( message )) {
            return true;
        }
        message = message.trim().toLowerCase();
        boolean result = true;
        if (message.startsWith( "redirecting" ) || message.startsWith( "警告" )) {
            result = false;
        }
        if (message.startsWith( "mysql:" ) ||
                message.startsWith( "mysqladmin:" )
                || message.startsWith( "warning" )) {
            result = false;
        }
        return result;

    }

    /**检测是否启动mysql
     * @return null=没有安装   ture=启动  false=未启动
     */
    public Boolean isMysqlStarted() {
        // null means unknown: MySQL is not installed, the status command failed, or its output was
        // blank.
        if(false==isInstallMysql()){
            return null;
        }
        String statusMessage=null;
        try {
            statusMessage = execute( ShellCmd.serviceStatus( "mysqld" ) );

        } catch (Exception e) {
            return null;
        }
        if(StringUtil.isBlank( statusMessage)){
            return null;
        }
        // Every Started/Stopped match is scanned and the last one wins, so "Started ... Stopped"
        // gives false; output with no match also gives false.
        Matcher matcher = Pattern.compile( "(Started\\s+MySQL\\s+Server)|(Stopped\\s+MySQL\\s+Server)",
                Pattern.CASE_INSENSITIVE ).matcher( statusMessage );
        boolean have = false;
        boolean runing=false;
        while (matcher.find()){
            have = true;
            if(matcher.group().contains( "tarted" )) {
                //有开启服务
                runing = true;
            }else{
                //表示mysql已经关闭
                runing=false;
            }
        }
        return (have==false)?have:runing;
    }


}
