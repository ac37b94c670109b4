/*
 * SFTP upload and download using the host and credentials stored by ScpCommandAdvper.connect,
 * which must be called first. Each put or get opens a fresh SchCommand session, opens an sftp
 * channel on it and performs one transfer. In finally it disconnects the channel and closes the
 * session. Failures are reported through BaseException with the original message.
 */
package com.lorrilio.tools.ssh.tools.scp;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.tools.ssh.tools.command.SchCommand;
import com.lorrilio.tools.ssh.tools.scp.base.ScpCommandAdvper;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.Session;

import java.io.File;
import java.io.IOException;

/**
 * 1.获取文件
 * 2.上传文件
 */
public class SchFileTools extends ScpCommandAdvper {

    @Override
    public void put(String localDir, String remoteDir, String remoteFileName) throws IOException {
        SchCommand command = new SchCommand();
        command.connect(this.ip, this.port, this.username, this.pass);
        Session connect = command.getConnect();
        ChannelSftp channel = null;
        // The remote directory is created with mkdir -p over the shell session before the sftp
        // put, so the target path exists. It is quoted, and "--" keeps a leading dash from being
        // read as an option.
        try {
            channel = (ChannelSftp) connect.openChannel("sftp");
            channel.connect();
            // Remote file names are encoded as UTF-8 on the channel.
            channel.setFilenameEncoding("UTF-8");
            //检测目录是否存在
            command.execute("mkdir -p -- " + shellQuote(remoteDir));
            //进行文件上传
            channel.put(localDir, remoteDir + "/" + remoteFileName);
        } catch (Exception e) {
            BaseException.throwException("连接服务器失败：{}", e.getMessage());
        } finally {
            if (null != channel) {
                if (channel.isConnected()) {
                    channel.disconnect();
                }
            }
            // The channel is disconnected before the session is closed, and both steps run even
            // after a failure.
            command.close();
        }
    }

    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    @Override
    public void get(String srcDir, String dstDir) throws IOException {
        SchCommand command = new SchCommand();
        command.connect(this.ip, this.port, this.username, this.pass);
        Session connect = command.getConnect();
        ChannelSftp channel = null;
        try {
            channel = (ChannelSftp) connect.openChannel("sftp");
            channel.connect();
            channel.setFilenameEncoding("UTF-8");
            // Only the last path segment of the remote source is kept: /var/log/app.log with
            // dstDir /tmp/out is saved locally as /tmp/out/app.log.
            File file = new File(srcDir);
            String name = file.getName();
            //拼接成目标地址
            File file1 = new File(dstDir, name);
            // Creates the local destination directory tree if it is absent.
            if (!file1.getParentFile().exists()) {
                file1.getParentFile().mkdirs();
            }
            channel.get(srcDir, file1.getPath());
        } catch (Exception e) {
            BaseException.throwException("连接服务器失败：{}", e.getMessage());
        } finally {
            if (null != channel) {
                if (channel.isConnected()) {
                    channel.disconnect();
                }
            }
            command.close();
        }
    }
}
