package com.lorrilio.faas.upgrade.client.apps.service.redis;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.redis.action.RedisAction;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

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
        AppProperty.setFileUrl("http://127.0.0.1:" + FxApp.startStub("stubs/fileserver/FileServer.java"));
        // 本机的系统和架构，如 hostnamectl 所报
        String os = Files.readAllLines(Path.of("/etc/os-release")).stream().filter(l -> l.startsWith("PRETTY_NAME="))
                .findFirst().get().substring(12).replace("\"", "");
        String arch = "aarch64".equals(System.getProperty("os.arch")) ? "arm64" : "x86-64";
        server = new FxServer(StringUtil.GUID(), "redis主机", "127.0.0.1", Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222")),
                "root", System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123"), null,
                new ServerHost(null, null, null, null, null, null, os, null, null, arch), null, false);
        // 去掉以前运行留下的 redis 和 tcl，以及 Debian 的 tcl（whereis tcl 所见）：像新服务器那样从源码装 tcl
        sh("systemctl stop redis 2>/dev/null; rm -rf /usr/local/redis /usr/local/src/tcl8.6.13 /usr/local/bin/tclsh* /usr/local/lib/tcl*"
                + " /usr/include/tcl /usr/lib/systemd/system/redis.service /etc/systemd/system/redis.service /etc/systemd/system/*.wants/redis.service");
        // 如 MainAction.changeTab：新项目，取菜单的 bean，载入视图并 onCreate
        action = FxApp.bean(RedisAction.class);
        fx(() -> {
            RunDataTools.getInstance().newProjectData(new Project(StringUtil.GUID(), "Redis测试"));
            RunDataTools.getInstance().getData().getServers().add(server);
            action.getView().getView();
            action.onCreate();
        });
    }

    static void fx(Runnable run) throws Exception {
        FxApp.onFx(() -> {
            run.run();
            return null;
        });
    }

    /** 在服务器上执行，返回输出 */
    static String sh(String cmd) {
        ServerUtil util = new ServerUtil(server);
        try {
            return util.linux.execute(cmd);
        } finally {
            util.close();
        }
    }

    /** 向 redis 端口依次发出命令（最后一条 QUIT），返回全部应答 */
    static String redis(String... commands) throws Exception {
        try (Socket s = new Socket("127.0.0.1", 6379)) {
            s.getOutputStream().write((String.join("\r\n", commands) + "\r\n").getBytes());
            return new String(s.getInputStream().readAllBytes());
        }
    }

    static boolean click(javafx.scene.Node node, int count) {
        node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, count,
                false, false, false, false, true, false, false, true, false, false, null));
        return true;
    }

    static Button button(String id) throws Exception {
        return FxApp.onFx(() -> (Button) ((ToolBar) action.getView().getView().lookup("#ToolBar")).getItems().stream()
                .filter(n -> id.equals(n.getId())).findFirst().get());
    }

    /** 表格第一行：等连接结果出来后点选它 */
    @SuppressWarnings("unchecked")
    static ServerTable row() throws Exception {
        TableView<ServerTable> table = FxApp.onFx(() -> (TableView<ServerTable>) action.getView().getView().lookup("#tableView"));
        ServerTable row = table.getItems().get(0);
        FxApp.waitFor(() -> !"正在连接...".equals(row.getStatus().getName()), 30);
        fx(() -> {
            table.getFocusModel().focus(0);
            click(table, 1);
        });
        return row;
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        // 服务器列表：双击其中唯一的服务器
        FxApp.answer(w -> "服务器列表".equals(((Stage) w).getTitle()) && click(((Pane) w.getScene().getRoot()).getChildren().get(0), 2));
        fx(button("addServerBnt")::fire);
        assertTrue(server.isRedis());
        ServerTable row = row();
        assertEquals("未安装", row.getStatus().getName());
        assertEquals("", row.getPort());
        assertFalse(button("installServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    void refusesAnEmptyPassword() throws Exception {
        row();
        FxApp.answer(FxApp.type(""));
        fx(button("installServerBnt")::fire);
        FxApp.waitFor(() -> FxApp.texts.contains("密码不可为空！"), 10);
        assertEquals("no", sh("test -e /usr/local/redis && echo yes || echo no"));
    }

    @Test
    @Order(3)
    @SuppressWarnings("unchecked")
    void installsRedisWithThePassword() throws Exception {
        row();
        FxApp.answer(FxApp.type("s3cret"));
        fx(button("installServerBnt")::fire);
        Stage win = FxApp.onFx(() -> (Stage) Window.getWindows().stream()// 进度窗口：等到完成或失败
                .filter(w -> w instanceof Stage && "安装Redis".equals(((Stage) w).getTitle())).findFirst().get());
        TableView<Progress> progress = FxApp.onFx(() -> (TableView<Progress>) win.getScene().getRoot().lookup(".table-view"));
        String[] last = {""};
        FxApp.waitFor(() -> FxApp.onFx(() -> {
            last[0] = progress.getItems().isEmpty() ? "" : progress.getItems().get(0).getState();
            return last[0].endsWith("完成") || last[0].contains("失败");
        }), 300);
        assertEquals("安装Redis完成", last[0]);
        // 关闭进度窗口：删除服务器上的临时目录
        fx(() -> win.fireEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSE_REQUEST)));
        assertEquals("-NOAUTH Authentication required.\r\n+OK\r\n+OK\r\n$1\r\nv\r\n+OK\r\n", redis("PING", "AUTH s3cret", "SET k v", "GET k", "QUIT"));
        // tcl 由源码装上，单元已设开机自启，防火墙端口已开
        assertEquals("tcl: /usr/local/lib/tcl\nenabled\nyes", sh("whereis tcl; systemctl is-enabled redis; firewall-cmd --query-port=6379/tcp"));
        // 重开此页：已标记的服务器显示运行状态和配置中的端口
        fx(action::onCreate);
        ServerTable row = row();
        assertEquals("正在运行", row.getStatus().getName());
        FxApp.waitFor(() -> "6379".equals(row.getPort()), 30);// 状态先于端口写入
    }

    @Test
    @Order(4)
    void viewsTheConfig() throws Exception {
        row();
        fx(button("viewConfigBnt")::fire);
        FxApp.waitFor(() -> FxApp.texts.contains("requirepass") && FxApp.texts.contains("s3cret"), 30);
        assertTrue(FxApp.texts.contains("6379"));
    }

    @Test
    @Order(5)
    void stopsAndStartsRedis() throws Exception {
        ServerTable row = row();
        fx(button("stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        assertEquals("inactive", sh("systemctl is-active redis; true"));
        assertThrows(ConnectException.class, () -> redis("QUIT"));
        row();
        fx(button("startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        FxApp.waitFor(() -> {
            try {
                return redis("AUTH s3cret", "QUIT").equals("+OK\r\n+OK\r\n");
            } catch (ConnectException e) {
                return false;
            }
        }, 30);
    }
}
