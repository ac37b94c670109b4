package com.lorrilio.faas.upgrade.base.utils.server.plugins.base;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 命令Base<br/>
 *
 */
public class ShellBase {
    protected Logger log = LoggerFactory.getLogger(getClass());
    /**
     * ServerUtil
     */
    protected ServerUtil serverUtil;
    /**
     * shell
     */
    protected SchCommand shell;

    public ShellBase(ServerUtil serverUtil, SchCommand shell) {
        this.serverUtil = serverUtil;
        this.shell = shell;
    }

    /**
     * 执行shell命令
     *
     * @param commands 执行命令脚本
     * @return true 执行成功
     */
    public boolean exeshell(String... commands) {
        try {
            execute(commands);
            return true;
        } catch (Exception e) {
            // Any failure, including an empty command, becomes false.
            return false;
        }
    }

    /**
     * 对未转义的$进行转义<br/>
     *
     * @param text 执行内容
     * @return 转意的执行内容
     */
    protected String regexEsc(String text) {
        // Escapes a $ at the start, after a newline or after any character but a backslash: "a$b"
        // gives "a\$b", "\$b" stays, "$$" gives "\$\$".
        text = text.replaceAll("(?<=[^\\\\]|\\n|^)\\$", "\\\\\\$");
        return text;
    }

    /**
     * 集合执行命令后返回内容
     *
     * @param commands 执行命令
     * @return 执行命令后返回的内容
     */
    public String execute(String... commands) {
        String command = "";
        for (String s : commands) {
            command += " && " + s;
        }
        // No commands leave "", and one empty command leaves " && " of length 4. Both count as
        // empty.
        if (StringUtil.isBlank(command) || command.length() <= 4) {
            BaseException.throwException("无法执行空命令！");
        }
        // Drop the leading " && ". For ("a", "b"), the joined " && a && b" becomes "a && b".
        command = command.substring(4);
        // 日志中只记录不含密码的命令
        String logCommand = command;
        try {
            if (serverUtil.isSudo()) {
                String password = serverUtil.getServer().getPassword();
                // 转义密码中的单引号，避免破坏命令
                password = password == null ? null : password.replace("'", "'\\''");
                // sudo -S reads the password from stdin. A password ab'c is echoed as 'ab'\''c'.
                // 整条命令交给 sh -c，使 && 之后的命令同样以 sudo 执行
                String quoted = command.replace("'", "'\\''");
                command = String.format("echo '%s' | sudo -S sh -c '%s'", password, quoted);
            }
            String result = shell.execute(command);
            if (serverUtil.isDebug()) {
                log.info("\n\n执行命令：{}\n返回结果：{}\n\n", logCommand, result);
            }
            return result;
        } catch (RemoteErrorException e) {
            String message = e.getMessage().trim();
            String lower = message.toLowerCase();
            if (serverUtil.isDebug()) {
                log.info("\n\n执行命令：{}\n返回异常：{}\n\n", logCommand, message);
            }
            // Prompt lines are stripped in every mode. Otherwise the message goes on to the
            // checks below.
            if (lower.contains("password") && lower.contains("for")) {
                //去除提示输入密码的行
                return message.replaceFirst("(?i)\\[\\S+\\]\\s+password\\s+for\\s+\\S+\\s*", "");
            }
            // The lowercased copy is checked, so these prefixes match in any case. Such output returns
            // null instead of throwing.
            if (lower.startsWith("redirecting") || lower.startsWith("警告") || lower.startsWith("warning")) {
                return null;
            }
            throw e;
        }
    }
}
