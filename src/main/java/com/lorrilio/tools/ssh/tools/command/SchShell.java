/*
 * Holds one interactive shell over SSH. connect opens the session, and openShell starts a
 * pseudo-terminal shell plus a background thread that passes everything the shell prints to a
 * SessionOutEvent. execute writes keystrokes or command lines into the shell's input. Calls must
 * follow that order, because execute writes to the stream that openShell sets. Output arrives
 * asynchronously through the event rather than as a return value, and close releases the streams,
 * the channel and the session in that order.
 */
package com.lorrilio.tools.ssh.tools.command;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.tools.ssh.tools.command.event.SessionOutEvent;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchShell {

    protected Logger log = LoggerFactory.getLogger(getClass());

    //SSH session
    private Session session;

    //输入流
    private InputStream in;

    //输出流
    private OutputStream out;

    //shell通道
    private ChannelShell channel;

    /**
     * 连接到指定的IP
     *
     * @param ip       IP地址
     * @param port     端口号
     * @param userName 用户名
     * @param password 密码
     */
    public void connect(String ip, int port, String userName, String password) {
        JSch jsch = new JSch();
        try {
            session = jsch.getSession(userName, ip, port);
            session.setPassword(password);
            Properties config = new Properties();
            config.put("StrictHostKeyChecking", "no");
            session.setConfig(config);
            session.connect();
        } catch (Exception e) {
            log.error("连接失败：" + e.getMessage());
            // Releases any partly opened session before the failure is raised.
            close();
            BaseException.throwException("连接失败：{}", e.getMessage());
        }
    }

    /**
     * 关闭SSH连接
     */
    public void close() {
        // Streams go first, then the shell channel, then the session it runs on; the channel and
        // session are disconnected only if they are connected.
        FileUtil.close(in);
        FileUtil.close(out);
        if (null != channel && channel.isConnected()) {
            channel.disconnect();
        }
        if (null != session && session.isConnected()) {
            session.disconnect();
        }
    }

    /**
     * 停止命令，发送 ctrl + c 和 ctrl + d
     */
    public void stopCommand() {
        try {
            // Sends the two raw control bytes with no trailing newline, so they reach the terminal
            // as keystrokes rather than as a command line.
            execute(new byte[]{0x003, 0x004});
        } catch (Exception e) {
            log.error("停止命令失败：" + e.getMessage());
            BaseException.throwException("停止命令失败：{}", e.getMessage());
        }
    }

    /**
     * 开启服务器终端连接
     *
     * @param event 连接事件
     * @throws JSchException 连接失败异常
     * @throws IOException 流异常
     */
    public void openShell(SessionOutEvent event) throws JSchException, IOException {
        channel = (ChannelShell) session.openChannel("shell");
        channel.setPtyType("vt102");
        channel.setPty(true);
        // The PTY is 800 columns by 24 rows, and 6400 by 480 pixels.
        channel.setPtySize(800, 24, 6400, 480);
        channel.setEnv("LANG", "zh_CN.UTF8");
        //启动shell channel
        channel.connect();
        in = channel.getInputStream();
        out = channel.getOutputStream();
        // The reader runs on its own thread so openShell returns at once; it keeps reading until
        // the stream ends or fails, and reports either end through onError.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                    while (true) {
                        // Each read yields up to 8192 chars decoded as UTF-8 and is passed on as
                        // one message, so a single line of output may arrive split across several
                        // messages.
                        char[] bt = new char[8192];
                        int r = reader.read(bt);
                        if (r < 0) {
                            event.onError("终端输出流异常断开");
                            return;
                        }
                        // 显示结果
                        event.onMessage(new String(bt, 0, r));
                    }
                } catch (IOException e) {
                    event.onError(e.getMessage());
                }
            }
        });
        thread.start();
    }

    /**
     * 执行命令
     *
     * @param command 命令
     * @throws IOException 流异常
     */
    public void execute(String command) throws IOException {
        // The newline makes the shell run the line, as pressing Enter would.
        command += "\n";
        execute(command.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 执行命令
     *
     * @param bs 命令
     * @throws IOException 流异常
     */
    public void execute(byte[] bs) throws IOException {
        out.write(bs);
        out.flush();
    }

}
