package com.lorrilio.tools.ssh.bean.base;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务器连接信息
 */
@Getter
@Setter
public class BaseServerInfo {

    /**
     * IP地址
     */
    private String ip;

    /**
     * 端口号
     */
    private int port;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 密码
     */
    private String password;
}
