/*
 * Shared base for ScpCommand implementations: connect only stores the host, port and credentials
 * in protected fields, which subclasses use to open their own sessions. The two-argument put takes
 * the remote file name from the local path. putDir walks a local directory recursively and turns
 * each file into that put call, so every transfer ends in the subclass's three-argument put.
 */
package com.lorrilio.tools.ssh.tools.scp.base;

import com.lorrilio.framework.boot.utils.exception.BaseException;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ScpCommandAdvper implements ScpCommand {

    protected Logger log = LoggerFactory.getLogger(this.getClass());

    protected String ip;
    protected int port;
    protected String username;
    protected String pass;

    @Override
    public void connect(String ip, int port, String username, String pass) {
        this.ip = ip;
        this.port = port;
        this.username = username;
        this.pass = pass;
    }

    @Override
    public void put(String srcFile, String dextDir) throws IOException {
        // For example, /data/a.txt is uploaded as a.txt inside dextDir.
        File file=new File(srcFile);
        String name = file.getName();
        put(srcFile, dextDir,name);
    }

    @Override
    public void putDir(String localDir, String remoteDir) throws IOException {
        File file = new File(localDir);
        if (!file.exists()) {
            BaseException.throwException("本地目录[{}]不存在", localDir);
        }
        if (file.isFile()) {
            BaseException.throwException("本地目录[{}]是一个文件，不可调用目录同步方法", localDir);
        }
        File[] files = file.listFiles();
        // Files go straight into remoteDir, and each subdirectory maps to remoteDir/name, so
        // src/x/y.txt lands at remoteDir/x/y.txt. Entries that are neither files nor directories
        // are skipped.
        for (File file1 : files) {
            if (file1.isFile()) {
                //如果为文件
                put(file1.getPath(), remoteDir);
            } else if (file1.isDirectory()) {
                //如果为目录，则继续向下遍历
                putDir(file1.getPath(), remoteDir + "/" + file1.getName());
            }
        }
    }
}
