package com.lorrilio.tools.ssh.tools.scp.base;

import java.io.IOException;

/**
 * SCP 文件命令操作
 */
public interface ScpCommand {
    /**
     * 获取连接
     */
    void connect(String ip, int port, String username, String pass);

    /**
     * 上传文件
     *
     * @param srcFile  本地源文件
     * @param dextDir  服务器目标目录（如果目标目录不存在，则自动创建）
     * @param dextName 服务器目标名称
     * @throws IOException
     */
    void put(String srcFile, String dextDir, String dextName) throws IOException;


    /**
     * 上传文件，自动将源文件名称拼接到目标目录后
     *
     * @param localDir 本地源文件
     * @param dextDir  服务器目标目录（如果目标目录不存在，则自动创建）
     * @throws IOException
     */
    void put(String localDir, String dextDir) throws IOException;

    /**
     * 上传整个文件夹
     *
     * @param localDir  本地目录
     * @param remoteDir 远程目录
     * @throws IOException
     */
    void putDir(String localDir, String remoteDir) throws IOException;

    /**
     * 获取远程服务器的文件
     *
     * @param srcDir 源文件地址
     * @param dstdir 本地存储地址，此处为文件夹
     * @throws IOException
     */
    void get(String srcDir, String dstdir) throws IOException;
}
