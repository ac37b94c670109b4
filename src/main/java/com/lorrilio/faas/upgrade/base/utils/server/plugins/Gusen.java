/*
 * Manages a Java service installed in a directory on a remote Linux host by running shell commands
 * through the inherited execute. Status combines an install-directory check with a ps search for
 * the service jar. Start and stop call service.sh in that directory, and stop then polls the
 * tomcat.pid file and kills the process if it lingers. After start, callers can first wait for a
 * marker in the log head, then follow the log in ten-line windows until a started or stopped
 * marker appears. Each path handed to the shell goes through quoteArg.
 */
package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.command.SchCommand;
import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Gusen服务工具类
 */
public class Gusen extends ShellBase {

    /**
     * 初始化
     *
     * @param serverUtil 服务器工具类
     * @param shellUtil shell工具类
     */
    public Gusen(ServerUtil serverUtil, SchCommand shellUtil) {
        super(serverUtil, shellUtil);
    }

    /**
     * 获取服务状态
     * <li> 1=NoInstall
     * <li> 2=Stop
     * <li> 9=Running
     *
     * @param gusenServiceInfo 服务信息
     * @return 服务状态
     */
    public int getServerStatus(GusenServiceInfo gusenServiceInfo) {

        // Any isHaveDir result other than 0 or 1 is treated as an existing directory, so the
        // status then depends only on the ps check.
        int installDirStatus = serverUtil.linux.isHaveDir(gusenServiceInfo.getPath());
        if (0 == installDirStatus || 1 == installDirStatus) {
            // 服务都没安装过，连文件夹都没有(文件夹状态未知也按照未安装算)
            return GusenVar.SERVER_STATUS.NOT_INSTALL;
        } else {
            // 服务已在安装过，检查服务进程是否存在
            boolean isRunning = isRunning(gusenServiceInfo);
            if (isRunning) {
                return GusenVar.SERVER_STATUS.RUNING;
            } else {
                return GusenVar.SERVER_STATUS.NOT_RUN;
            }
        }
    }

    /**
     * 验证服务是否启动
     *
     * @param gusenServiceInfo 服务信息
     * @return true-正在运行，false-未运行
     */
    public boolean isRunning(GusenServiceInfo gusenServiceInfo) {
        // The search key is the full jar path. For example, path /opt/svc and jar app.jar give
        // /opt/svc/app.jar, so only ps lines containing that whole path can match.
        String jarPack = String.format("%s/%s", gusenServiceInfo.getPath(), gusenServiceInfo.getMainRunJarPackFile());
        return this.isRunning(jarPack);
    }

    /**
     * 验证进程中是否存在指定关键字
     *
     * @param keyword 关键字
     * @return true/false
     */
    public boolean isRunning(String keyword) {
        // grep gets the keyword as one quoted argument, so spaces in the path stay part of the
        // pattern. The ps output also lists the grep process itself.
        String cmdResStr = super.execute(String.format("ps -aux | grep %s", quoteArg(keyword)));
        cmdResStr = cmdResStr.trim();

        String[] lines = cmdResStr.split("\n");
        // A line counts only when "java " appears past its first character. The grep process line
        // does not contain that text unless the keyword itself does.
        for (String line : lines) {
            line = line.trim();
            // bash -c 会把 bash -c ** 的命令也展示进来，先把这个排除掉
            if (line.indexOf("java ") > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 停止服务(未查验安装状态)
     *
     * @param serviceObj 服务相关信息
     */
    public void stop(GusenServiceInfo serviceObj) {
        String wsPath = serviceObj.getPath();
        // The inner quoteArg protects the path for the bash started by -lc, and the outer one
        // makes the whole command a single argument. The -l flag makes bash read login profiles
        // before service.sh runs.
        String stopCmd = "bash -lc " + quoteArg(quoteArg(wsPath) + "/service.sh stop");

        super.execute(stopCmd);

        // Until the timeout branch, stopping is judged only by this file disappearing, not by the
        // process list.
        String pidFile = String.format("%s/tomcat.pid", wsPath);

        // checkTime counts 100 ms polls. Once it passes 300, the pid is read and the counter is
        // reused for kill rounds.
        int checkTime = 0;
        while (true) {
            // pid文件是否存在
            boolean fileIsExists = serverUtil.file.isFileExists(pidFile);
            if (!fileIsExists) {
                break;
            }

            // 轮询300次(约30秒)后认为进程没有正常停止
            if (checkTime > 300) {
                // 读取pid，为空则结束
                String pid = serverUtil.file.cat(pidFile);
                // An empty pid file ends stop without any kill, even though the file still exists.
                if (StringUtil.isNull(pid)) {
                    break;
                }
                // 循环杀进程，直到进程退出
                checkTime = 0;
                // Each round checks the jar with ps, kills the pid and sleeps 300 ms. Counts 0 to
                // 10 allow eleven kills, and a twelfth round that still finds the process throws.
                while (true) {
                    boolean running = isRunning(serviceObj);
                    if (!running) {
                        break;
                    }
                    if (checkTime > 10) {
                        BaseException.throwException("停止命令超时");
                    }
                    checkTime++;
                    serverUtil.linux.kill(pid);
                    try {
                        Thread.sleep(300);
                    } catch (Exception e) {
                    }
                }

                // 退出循环
                break;
            }

            checkTime++;
            try {
                // 休息100毫秒进行轮询
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 启动服务，只管启动，状态确认通过另一个方法进行确认
     *
     * @param serviceObj 服务信息
     */
    public void start(GusenServiceInfo serviceObj) {
        String wsPath = serviceObj.getPath();
        String startCmd = "bash -lc " + quoteArg(quoteArg(wsPath) + "/service.sh start");

        super.execute(startCmd);
    }

    /**
     * 等待服务启动到准备就绪(可以打印日志了)
     *
     * @param gusenServiceInfo 服务信息
     */
    public void waitServiceStartLog(GusenServiceInfo gusenServiceInfo) {

        String wsPath = gusenServiceInfo.getPath();
        String logName = gusenServiceInfo.getMainRunJarPackFile();
        // The log is logs/<jar file name>.log under the service path, for example
        // /opt/svc/logs/app.jar.log for jar app.jar.
        String logPath = String.format("%s/logs/%s.log", wsPath, logName);
        waitGusenServiceStartStep1(logPath, 0);
    }

    /**
     * Recurses once per poll, so calls with checkTime 0 to 60 make 61 reads and the call with 61
     * throws, about one minute plus command time. Each call sleeps before reading, so even an
     * immediate hit costs one second.
     */
    private void waitGusenServiceStartStep1(String logPath, int checkTime) {
        if (checkTime > 60) {
            // 引导约60秒超时
            String throwMessage = "服务启动引导超时";
            BaseException.throwException(throwMessage);
        }

        // 休息1s后轮巡读取启动时间
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {}

        String cmd = String.format("head -n 20 %s", quoteArg(logPath));
        String cmdResult = super.execute(cmd);
        // The marker must appear past the first character of the first 20 lines. A null or empty
        // result just leads to another poll.
        if (StringUtil.isNotNull(cmdResult) && cmdResult.indexOf("GrsServerConfig") > 0) {
            // 日志头显示GrsServerConfig，表示进程启动了，下次开始第二阶段
            return;
        } else {
            // 表示进程还没启动，重新检测
            checkTime++;
            waitGusenServiceStartStep1(logPath, checkTime);
        }
    }

    /**
     * 等待服务达到运行状态，开启这个方法赋予这个程序的含义为：服务开始启动了，将检查日志接着启动，启动不成功直接抛异常
     *
     * @param gusenServiceInfo 服务信息
     */
    public void waitServiceRunComplete(GusenServiceInfo gusenServiceInfo) {
        String wsPath = gusenServiceInfo.getPath();
        String logName = gusenServiceInfo.getMainRunJarPackFile();
        String logPath = String.format("%s/logs/%s.log", wsPath, logName);

        // 下次读取日志的起始行号
        int startLineNo = 1;
        // 读取失败次数
        int readFailureN = 0;
        // 结束循环时间
        long endTime = System.currentTimeMillis() + 600 * 1000;
        // 开机检测
        while (true) {
            String serviceLogStart = null;
            long nowTime = System.currentTimeMillis();
            // The ten-minute deadline covers the whole follow, including the 2 s waits, and is
            // checked at the top of each pass.
            if (nowTime > endTime) {
                BaseException.throwException("启动超时，请查看服务器日志进一步核实是否启动成功");
            }

            // 读取日志
            try {
                // 每次读取10行
                serviceLogStart = readFile(logPath, startLineNo, startLineNo + 9);
            } catch (Exception e) {
                // A failed read leaves serviceLogStart null, so the pass falls through to the 2 s
                // wait. The counter resets only after a non-empty read, so the sixth failure in a
                // row throws.
                readFailureN++;
                if (readFailureN > 5) {
                    BaseException.throwException("读取日志失败：{}", e.getMessage());
                }
            }

            if (StringUtil.isNull(serviceLogStart)) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {}
                continue;
            }
            readFailureN = 0;

            // 解析日志，分隔
            List<String> logStartLines = parseLog(serviceLogStart);
            // 将游标在一个日志文件中后移
            startLineNo += logStartLines.size();
            // 解析日志，返回
            int startStatus = parseServiceStartLogLine(logStartLines);
            if (startStatus == 0) {
                // 成功启动
                break;
            } else if (startStatus == 9) {
                BaseException.throwException("服务启动失败，请查看服务日志");
            } else {
                // 读取不足10行说明已到日志末尾，等待两秒再读，减少服务器性能消耗
                if (logStartLines.size() < 10) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {}
                }
            }
        }
    }

    /**
     * Splitting uses BufferedReader.readLine, so \n, \r\n and \r all end a line and a trailing
     * newline adds no empty entry; the resulting count drives the read cursor. An IOException is
     * only logged, and the lines read so far are returned.
     */
    private List<String> parseLog(String inLogPice) {
        ByteArrayInputStream inStream = null;
        BufferedReader inStreamReader = null;
        List<String> logLines = Lists.newArrayList();
        try {
            inStream = new ByteArrayInputStream(inLogPice.getBytes("utf-8"));
            inStreamReader = new BufferedReader(new InputStreamReader(inStream));
            String line = "";
            while ((line = inStreamReader.readLine()) != null) {
                logLines.add(line);
            }
        } catch (IOException e) {
            log.error(e.getMessage());
        } finally {
            try {
                if (null != inStream) {
                    inStream.close();
                }
                if (null != inStreamReader) {
                    inStreamReader.close();
                }
            } catch (Exception e) {}
        }

        return logLines;
    }

    private String readFile(String filePath, int startLine, int endLine) {
        // sed -n 'a,bp' prints lines a to b inclusive and prints nothing once a is past the end of
        // the file.
        String cmd = String.format("sed -n '%d,%dp' %s", startLine, endLine, quoteArg(filePath));
        String cmdResult = super.execute(cmd);

        return cmdResult;
    }

    /**
     * Wraps the argument in single quotes and turns each embedded quote into '"'"' (close quote,
     * double-quoted quote, reopen). For example, a'b becomes 'a'"'"'b'.
     */
    private static String quoteArg(String arg) {
        return "'" + arg.replace("'", "'\"'\"'") + "'";
    }

    /**
     * 解析软件日志，返回软件状态
     *
     * @param logLines 日志输出
     * @return int 状态编码：0-启动成功，9-启动失败，1-尚无结果
     */
    private int parseServiceStartLogLine(List<String> logLines) {
        // Lines are checked in order, and the first line carrying either marker decides. As with
        // the log-head check, the marker must appear past the first character.
        for (int i = 0; i < logLines.size(); i++) {
            String logLine = logLines.get(i);

            if (logLine.indexOf("GUSEN-STARTED") > 0) {
                return 0;
            }

            if (logLine.indexOf("GUSEN-STOP") > 0) {
                return 9;
            }
        }

        // 未发现启动结果，继续等待
        return 1;
    }
}
