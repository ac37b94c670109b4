package com.lorrilio.tools.ssh.tools.command.base;

import java.io.IOException;

/**
 * 基础命令接口
 */
public interface SSHCommand {
    /**
     * 连接
     *
     * @param ip   ip地址
     * @param port 端口号
     * @param user 用户
     * @param pass 密码
     */
    void connect(String ip, int port, String user, String pass);

    /**
     * 关闭连接
     */
    void close();

    /**
     * 获取ID
     *
     * @return id
     */
    String getName();

    /**
     * 执行命令
     *
     * @param cmd 执行的命令
     * @return 命令输出
     */
    String execute(String cmd) throws IOException;

    /**
     * 执行命令
     * @param cmd 执行的命令
     * @param timeout 如果为shell实现，需要等待多长时间后关闭shell,单位(毫秒)
     * @return 命令输出
     */
    String execute(String cmd, int timeout) throws IOException;
}
