/*
 * Drives the JavaFX Nginx service tab in @Order sequence against a host stub, and the tests share
 * the static action, server and ports. Setup starts two local HTTP servers that answer "a" and "b"
 * and picks free ports for Nginx and an extra server block. It also places a rewritten nginx.conf
 * in the program's cache, which the install uses as the local copy. The tests cover adding,
 * installing from source, viewing the config, and stopping and starting. The last test takes
 * upstream member b offline and back online from the config window, with results checked through
 * requests to /api/.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nginx;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.nginx.action.NginxAction;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.ServiceTab;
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

import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.lorrilio.faas.upgrade.support.FxApp.click;
import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.FxApp.progress;
import static com.lorrilio.faas.upgrade.support.FxApp.window;
import static com.lorrilio.faas.upgrade.support.ServiceTab.button;
import static com.lorrilio.faas.upgrade.support.ServiceTab.open;
import static com.lorrilio.faas.upgrade.support.ServiceTab.row;
import static com.lorrilio.faas.upgrade.support.ServiceTab.server;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Nginx 页：添加服务器及状态、安装（文件服务器替身的源码包，连主机替身）、查看 nginx.conf、停止和启动、
 * 负载成员下线和上线（改写 nginx.conf 并 reload）
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NginxTest {

    static NginxAction action;
    static FxServer server;
    /** nginx 监听的端口，upstream 两个成员（应答 a、b）的端口，只作转发、没有 location 的服务块的端口 */
    static int port;
    /**
     * Ports of the two upstream members, filled in by openNginxTab.
     */
    static int[] members = new int[2];
    static int redirect;

    @BeforeAll
    static void openNginxTab() throws Exception {
        FxApp.start();
        server = server("nginx主机");
        // 去掉以前运行留在主机替身上的 nginx、pcre
        sh("systemctl stop nginx; rm -rf /usr/local/nginx /usr/local/bin/pcre-config /usr/lib/systemd/system/nginx.service /etc/systemd/system/*.wants/nginx.service");
        for (int i = 0; i < 2; i++) {
            // Binding to port 0 lets the OS choose a free port, and the actual port is read back
            // after start.
            HttpServer member = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // 'a' + 0 gives 'a' and 'a' + 1 gives 'b'. Each member answers every path with that
            // single byte and a content length of 1.
            byte[] name = {(byte) ('a' + i)};
            member.createContext("/", ex -> { ex.sendResponseHeaders(200, 1); ex.getResponseBody().write(name); ex.close(); });
            member.start();
            members[i] = member.getAddress().getPort();
        }
        // The OS picks a free port, and the socket is released at once so Nginx can bind it.
        try (ServerSocket socket = new ServerSocket(0)) { port = socket.getLocalPort(); }
        try (ServerSocket socket = new ServerSocket(0)) { redirect = socket.getLocalPort(); }
        // 端口由测试定：先从文件服务器取 nginx.conf 放进程序的缓存并改端口，安装时程序用本地已有的这份
        FileUtils.deleteDirectory(new File(RunDataTools.Path.NGINX.getPath()));
        Path conf = Path.of(RunDataTools.Path.NGINX.get("nginx.conf"));
        FileUtils.copyURLToFile(new URL(AppProperty.getFileUrl() + "/gusentools/nginx/nginx.conf"), conf.toFile());
        // The template must contain these exact strings, or replace leaves them unchanged. The
        // last replace acts on every match, and test 5 expects exactly two server blocks, the
        // redirect block first.
        Files.writeString(conf, Files.readString(conf).replace("listen       80;", "listen       " + port + ";")
                .replace(":8081", ":" + members[0]).replace(":8082", ":" + members[1])
                // 两个备用成员在前，成员 b 一行离 upstream 的括号过 100 字
                .replace("upstream backend {", "upstream backend {\n        server 127.0.0.1:1 backup;\n        server 127.0.0.1:2 backup;")
                .replace("    }\n    server {", "    }\n    server {\n        listen       " + redirect
                        + ";\n        server_name  localhost;\n        return 301 http://localhost:" + port + "/;\n    }\n    server {"));
        action = open(NginxAction.class, "Nginx服务", server);
    }

    /** 在服务器上执行，返回输出（含错误输出） */
    static String sh(String cmd) {
        return ServiceTab.sh(server, "{ " + cmd + "; } 2>&1");
    }

    static String get(String path) {
        try (InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including a refused connection, gives "down", which test 4 compares
            // against once Nginx is stopped.
            return "down";
        }
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        ServiceTab.addServer(action);
        assertTrue(server.isNginx());
        assertEquals("未安装", row(action).getStatus().getName());
        assertFalse(button(action, "installServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    void installsNginxFromSources() throws Exception {
        row(action);
        fx(button(action, "installServerBnt")::fire);// 确认框由 FxApp 确定
        assertEquals("安装Nginx完成", progress("安装Nginx"));
        assertTrue(get("/").contains("<h1>Welcome to nginx!</h1>"));
        // /api/ is proxied to the upstream, so the body is exactly "a" or "b".
        assertTrue(get("/api/").matches("[ab]"));
        assertEquals("8.45", sh("pcre-config --version"));
        // The port list is space-separated and must include both 80/tcp and 443/tcp.
        assertTrue(List.of(sh("firewall-cmd --list-ports").split(" ")).containsAll(List.of("80/tcp", "443/tcp")));
        assertEquals("enabled", sh("systemctl is-enabled nginx"));
        ServerTable row = row(action);
        row.serverConnect();
        assertEquals("正在运行", row.getStatus().getName());
        assertEquals("80,443", row.getPort());
    }

    @Test
    @Order(3)
    void viewsNginxConf() throws Exception {
        row(action);
        FxApp.texts.clear();
        fx(button(action, "viewConfigBnt")::fire);
        // Each config line appears with its indentation and newline, so the test matches whole
        // lines.
        FxApp.waitFor(() -> FxApp.texts.contains("        listen       " + port + ";\n"), 30);
        assertTrue(FxApp.texts.contains("        server 127.0.0.1:" + members[1] + " weight=1;\n"));
    }

    @Test
    @Order(4)
    void stopsAndStartsNginx() throws Exception {
        ServerTable row = row(action);
        fx(button(action, "stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        assertEquals("inactive", sh("systemctl is-active nginx"));
        assertEquals("down", get("/"));
        row(action);
        fx(button(action, "startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        assertTrue(get("/").contains("Welcome to nginx!"));
    }

    @Test
    @Order(5)
    @SuppressWarnings("unchecked")
    void takesAnUpstreamMemberOfflineAndBackOnline() throws Exception {
        row(action);
        FxApp.answer(w -> FxApp.title(w, "Nginx配置"));
        FxApp.answer(w -> FxApp.title(w, "负载列表"));
        fx(button(action, "setupBnt")::fire);
        Stage setup = window("Nginx配置");
        // 转发服务块的路由表为空；服务块 localhost:端口 的 /api/ 一行指向 upstream backend：点开其成员列表
        Text backend = FxApp.onFx(() -> {
            // One titled pane per server block, in file order, each titled with its host and port.
            List<TitledPane> panes = setup.getScene().getRoot().lookupAll(".titled-pane").stream().map(n -> (TitledPane) n).toList();
            assertEquals(List.of("localhost:" + redirect, "localhost:" + port), panes.stream().map(TitledPane::getText).toList());
            // The redirect block has no location, so its route table is empty.
            assertTrue(((TableView<?>) panes.get(0).getContent()).getItems().isEmpty());
            // The route cell of the /api/ row is a Text; clicking it opens the member list of
            // upstream backend.
            return (Text) ((TableView<Map<String, Object>>) panes.get(1).getContent()).getItems().stream()
                    .filter(r -> "/api/".equals(r.get("匹配URL规则"))).findFirst().get().get("路由地址/负载列表");
        });
        fx(() -> click(backend, 1));
        Stage list = window("负载列表");
        // Finds member b's row by its port and takes the Text in its action column.
        Text b = FxApp.onFx(() -> (Text) ((TableView<Map<String, Object>>) ((ScrollPane) list.getScene().getRoot()).getContent()).getItems()
                .stream().filter(r -> String.valueOf(members[1]).equals(r.get("端口"))).findFirst().get().get("操作"));
        // Recorded so the pid check at the end shows Nginx was reloaded, not restarted.
        String pid = sh("cat /usr/local/nginx/nginx.pid");
        String line = "server 127.0.0.1:" + members[1] + " weight=1;";
        FxApp.texts.clear();
        fx(() -> click(b, 1));
        assertEquals("上线", b.getText());
        // The commented line sits right before the closing brace, so b is the last member of the
        // upstream.
        assertTrue(sh("cat /usr/local/nginx/conf/nginx.conf").contains("\n        #" + line + "\n    }"));
        // With b commented out, four requests in a row must all be answered by a; the backup
        // members are not used while a is up.
        FxApp.waitFor(() -> (get("/api/") + get("/api/") + get("/api/") + get("/api/")).equals("aaaa"), 10);
        fx(() -> click(b, 1));
        assertEquals("下线", b.getText());
        assertTrue(sh("cat /usr/local/nginx/conf/nginx.conf").contains("\n        " + line + "\n"));
        // Polls until b answers again after it comes back online.
        FxApp.waitFor(() -> (get("/api/") + get("/api/")).contains("b"), 10);
        assertEquals(pid, sh("cat /usr/local/nginx/nginx.pid"));// reload，未重启
        FxApp.waitFor(() -> FxApp.texts.contains("下线成功！") && FxApp.texts.contains("上线成功！"), 10);
        fx(list::close);
        fx(setup::close);
    }
}
