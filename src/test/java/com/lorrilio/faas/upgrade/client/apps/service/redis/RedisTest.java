/*
 * Drives the JavaFX Redis service tab in @Order sequence against a host stub, and the tests share
 * the static action and server. Setup removes earlier Redis and tcl files so the install has to
 * build tcl from source. An empty password must be refused; a real one must give a running Redis
 * that demands AUTH, has its unit enabled and has its firewall port open. Config viewing and
 * stop/start follow. The redis helper sends plain inline commands to port 6379 to check the live
 * server.
 */
package com.lorrilio.faas.upgrade.client.apps.service.redis;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.redis.action.RedisAction;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.ServiceTab;

import java.net.ConnectException;
import java.net.Socket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.FxApp.progress;
import static com.lorrilio.faas.upgrade.support.ServiceTab.button;
import static com.lorrilio.faas.upgrade.support.ServiceTab.open;
import static com.lorrilio.faas.upgrade.support.ServiceTab.row;
import static com.lorrilio.faas.upgrade.support.ServiceTab.server;
import static com.lorrilio.faas.upgrade.support.ServiceTab.sh;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Redis 页：添加服务器及状态、安装（空密码被拒）、查看配置、停止和启动，对主机替身和文件服务器替身
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RedisTest {

    static RedisAction action;
    static FxServer server;

    @BeforeAll
    static void openRedisTab() throws Exception {
        FxApp.start();
        server = server("redis主机");
        // 去掉以前运行留下的 redis 和 tcl，以及 Debian 的 tcl（whereis tcl 所见）：像新服务器那样从源码装 tcl
        sh(server, "systemctl stop redis 2>/dev/null; rm -rf /usr/local/redis /usr/local/src/tcl8.6.13 /usr/local/bin/tclsh* /usr/local/lib/tcl*"
                + " /usr/include/tcl /usr/lib/systemd/system/redis.service /etc/systemd/system/redis.service /etc/systemd/system/*.wants/redis.service");
        action = open(RedisAction.class, "Redis服务", server);
    }

    /** 向 redis 端口依次发出命令（最后一条 QUIT），返回全部应答 */
    static String redis(String... commands) throws Exception {
        // The commands are joined with CRLF as inline commands. readAllBytes blocks until the
        // server closes the connection, so the last command must be QUIT. When nothing listens on
        // the port, ConnectException is thrown, which test 5 relies on.
        try (Socket s = new Socket("127.0.0.1", 6379)) {
            s.getOutputStream().write((String.join("\r\n", commands) + "\r\n").getBytes());
            return new String(s.getInputStream().readAllBytes());
        }
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        ServiceTab.addServer(action);
        assertTrue(server.isRedis());
        ServerTable row = row(action);
        assertEquals("未安装", row.getStatus().getName());
        assertEquals("", row.getPort());
        assertFalse(button(action, "installServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    void refusesAnEmptyPassword() throws Exception {
        row(action);
        // Answers the password prompt with an empty string.
        FxApp.answer(FxApp.type(""));
        FxApp.texts.clear();
        fx(button(action, "installServerBnt")::fire);
        FxApp.waitFor(() -> FxApp.texts.contains("密码不可为空！"), 10);
        // The refusal must happen before anything is installed, so /usr/local/redis is not
        // created.
        assertEquals("no", sh(server, "test -e /usr/local/redis && echo yes || echo no"));
    }

    @Test
    @Order(3)
    void installsRedisWithThePassword() throws Exception {
        row(action);
        FxApp.answer(FxApp.type("s3cret"));
        fx(button(action, "installServerBnt")::fire);
        // 进度窗口：等到完成或失败，关闭它（删除服务器上的临时目录）
        assertEquals("安装Redis完成", progress("安装Redis"));
        // PING is rejected with NOAUTH before AUTH, which proves requirepass is in effect. AUTH,
        // SET and QUIT then reply +OK, and GET returns the one-byte bulk string v.
        assertEquals("-NOAUTH Authentication required.\r\n+OK\r\n+OK\r\n$1\r\nv\r\n+OK\r\n", redis("PING", "AUTH s3cret", "SET k v", "GET k", "QUIT"));
        // tcl 由源码装上，单元已设开机自启，防火墙端口已开
        assertEquals("tcl: /usr/local/lib/tcl\nenabled\nyes", sh(server, "whereis tcl; systemctl is-enabled redis; firewall-cmd --query-port=6379/tcp"));
        // 重开此页：已标记的服务器显示运行状态和配置中的端口
        ServiceTab.reopen(action, "Redis服务");
        ServerTable row = row(action);
        assertEquals("正在运行", row.getStatus().getName());
        FxApp.waitFor(() -> "6379".equals(row.getPort()), 30);// 状态先于端口写入
    }

    @Test
    @Order(4)
    void viewsTheConfig() throws Exception {
        // 键值以制表符分隔的一行，redis 同样接受
        sh(server, "printf 'maxclients\\t100\\n' >> /usr/local/redis/redis.conf");
        row(action);
        FxApp.texts.clear();
        fx(button(action, "viewConfigBnt")::fire);
        // The view shows each key and its value as separate texts, including the tab-separated
        // maxclients line appended above.
        FxApp.waitFor(() -> FxApp.texts.contains("requirepass") && FxApp.texts.contains("s3cret"), 30);
        assertTrue(FxApp.texts.contains("6379"));
        assertTrue(FxApp.texts.contains("maxclients") && FxApp.texts.contains("100"), FxApp.texts.toString());
    }

    @Test
    @Order(5)
    void stopsAndStartsRedis() throws Exception {
        ServerTable row = row(action);
        fx(button(action, "stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        // The trailing true makes the command end with status zero whatever is-active returns.
        assertEquals("inactive", sh(server, "systemctl is-active redis; true"));
        assertThrows(ConnectException.class, () -> redis("QUIT"));
        row(action);
        fx(button(action, "startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        // While Redis starts, refused connections count as not ready; any other exception fails
        // the test.
        FxApp.waitFor(() -> {
            try {
                return redis("AUTH s3cret", "QUIT").equals("+OK\r\n+OK\r\n");
            } catch (ConnectException e) {
                return false;
            }
        }, 30);
    }
}
