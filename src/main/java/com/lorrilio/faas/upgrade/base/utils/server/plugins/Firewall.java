package com.lorrilio.faas.upgrade.base.utils.server.plugins;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.base.ShellBase;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

/**
 * 防火墙工具类
 */
public class Firewall extends ShellBase {

    /**
     * Socket类型枚举
     */
    public enum SOCKET_TYPE {
        /**
         * tcp
         */
        TCP,
        /**
         * udp
         */
        UDP
    }

    /**
     * 初始化
     *
     * @param serverUtil 服务器工具类
     * @param shellUtil shell工具类
     */
    public Firewall(ServerUtil serverUtil, SchCommand shellUtil) {
        super(serverUtil, shellUtil);
    }

    /**
     * 打开Socket通道
     *
     * @param port port
     * @param socketType socketType
     */
    public void open(String port, SOCKET_TYPE socketType) {
        // The reload is passed after the add so it runs once the new rule is in place.
        execute(ShellCmd.firewallAdd(port, socketType), ShellCmd.firewallReload());
    }

    /**
     * 打开Socket通道（默认TCP协议）
     *
     * @param port port
     */
    public void open(String port) {
        // Same as open(port, SOCKET_TYPE.TCP), but it builds the commands itself instead of
        // delegating.
        execute(ShellCmd.firewallAdd(port, SOCKET_TYPE.TCP), ShellCmd.firewallReload());
    }

    /**
     * 打开Socket通道（默认TCP协议）
     *
     * @param port port
     */
    public void open(int port) {
        open(Integer.toString(port));
    }

    /**
     * 关闭Socket通道
     *
     * @param port port
     * @param socketType socketType
     */
    public void close(String port, SOCKET_TYPE socketType) {
        execute(ShellCmd.firewallRemove(port, socketType), ShellCmd.firewallReload());
    }

    /**
     * 关闭Socket通道（默认TCP协议）
     *
     * @param port port
     */
    public void close(int port) {
        // Only the TCP rule is removed, so a UDP rule on the same port stays open.
        close(Integer.toString(port), SOCKET_TYPE.TCP);
    }
}
