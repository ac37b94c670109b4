package com.lorrilio.faas.upgrade.client.apps.service.nginx;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.nginx.action.NginxAction;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToolBar;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Nginx 页：添加服务器及状态、安装（文件服务器替身的源码包，连主机替身）、查看 nginx.conf、停止和启动、
 * 负载成员下线和上线（改写 nginx.conf 并 reload）
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NginxTest {

    static NginxAction action;
    static FxServer server;
    /** nginx 监听的端口，upstream 两个成员（应答 a、b）的端口 */
    static int port;
    static int[] members = new int[2];

    @BeforeAll
    static void openNginxTab() throws Exception {
        FxApp.start();
        AppProperty.setFileUrl("http://127.0.0.1:" + FxApp.startStub("stubs/fileserver/FileServer.java"));
        String os = Files.readAllLines(Path.of("/etc/os-release")).stream().filter(l -> l.startsWith("PRETTY_NAME="))
                .findFirst().get().substring(12).replace("\"", "");
        String arch = "aarch64".equals(System.getProperty("os.arch")) ? "arm64" : "x86-64";
        server = new FxServer(StringUtil.GUID(), "nginx主机", "127.0.0.1", Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222")),
                "root", System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123"), null,
                new ServerHost(null, null, null, null, null, null, os, null, null, arch), null, false);
        // 去掉以前运行留在主机替身上的 nginx、pcre
        sh("systemctl stop nginx; rm -rf /usr/local/nginx /usr/local/bin/pcre-config /usr/lib/systemd/system/nginx.service /etc/systemd/system/*.wants/nginx.service");
        for (int i = 0; i < 2; i++) {
            HttpServer member = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            byte[] name = {(byte) ('a' + i)};
            member.createContext("/", ex -> { ex.sendResponseHeaders(200, 1); ex.getResponseBody().write(name); ex.close(); });
            member.start();
            members[i] = member.getAddress().getPort();
        }
        try (ServerSocket socket = new ServerSocket(0)) { port = socket.getLocalPort(); }
        // 端口由测试定：先由程序下载 nginx.conf 并改端口，安装时程序用本地已有的这份
        FileUtils.deleteDirectory(new File(RunDataTools.Path.NGINX.getPath()));
        assertTrue(RunDataTools.getInstance().downloadFile("nginx.conf", RunDataTools.Path.NGINX));
        Path conf = Path.of(RunDataTools.Path.NGINX.get("nginx.conf"));
        Files.writeString(conf, Files.readString(conf).replace("listen       80;", "listen       " + port + ";")
                .replace(":8081", ":" + members[0]).replace(":8082", ":" + members[1]));
        action = FxApp.bean(NginxAction.class);
        fx(() -> {
            RunDataTools.getInstance().newProjectData(new Project(StringUtil.GUID(), "Nginx测试"));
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

    /** 在服务器上执行，返回输出（含错误输出） */
    static String sh(String cmd) {
        ServerUtil util = new ServerUtil(server);
        try {
            return util.linux.execute("{ " + cmd + "; } 2>&1");
        } finally {
            util.close();
        }
    }

    static String get(String path) {
        try (InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "down";
        }
    }

    static boolean click(Node node, int count) {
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

    static Stage window(String title) throws Exception {
        Stage[] found = {null};
        FxApp.waitFor(() -> null != (found[0] = FxApp.onFx(() -> (Stage) Window.getWindows().stream()
                .filter(w -> w.isShowing() && w instanceof Stage && title.equals(((Stage) w).getTitle())).findFirst().orElse(null))), 60);
        return found[0];
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        FxApp.answer(w -> "服务器列表".equals(((Stage) w).getTitle()) && click(((Pane) w.getScene().getRoot()).getChildren().get(0), 2));
        fx(button("addServerBnt")::fire);
        assertTrue(server.isNginx());
        assertEquals("未安装", row().getStatus().getName());
        assertFalse(button("installServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    @SuppressWarnings("unchecked")
    void installsNginxFromSources() throws Exception {
        row();
        fx(button("installServerBnt")::fire);// 确认框由 FxApp 确定
        Stage stage = window("安装Nginx");
        TableView<Progress> table = FxApp.onFx(() -> (TableView<Progress>) stage.getScene().getRoot().lookup(".table-view"));
        String[] last = {""};
        FxApp.waitFor(() -> FxApp.onFx(() -> {
            last[0] = table.getItems().isEmpty() ? "" : table.getItems().get(0).getState();
            return last[0].endsWith("完成") || last[0].contains("失败");
        }), 180);
        fx(() -> stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST)));
        assertEquals("安装Nginx完成", last[0]);
        assertTrue(get("/").contains("<h1>Welcome to nginx!</h1>"));
        assertTrue(get("/api/").matches("[ab]"));
        assertEquals("8.45", sh("pcre-config --version"));
        assertTrue(List.of(sh("firewall-cmd --list-ports").split(" ")).containsAll(List.of("80/tcp", "443/tcp")));
        assertEquals("enabled", sh("systemctl is-enabled nginx"));
        ServerTable row = row();
        row.serverConnect();
        assertEquals("正在运行", row.getStatus().getName());
        assertEquals("80,443", row.getPort());
    }

    @Test
    @Order(3)
    void viewsNginxConf() throws Exception {
        row();
        fx(button("viewConfigBnt")::fire);
        FxApp.waitFor(() -> FxApp.texts.contains("        listen       " + port + ";\n"), 30);
        assertTrue(FxApp.texts.contains("        server 127.0.0.1:" + members[1] + " weight=1;\n"));
    }

    @Test
    @Order(4)
    void stopsAndStartsNginx() throws Exception {
        ServerTable row = row();
        fx(button("stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        assertEquals("inactive", sh("systemctl is-active nginx"));
        assertEquals("down", get("/"));
        row();
        fx(button("startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        assertTrue(get("/").contains("Welcome to nginx!"));
    }

    @Test
    @Order(5)
    @SuppressWarnings("unchecked")
    void takesAnUpstreamMemberOfflineAndBackOnline() throws Exception {
        row();
        FxApp.answer(w -> "Nginx配置".equals(((Stage) w).getTitle()));
        FxApp.answer(w -> "负载列表".equals(((Stage) w).getTitle()));
        fx(button("setupBnt")::fire);
        Stage setup = window("Nginx配置");
        // 服务块 localhost:端口 的 /api/ 一行指向 upstream backend：点开其成员列表
        Text backend = FxApp.onFx(() -> {
            TitledPane pane = (TitledPane) setup.getScene().getRoot().lookup(".titled-pane");
            assertEquals("localhost:" + port, pane.getText());
            return (Text) ((TableView<Map<String, Object>>) pane.getContent()).getItems().stream()
                    .filter(r -> "/api/".equals(r.get("匹配URL规则"))).findFirst().get().get("路由地址/负载列表");
        });
        fx(() -> click(backend, 1));
        Stage list = window("负载列表");
        Text a = FxApp.onFx(() -> (Text) ((TableView<Map<String, Object>>) ((ScrollPane) list.getScene().getRoot()).getContent()).getItems()
                .stream().filter(r -> String.valueOf(members[0]).equals(r.get("端口"))).findFirst().get().get("操作"));
        String pid = sh("cat /usr/local/nginx/nginx.pid");
        String line = "server 127.0.0.1:" + members[0] + " weight=1;";
        fx(() -> click(a, 1));
        assertEquals("上线", a.getText());
        assertTrue(sh("cat /usr/local/nginx/conf/nginx.conf").contains("\n        #" + line + "\n        server 127.0.0.1:" + members[1]));
        FxApp.waitFor(() -> (get("/api/") + get("/api/") + get("/api/") + get("/api/")).equals("bbbb"), 10);
        fx(() -> click(a, 1));
        assertEquals("下线", a.getText());
        assertTrue(sh("cat /usr/local/nginx/conf/nginx.conf").contains("\n        " + line + "\n"));
        FxApp.waitFor(() -> (get("/api/") + get("/api/")).contains("a"), 10);
        assertEquals(pid, sh("cat /usr/local/nginx/nginx.pid"));// reload，未重启
        FxApp.waitFor(() -> FxApp.texts.contains("下线成功！") && FxApp.texts.contains("上线成功！"), 10);
        fx(list::close);
        fx(setup::close);
    }
}
