/*
 * Manages a service on a remote Linux host through shell commands run by the inherited execute
 * method. It starts and stops the service via its service.sh script, checks the process list, and
 * waits for startup by reading its log. Waiting runs in two stages: step 1 checks the first 20
 * lines of the log about once a second for a bootstrap marker. Step 2 then reads the log ten lines
 * at a time from where it stopped, looking for a started or stopped marker, until a 780-second
 * limit. With a ServiceStartListen given, outcomes go to its callbacks; without one, failure
 * messages go to BaseException.throwException.
 */
package com.lorrilio.tools.ssh.tools;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.events.ServiceStartListen;
import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 服务器指令工具
 */
public class GusenServerTools extends LinuxCommandTools {

    /**
     * Seconds allowed for step 2 to see the start marker, counted from step 2's own start, which
     * is 13 minutes.
     */
    private static final int SERVICE_START_TIMEOUT = 780;

    /**
     * 启动服务
     * 
     * @param shellPath
     */
    public void startGusenService(String shellPath) {
        // The path is quoted once for the inner shell and the whole command again for bash -lc;
        // for "/opt/a b" the command becomes bash -lc ''\''/opt/a b/service.sh'\'' start'.
        String execute = String.format("bash -lc %s", shellQuote(shellQuote(shellPath + "/service.sh") + " start"));
        String result = execute(execute);
        log.info(result);
    }

    /**
     * 停止服务
     * @param shellPath
     */
    public void stopGusenService(String shellPath) {
        String execute = String.format("bash -lc %s", shellQuote(shellQuote(shellPath + "/service.sh") + " stop"));
        String result = execute(execute);
        log.info(result);
    }

    /**
     * 服务是否启动
     * 
     * @param keyword 关键字
     * @return
     */
    public boolean isGusenServiceStart(String keyword) {
        // Quoting the keyword keeps spaces or shell characters in it from splitting the grep
        // argument.
        String execute = String.format("ps -aux | grep %s", shellQuote(keyword));
        String result = execute(execute);
        result = result.trim();

        String[] split = result.split("\n");
        for (String s : split) {
            s = s.trim();
            // A line counts as running only if "java " appears after its first character, since an
            // index of 0 fails the test.
            if (s.indexOf("java ") > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * 等待服务启动完成
     * 
     * @param installPath 安装路径
     * @param logName 日志文件
     * @param listen 回调
     */
    public void waitGusenServiceStarted(String installPath, String logName, ServiceStartListen listen) {
        // With a listener, a missing install directory is reported through onError and the method
        // returns; without one, the message goes to BaseException.throwException.
        boolean bl = isFileExists(installPath);
        if (!bl) {
            String msg = String.format("服务安装目录[%s]不存在", installPath);
            if (null != listen) {
                listen.onError(msg);
                return;
            }
            BaseException.throwException(msg);
        }

        // The log name always ends up with ".jar" before ".log"; for example, "app" reads
        // installPath/logs/app.jar.log.
        if (!logName.endsWith(".jar")) {
            logName = logName + ".jar";
        }

        String steup1Path = String.format("%s/logs/%s.log", installPath, logName);
        waitGusenServiceStartStep1(steup1Path, 0, listen);
    }

    /**
     * 等待服务启动完成(step1【检查服务引导启动日志】)
     * 
     * @param logPath 日志文件路径
     * @param loopCount 循环次数
     * @param listen 回调对象
     */
    private void waitGusenServiceStartStep1(String logPath, int loopCount, ServiceStartListen listen) {
        // loopCount starts at 0 and each recursive call sleeps 1 s, so about 61 reads are made
        // before this failure, which also bounds the recursion depth.
        if (loopCount > 60) {
            String msg = "启动失败：服务启动引导失败";
            if (null != listen) {
                listen.onError(msg);
                return;
            }
            BaseException.throwException(msg);
        }

        try {
            // An interrupt is swallowed here, so the wait just goes on without that sleep.
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
        }

        String command = String.format("head -n 20 %s", shellQuote(logPath));
        String result = execute(command);
        // The bootstrap marker counts only when it is found past the first character of the first
        // 20 lines.
        boolean startFlag = StringUtil.isNotNull(result) && result.indexOf("GrsServerConfig") > 0;
        if (startFlag) {
            if (null != listen) {
                listen.onMessage("服务启动引导成功，开始等待服务运行完成...");
            }
            // Once step 1 succeeds, step 2 takes over and returns here only after success, failure
            // or timeout.
            waitGusenServiceStartStep2(logPath, listen);
            return;
        }

        loopCount++;
        waitGusenServiceStartStep1(logPath, loopCount, listen);
    }

    /**
     * 等待服务启动完成(step2 【诊断服务启动完成】)
     * 
     * @param logPath 日志文件路径
     * @param listen 回调事件
     */
    public void waitGusenServiceStartStep2(String logPath, ServiceStartListen listen) {
        // startLine is 1-based and feeds the sed range startLine to startLine+9, a window of ten
        // lines.
        int startLine = 1;
        long workDate = System.currentTimeMillis();

        String logStr;
        List<String> logLines;
        int logLineSize;
        int startStatus;
        int exceptCount = 0;
        while (true) {
            logStr = null;
            try {
                logStr = readFile(logPath, startLine, startLine + 9);
            } catch (Exception ex) {
                // Failures are counted over the whole wait and never reset, so five failed reads
                // are tolerated and the sixth ends the wait; a failed read leaves logStr null and
                // falls into the sleep branch below.
                exceptCount++;
                if (exceptCount > 5) {
                    String msg = String.format("读取日志失败：%s", ex.getMessage());
                    if (null != listen) {
                        listen.onError(msg);
                        return;
                    }

                    BaseException.throwException(msg);
                }
            }

            // Nothing new in the log yet; wait 2 s and read again unless the start has timed out.
            if (StringUtil.isNull(logStr)) {
                try {
                    Thread.sleep(100 * 20);
                } catch (InterruptedException e1) {
                }
                if ((System.currentTimeMillis() - workDate) / 1000 <= SERVICE_START_TIMEOUT) {
                    continue;
                }
                String msg = "服务启动失败：启动超时";
                if (null != listen) {
                    listen.onError(msg);
                } else {
                    BaseException.throwException(msg);
                }
                return;
            }

            logLines = parseLog(logStr);
            logLineSize = logLines.size();
            startLine += logLineSize;
            // 诊断启动完成状令
            startStatus = parseServiceStartLogLine(logLines);
            // 0 means the started marker was seen and 9 means the stop marker was seen; 1 keeps
            // polling.
            if (startStatus == 0) {
                if (null != listen) {
                    listen.onSuccess();
                }
                return;
            } else if (startStatus == 9) {
                String msg = "服务启动失败，请查看服务日志";
                if (null != listen) {
                    listen.onError(msg);
                } else {
                    BaseException.throwException(msg);
                }
                return;
            }

            // A window with fewer than ten lines means the reader has caught up with the log, so
            // it pauses 2 s; a full window reads on at once.
            if (logLineSize < 10) {
                try {
                    Thread.sleep(100 * 20);
                } catch (InterruptedException e) {
                }
            }

            long spn = (System.currentTimeMillis() - workDate);
            spn = spn / 1000;
            if (spn > SERVICE_START_TIMEOUT) {
                String msg = "服务启动失败：启动超时";
                if (null != listen) {
                    listen.onError(msg);
                } else {
                    BaseException.throwException(msg);
                }
                return;
            }
        }
    }

    /**
     * Splits the text into lines with BufferedReader, so both "\n" and "\r\n" endings work. On an
     * IOException it logs the message and returns the lines read so far.
     */
    private List<String> parseLog(String logStr) {
        ByteArrayInputStream bais = null;
        BufferedReader reader = null;
        List<String> result = Lists.newArrayList();
        try {
            bais = new ByteArrayInputStream(logStr.getBytes("utf-8"));
            reader = new BufferedReader(new InputStreamReader(bais));
            String tempString = "";
            while ((tempString = reader.readLine()) != null) {
                result.add(tempString);
            }
        } catch (IOException ex) {
            log.error(ex.getMessage());
        } finally {
            try {
                if (null != bais) {
                    bais.close();
                }
                if (null != reader) {
                    reader.close();
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 解析服务启动状态
     * 
     * <pre>
     * 返回值：
     * 0：启动成功
     * 1：启动中
     * 9：启动失败
     * </pre>
     * 
     * @param logLines
     * @return
     */
    private int parseServiceStartLogLine(List<String> logLines) {
        // The first marker found in the window decides the result, and each marker counts only
        // when preceded by at least one character.
        for (int i = 0; i < logLines.size(); i++) {
            String s = logLines.get(i);

            if (s.indexOf("GUSEN-STARTED") > 0) {
                return 0;
            } else if (s.indexOf("GUSEN-STOP") > 0) {
                return 9;
            }
        }

        return 1;
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so "it's" becomes 'it'\''s'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
