/*
 * Wraps a JSch SSH connection to one server, reached directly or through a jump host, and uses it
 * to run single commands and move files over SFTP. A connect overload must run first: it fills the
 * target session, and on the jump-host path it also fills a second session whose local port
 * forward carries the target session's traffic. Each command opens its own exec channel, and each
 * public file method opens its own SFTP channel and disconnects it in finally, so calls share no
 * channel state. Only the sessions and the connection name last between calls, and close releases
 * both sessions.
 */
package com.lorrilio.tools.ssh.tools.command;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.tools.ssh.bean.RemoteFile;
import com.lorrilio.tools.ssh.bean.base.BaseServerInfo;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.command.base.SSHCommand;
import com.google.common.collect.Lists;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchCommand implements SSHCommand {

    protected Logger log = LoggerFactory.getLogger(getClass());

    //连接名称
    private String connName;

    //目标服务session
    private Session session;

    //跳板机session
    private Session sshSession;

    /**
     * 连接到指定的IP
     *
     * @param ip       IP地址
     * @param port     端口号
     * @param userName 用户名
     * @param password 密码
     */
    @Override
    public void connect(String ip, int port, String userName, String password) {
        // A new JSch instance is made per connect; the session it creates is kept in the field so
        // later execute and file calls reuse it.
        JSch jsch = new JSch();
        try {
            session = jsch.getSession(userName, ip, port);
            session.setPassword(password);
            Properties config = new Properties();
            config.put("StrictHostKeyChecking", "no");
            session.setConfig(config);
            session.connect();
            connName = String.format("%s@%s:%d", userName, ip, port);
        } catch (Exception e) {
            log.error("连接失败：" + e.getMessage());
            // Anything already connected is disconnected before the failure is raised, so a
            // half-open session is not left in the field.
            close();
            BaseException.throwException("连接失败：{}", e.getMessage());
        }
    }

    /**
     * 通过跳板机，连接到指定IP
     *
     * @param ip       IP地址
     * @param port     端口号
     * @param userName 用户名
     * @param password 密码
     * @param base     跳板机服务器信息
     * @return 本地转发端口，未使用跳板机时为0
     */
    public int connect(String ip, int port, String userName, String password, BaseServerInfo base) {
        // Without jump host info this falls back to a direct connection and reports 0, because no
        // local port is forwarded.
        if (null == base) {
            connect(ip, port, userName, password);
            return 0;
        }
        JSch jsch = new JSch();
        try {
            sshSession = jsch.getSession(base.getUserName(), base.getIp(), base.getPort());
            sshSession.setPassword(base.getPassword());
            Properties sshConfig = new Properties();
            sshConfig.put("StrictHostKeyChecking", "no");
            sshSession.setConfig(sshConfig);
            sshSession.connect();
        } catch (Exception e) {
            log.error("跳转机连接失败：" + e.getMessage());
            close();
            BaseException.throwException("跳转机连接失败：{}", e.getMessage());
        }
        try {
            int localPort = getPort();
            sshSession.setPortForwardingL(localPort, ip, port);
            session = jsch.getSession(userName, "127.0.0.1", localPort);
            session.setPassword(password);
            Properties config = new Properties();
            config.put("StrictHostKeyChecking", "no");
            session.setConfig(config);
            session.connect();
            // The name records the real target address, not the loopback address the session
            // actually connected to.
            connName = String.format("%s@%s:%d", userName, ip, port);
            return localPort;
        } catch (Exception e) {
            log.error("目标服务连接失败：" + e.getMessage());
            // close disconnects both sessions, so a failure reaching the target also drops the
            // tunnel on the jump host.
            close();
            BaseException.throwException("目标服务连接失败：{}", e.getMessage());
        }
        return 0;
    }

    /**
     * 获取SSH连接
     *
     * @return SSH连接
     */
    public Session getConnect() {
        return session;
    }

    /**
     * 关闭SSH连接
     */
    @Override
    public void close() {
        // The target session runs over the jump session's port forward, so it is disconnected
        // first; each check skips a session that was never created or never connected.
        if (null != session && session.isConnected()) {
            session.disconnect();
        }
        if (null != this.sshSession && this.sshSession.isConnected()) {
            this.sshSession.disconnect();
        }
    }

    /**
     * 获取连接名称
     *
     * @return 连接名称
     */
    @Override
    public String getName() {
        return connName;
    }

    /**
     * 执行服务器上的命令
     *
     * @param command 命令
     * @return 执行结果
     */
    @Override
    public String execute(String command) throws RemoteErrorException {
        // Passes 0 as the channel connect timeout, which JSch treats as no time limit.
        return execute(command, 0);
    }

    /**
     * 执行服务器上的命令
     *
     * @param command   命令
     * @param connectTimeout 超时
     * @return 执行结果
     */
    @Override
    public String execute(String command, int connectTimeout) throws RemoteErrorException {
        ChannelExec channel = null;
        InputStream in = null;
        // Error output is collected as it arrives: a full error pipe would stall the session
        // before the output ends.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        try {
            // Every call opens a separate exec channel on the shared session, so commands do not
            // inherit a working directory or variables from earlier calls.
            channel = (ChannelExec) session.openChannel("exec");
            channel.setCommand(command);
            in = channel.getInputStream();
            channel.setErrStream(err);
            channel.connect(connectTimeout);
            // Standard output is read to its end, which blocks until the remote command closes it;
            // the error buffer is read only after that.
            String responseStr = IOUtils.toString(in, "utf-8");
            String errorStr = err.toString("utf-8");
            // Standard output takes priority: if the command wrote anything there, any error text
            // is dropped. Only when the output is empty does non-empty error text become a
            // RemoteErrorException. For example, ls on a missing path writes only to stderr and
            // raises with that message trimmed. When both are empty the result is an empty string.
            if (StringUtil.isNotEmpty(responseStr)) {
                return responseStr.trim();
            } else if (StringUtil.isNotEmpty(errorStr)) {
                RemoteErrorException.throwException(errorStr.trim());
            }
            return "";
        } catch (RemoteErrorException e) {
            // Rethrown unchanged so the remote error text is not wrapped by the generic handler
            // below.
            throw e;
        } catch (InterruptedIOException e) {
            // Sets the thread's interrupt flag again so callers can still see that the thread was
            // interrupted, then reports the failure.
            Thread.currentThread().interrupt();
            BaseException.throwException("执行命令失败：{}", e.getMessage());
            return null;
        } catch (Exception e) {
            BaseException.throwException("执行命令失败：{}", e.getMessage());
            return null;
        } finally {
            // Cleanup runs on every path, including after a normal return; the channel is
            // disconnected only if it got as far as connecting.
            if (null != channel && channel.isConnected()) {
                channel.disconnect();
            }
            FileUtil.close(err);
            FileUtil.close(in);
        }
    }

    private String read(InputStream input) throws IOException {
        // Decodes with the platform's default charset and appends a newline after every line, so
        // the result always ends with one; for example input a\r\nb gives a\nb\n.
        BufferedReader br = new BufferedReader(new InputStreamReader(input));
        String buffer;
        StringBuffer sb = new StringBuffer();
        while ((buffer = br.readLine()) != null) {
            sb.append(buffer).append("\n");
        }
        return sb.toString();
    }

    /**
     * 将参数用单引号包裹，作为shell参数使用
     *
     * @param arg 参数
     * @return 转义后的参数
     */
    private static String shellQuote(String arg) {
        // Wraps the value in single quotes and turns each embedded quote into close-quote, escaped
        // quote, reopen. For example it's becomes 'it'\''s', which the shell reads back as it's. A
        // null argument becomes 'null' through String.valueOf.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * 获取当前可用端口号
     *
     * @return 端口号
     */
    public int getPort() {
        int port = 0;
        try {
            // Binding to port 0 lets the operating system pick an unused port; its number is read
            // and the socket is closed so the port forwarder can bind that same number.
            ServerSocket se = new ServerSocket(0);
            port = se.getLocalPort();
            se.close();
        } catch (IOException e) {
            BaseException.throwException("获取空闲端口失败：{}", e.getMessage());
        }
        return port;
    }

    /**
     * 获取传输通道
     *
     * @return 传输通道
     */
    private ChannelSftp getChannelSftp() {
        ChannelSftp sftp = null;
        try {
            // Each caller gets its own channel and must release it with closeChannelSftp, which
            // the public file methods do in finally.
            sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect();
            sftp.setFilenameEncoding("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("连接服务器失败：{}", e.getMessage());
        }
        return sftp;
    }

    /**
     * 关闭传输通道
     *
     * @param channel 传输通道
     */
    private void closeChannelSftp(ChannelSftp channel) {
        if (null != channel && channel.isConnected()) {
            channel.disconnect();
        }
    }

    /**
     * 获取服务器上制定文件或目录信息
     *
     * @param path 文件路径或文件夹都好
     * @return 文件信息
     */
    public RemoteFile getFile(String path) {
        ChannelSftp sftp = getChannelSftp();
        try {
            // The public form owns its channel, while the private overload reuses the caller's
            // channel during recursion.
            return getFile(path, sftp);
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("获取文件信息失败：{}", e.getMessage());
            return null;
        } finally {
            closeChannelSftp(sftp);
        }
    }

    /**
     * 获取服务器上制定文件或目录信息
     *
     * @param path 文件路径或文件夹都好
     * @param sftp 传输通道
     * @return 文件信息
     * @throws SftpException sftp异常
     */
    private RemoteFile getFile(String path, ChannelSftp sftp) throws SftpException {
        // The name is the text after the last slash; for example /var/log/syslog gives syslog.
        String name = StringUtil.substringAfterLast(path, "/");
        // lstat describes a symbolic link itself rather than its target, so a link to a directory
        // is sized as a link and is not summed.
        SftpATTRS attrs = sftp.lstat(path);
        long size = 0;
        // A directory's size is the sum of its entries, each sized by calling this method again,
        // so nested folders add up recursively; getDirFiles opens another SFTP channel per
        // directory level while this one stays open. Example: a folder with files of 100 and 200
        // bytes and a subfolder holding a 50-byte file reports 350.
        if (attrs.isDir()) {    //统计该文件夹下所有文件大小之和
            List<RemoteFile> list = getDirFiles(path, false);
            for (RemoteFile d : list) {
                size += getFile(d.getPath(), sftp).getSize();
            }
        } else {
            size = attrs.getSize();
        }
        attrs.getMTime();
        return new RemoteFile(name, path, size, attrs.getMTime(), attrs.isDir(), attrs.isLink());
    }

    /**
     * 获取服务器上指定文件夹下的文件信息
     *
     * @param path      文件夹绝对路径
     * @param recursive 是否递归
     * @return 文件列表
     */
    public List<RemoteFile> getDirFiles(String path, boolean recursive) {
        ChannelSftp sftp = getChannelSftp();
        try {
            // Trimmed first, so leading or trailing spaces in the argument never reach the server.
            path = path.trim();
            sftp.cd(path);
            @SuppressWarnings("unchecked")
            Vector<ChannelSftp.LsEntry> files = sftp.ls(path);
            List<RemoteFile> list = Lists.newArrayList();
            for (ChannelSftp.LsEntry file : files) {
                String fileName = file.getFilename();
                if (".".equals(fileName)
                        || "..".equals(fileName)) {
                    continue;
                }
                // A child path is joined with a slash; for the root that would give //name, so the
                // root case is rebuilt as /name.
                String filePath = String.format("%s/%s", path, fileName);
                if ("/".equals(path)) {
                    filePath = "/" + fileName;
                }
                SftpATTRS attrs = file.getAttrs();
                // recursive only changes how directory entries are sized: with it, a directory's
                // size is the recursive total from getFile; without it, the size reported by the
                // listing is used. Either way the returned list holds only this folder's direct
                // entries.
                if (attrs.isDir() && recursive) {//文件夹
                    list.add(getFile(filePath, sftp));
                } else {
                    list.add(new RemoteFile(fileName, filePath, attrs.getSize(), attrs.getMTime(), attrs.isDir(), attrs.isLink()));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("获取文件信息失败：{}", e.getMessage());
            return null;
        } finally {
            closeChannelSftp(sftp);
        }
    }

    /**
     * 下载文件
     *
     * @param newFile 新文件路径
     * @param oldFile 旧文件路径
     * @param monitor 文件传输监控
     */
    public void get(String newFile, String oldFile, SftpProgressMonitor monitor) {
        ChannelSftp sftp = getChannelSftp();
        try {
            // JSch get takes the remote source first and the local target second, the reverse of
            // this method's parameter order.
            sftp.get(oldFile, newFile, monitor);
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("文件下载失败：{}", e.getMessage());
        } finally {
            closeChannelSftp(sftp);
        }
    }

    /**
     * 批量下载文件
     *
     * @param newFile 新文件路径
     * @param oldFile 旧文件路径
     * @param monitor 文件传输监控
     */
    public void getDir(String newFile, String oldFile, SftpProgressMonitor monitor) {
        ChannelSftp sftp = getChannelSftp();
        try {
            getDir(newFile, oldFile, monitor, sftp);
        } catch (BaseException e) {
            BaseException.throwException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("文件夹下载失败：{}", e.getMessage());
        } finally {
            closeChannelSftp(sftp);
        }
    }

    /**
     * 批量下载文件
     *
     * @param newFile 新文件路径
     * @param oldFile 旧文件路径
     * @param monitor 文件传输监控
     * @param sftp    传输通道
     * @throws SftpException SftpException
     */
    @SuppressWarnings("unchecked")
    private void getDir(String newFile, String oldFile, SftpProgressMonitor monitor, ChannelSftp sftp) throws SftpException {
        // The source must be a remote directory; since lstat does not follow links, a link to a
        // directory is rejected as well.
        SftpATTRS attrs = sftp.lstat(oldFile);
        if (!attrs.isDir()) {
            BaseException.throwException("服务文件路径[{}]不是一个目录，请检查", oldFile);
        }
        String _oldPath = oldFile;
        // Mirrors the remote folder's last name under the local target: newFile /tmp/dl and
        // oldFile /var/log give /tmp/dl/log, and a subfolder /var/log/app then lands in
        // /tmp/dl/log/app.
        String _newPath = newFile + "/" + StringUtil.substringAfterLast(oldFile, "/");
        // mkdir creates only one level and fails if the folder already exists or its parent is
        // missing, so the download stops instead of merging into an existing folder.
        if (!new File(_newPath).mkdir()) {
            BaseException.throwException("本地目录[{}]创建文件夹失败", _newPath);
        }
        sftp.cd(_oldPath);
        Vector<ChannelSftp.LsEntry> list = sftp.ls(_oldPath);
        for (ChannelSftp.LsEntry file : list) {
            String fileName = file.getFilename();
            if (".".equals(fileName)
                    || "..".equals(fileName)) {
                continue;
            }
            String filePath = _oldPath + "/" + fileName;
            SftpATTRS attrs1 = file.getAttrs();
            if (attrs1.isDir()) {
                // Recursion reuses the same channel and passes the new local folder as the parent
                // for the subfolder.
                getDir(_newPath, filePath, monitor, sftp);
            } else {
                // The local target is a folder, so JSch stores the file inside it under the remote
                // file's name.
                sftp.get(filePath, _newPath, monitor);
            }
        }
    }

    /**
     * 上传文件到服务器
     *
     * @param oldFile    本地文件路径
     * @param newDir     服务器新文件夹路径
     * @param newFileName 新文件名
     */
    public void put(String oldFile, String newDir, String newFileName) {
        // Delegates with a null monitor, so no transfer progress is reported.
        put(oldFile, newDir, newFileName, null);
    }

    /**
     * 上传文件到服务器
     *
     * @param oldFile    本地文件路径
     * @param newDir     服务器新文件夹路径
     * @param newFileName 新文件名
     * @param monitor 文件传输监控
     */
    public void put(String oldFile, String newDir, String newFileName, SftpProgressMonitor monitor) {
        ChannelSftp sftp = getChannelSftp();
        try {
            // The remote folder is created first over a separate exec channel, with the path
            // quoted so spaces or shell characters stay one argument; -p creates missing parents
            // and succeeds when the folder already exists. If mkdir writes only to standard error,
            // execute raises and the upload is skipped.
            execute("mkdir -p " + shellQuote(newDir));
            sftp.put(oldFile, newDir + "/" + newFileName, monitor);
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("文件上传失败：{}", e.getMessage());
        } finally {
            closeChannelSftp(sftp);
        }
    }

    /**
     * 上传本地文件夹到服务器
     *
     * @param oldDir 本地文件路径
     * @param newDir 远程新文件夹路径
     */
    public void putDir(String oldDir, String newDir) {
        putDir(oldDir, newDir, null);
    }

    /**
     * 上传本地文件夹到服务器
     *
     * @param oldDir 本地文件路径
     * @param newDir 远程新文件夹路径
     */
    public void putDir(String oldDir, String newDir, SftpProgressMonitor monitor) {
        ChannelSftp sftp = getChannelSftp();
        try {
            putDir(oldDir, newDir, monitor, sftp);
        } catch (BaseException e) {
            // Uses the same message handling as the folder download: a BaseException keeps its own
            // message, and other failures get the upload prefix.
            BaseException.throwException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            BaseException.throwException("文件夹上传失败：{}", e.getMessage());
        } finally {
            closeChannelSftp(sftp);
        }
    }

    /**
     * 上传本地文件夹到服务器
     *
     * @param oldDir 本地文件路径
     * @param newDir 远程新文件夹路径
     * @param sftp 传输通道
     */
    private void putDir(String oldDir, String newDir, SftpProgressMonitor monitor, ChannelSftp sftp) throws SftpException {
        File file = new File(oldDir);
        // The local source must exist and be a directory before anything is sent.
        if (!file.exists()) {
            BaseException.throwException("本地文件夹[{}]不存在", oldDir);
        }
        if (file.isFile()) {
            BaseException.throwException("本地目录[{}]是一个文件，不可调用文件夹上传方法", oldDir);
        }
        File[] files = file.listFiles();
        for (File file1 : files) {
            if (file1.isFile()) {
                // The remote folder is made before each file is put into it, so a local folder
                // with no files anywhere beneath it creates nothing on the server.
                execute("mkdir -p " + shellQuote(newDir));
                sftp.put(file1.getPath(), newDir + "/" + file1.getName(), monitor);
            } else if (file1.isDirectory()) {
                // Subfolders go through the public overload, which opens and closes its own SFTP
                // channel for each nested folder and raises any BaseException again with its
                // message.
                putDir(file1.getPath(), newDir + "/" + file1.getName(), monitor);
            }
        }
    }

}
