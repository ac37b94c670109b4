/*
 * Drives the JavaFX Nacos service tab in @Order sequence against a host stub, and the tests share
 * the static action and server. Setup removes any earlier install and, when java -version fails,
 * uploads a stub java and exports JAVA_HOME in /etc/profile. Tests 1 to 4 cover adding, installing
 * onto the root partition, viewing the start script, and stopping and starting. Tests 5 and 6 seed
 * data through the Nacos HTTP API on port 8848 and drive the console window. The http and
 * nacosAnswers helpers query the installed Nacos directly, so the GUI results can be checked
 * against it.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nacos;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.nacos.action.NacosAction;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.ServiceTab;
import com.lorrilio.tools.ssh.bean.item.ServerDiskInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.TableView;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.lorrilio.faas.upgrade.support.FxApp.click;
import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.FxApp.progress;
import static com.lorrilio.faas.upgrade.support.ServiceTab.button;
import static com.lorrilio.faas.upgrade.support.ServiceTab.open;
import static com.lorrilio.faas.upgrade.support.ServiceTab.row;
import static com.lorrilio.faas.upgrade.support.ServiceTab.server;
import static com.lorrilio.faas.upgrade.support.ServiceTab.sh;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Nacos 页：添加服务器及状态、安装、查看启动脚本、停止和启动（连主机替身）；控制台的命名空间、服务、实例
 * （连所装的 Nacos 替身：文件服务器替身的 nacos 包由 bin/startup.sh 在主机替身上运行 stubs/nacos）
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NacosTest {

    /** libConfig.json 的端口 */
    static final int PORT = 8848;
    /**
     * Where the stub java is uploaded and what JAVA_HOME is set to. Test 3 expects the start
     * script to show this same path.
     */
    static final String JDK = "/usr/local/java/jdk1.8.0_202";
    static NacosAction action;
    static FxServer server;

    @BeforeAll
    static void openNacosTab() throws Exception {
        FxApp.start();
        server = server("nacos主机");
        // 去掉以前运行留在主机替身上的 nacos
        sh(server, "systemctl stop nacos 2>/dev/null; rm -rf /nacos /usr/lib/systemd/system/nacos.service /etc/systemd/system/*.wants/nacos.service");
        // 服务器要有 JDK：如服务配置的“安装JDK”装上的文件服务器替身的 jdk 包
        if (!sh(server, "source /etc/profile; java -version 2>&1").contains(" version ")) {
            ServerUtil util = new ServerUtil(server);
            // Uploads the stub java binary into the JDK bin directory on the host. The connection
            // is closed before the shell step below runs.
            util.getShell().put("stubs/fileserver/gusentools/jdk/jdk-8u202-linux.tar.gz/jdk1.8.0_202/bin/java", JDK + "/bin", "java");
            util.close();
            // Java's \\n reaches printf as \n, so two export lines are appended. The append runs
            // only when java is missing, so repeated runs do not stack duplicate lines.
            sh(server, "chmod +x " + JDK + "/bin/java; printf 'export JAVA_HOME=" + JDK + "\\nexport PATH=$JAVA_HOME/bin:$PATH\\n' >> /etc/profile");
        }
        action = open(NacosAction.class, "Nacos服务", server);
    }

    static String http(String method, int port, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        conn.setRequestMethod(method);
        // getInputStream throws on an HTTP error status, so a failed call ends the test with an
        // exception. The body is decoded as UTF-8 because namespace names may be Chinese, as in
        // test 6.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Returns true only when the namespace list contains "public". Any exception, such as a
     * refused connection while Nacos is starting or stopping, gives false, which lets waitFor poll
     * this method.
     */
    static boolean nacosAnswers() {
        try {
            return http("GET", PORT, "/nacos/v1/console/namespaces").contains("public");
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        ServiceTab.addServer(action);
        assertTrue(server.isNacos());
        ServerTable row = row(action);
        assertEquals("未安装", row.getStatus().getName());
        assertEquals("", row.getPort());
        assertFalse(button(action, "installServerBnt").isDisabled());
        assertTrue(button(action, "startServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    void installsNacosFromTheFileServer() throws Exception {
        // 选择磁盘分区：双击根分区（装到 /nacos）
        FxApp.answer(w -> {
            if (!FxApp.title(w, "选择磁盘分区")) {
                return false;
            }
            // Each tile's user data is a ServerDiskInfo, and every tile whose path is "/" is
            // double-clicked. The predicate returns true even when no tile matches.
            for (Node tile : w.getScene().getRoot().getChildrenUnmodifiable()) {
                if ("/".equals(((ServerDiskInfo) tile.getUserData()).getPath())) {
                    click(tile, 2);
                }
            }
            return true;
        });
        ServerTable row = row(action);
        fx(button(action, "installServerBnt")::fire);
        assertEquals("安装Nacos完成", progress("安装Nacos"));
        // 装好后重新检测该行
        FxApp.waitFor(() -> "正在运行".equals(row.getStatus().getName()), 30);
        FxApp.waitFor(() -> String.valueOf(PORT).equals(row.getPort()), 30);// 状态先于端口写入
        // Confirms from the HTTP side that the installed Nacos answers, not only that the row
        // shows it running.
        FxApp.waitFor(NacosTest::nacosAnswers, 30);
    }

    @Test
    @Order(3)
    void viewsTheStartScript() throws Exception {
        row(action);
        FxApp.texts.clear();
        fx(button(action, "viewConfigBnt")::fire);
        // Each line of the script appears as its own text with its newline, so the test matches
        // whole lines.
        FxApp.waitFor(() -> FxApp.texts.contains("JAVA_HOME=" + JDK + "\n"), 30);
        assertTrue(FxApp.texts.contains("cygwin=false\n"));
    }

    @Test
    @Order(4)
    void stopsAndStartsNacos() throws Exception {
        ServerTable row = row(action);
        fx(button(action, "stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        ServerUtil util = new ServerUtil(server);
        // Checks the service through a separate ServerUtil connection, independent of the status
        // the GUI reports.
        assertFalse(util.service.isStarted("nacos"));
        FxApp.waitFor(() -> !nacosAnswers(), 30);
        row(action);
        assertTrue(button(action, "setupBnt").isDisabled());// 控制台只在运行时可开
        fx(button(action, "startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        assertTrue(util.service.isStarted("nacos"));
        // The connection is closed before the wait, since only HTTP is polled from here on.
        util.close();
        FxApp.waitFor(NacosTest::nacosAnswers, 30);
        row(action);
        assertFalse(button(action, "setupBnt").isDisabled());
    }

    /** 点选服务器，点“控制台”：连所装 Nacos 的控制台（由测试操作它） */
    static Stage openConsole() throws Exception {
        row(action);
        // Registered before firing so the console window is accepted when it opens; FxApp.window
        // then returns that same stage.
        FxApp.answer(w -> FxApp.title(w, "NACOS控制台"));
        fx(button(action, "setupBnt")::fire);
        return FxApp.window("NACOS控制台");
    }

    @Test
    @Order(5)
    @SuppressWarnings("unchecked")
    void consoleListsServicesAndDeletesAnInstance() throws Exception {
        http("POST", PORT, "/nacos/v1/console/namespaces?customNamespaceId=dev&namespaceName=dev-name");
        http("POST", PORT, "/nacos/v1/ns/instance?namespaceId=dev&serviceName=svc-a&ip=10.0.0.1&port=8080");
        // Gives svc-a two instances, one of them unhealthy, which yields the 2 and 1 counts
        // asserted below.
        http("POST", PORT, "/nacos/v1/ns/instance?namespaceId=dev&serviceName=svc-a&ip=10.0.0.2&port=8080&healthy=false");
        Stage console = openConsole();
        BorderPane root = (BorderPane) console.getScene().getRoot();
        // 点命名空间：列出其服务。加载框的嵌套事件循环在整套测试中偶尔先于加载返回（表格为空），这时再点一次
        Node namespace = FxApp.onFx(() -> ((Pane) root.getTop()).getChildren().stream().filter(n -> "dev-name".equals(((Text) n).getText())).findFirst().get());
        FxApp.waitFor(() -> FxApp.onFx(() -> click(namespace, 1)
                && root.getCenter() instanceof TableView && !((TableView<?>) root.getCenter()).getItems().isEmpty()), 30);
        // svc-a is the only service in dev, so it is the first row.
        Map<String, Object> service = FxApp.onFx(() -> ((TableView<Map<String, Object>>) root.getCenter()).getItems().get(0));
        assertEquals("svc-a", service.get("服务名"));
        assertEquals("DEFAULT_GROUP", service.get("分组"));
        assertEquals(2, service.get("实例数"));
        assertEquals(1, service.get("健康实例数"));
        // 详情：实例列表，删除 10.0.0.1（确认框由 FxApp 确定）
        Node delete = FxApp.onFx(() -> {
            click((Node) service.get("操作"), 1);
            // The instance table is found by position, as child 5 of the detail pane, so any
            // change to that layout breaks this line.
            TableView<Map<String, Object>> instances = (TableView<Map<String, Object>>) ((Pane) root.getCenter()).getChildren().get(5);
            // 不等下一帧：先排版，表格的单元格（删除按钮）即进入场景
            root.applyCss();
            root.layout();
            return (Node) instances.getItems().stream().filter(m -> "10.0.0.1".equals(m.get("IP"))).findFirst().get().get("操作");
        });
        // The delete node must be in a scene before it can be clicked.
        FxApp.waitFor(() -> FxApp.onFx(() -> null != delete.getScene()), 10);
        fx(() -> click(delete, 1));
        String left = http("GET", PORT, "/nacos/v1/ns/instance/list?namespaceId=dev&serviceName=svc-a");
        assertFalse(left.contains("10.0.0.1"), left);
        assertTrue(left.contains("10.0.0.2"), left);
        fx(console::close);
    }

    /** 右击命名空间栏的空白处，新增命名空间 */
    static void addNamespace(Stage console, String id, String name) throws Exception {
        // Fills the dialog with the id, the name and a fixed description; test 6 expects that
        // description in the stored namespace.
        FxApp.answer(FxApp.type(id, name, "说明"));
        fx(() -> {
            ((BorderPane) console.getScene().getRoot()).getTop().fireEvent(
                    new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 0, 0, 0, 0, false, null));
            ((ContextMenu) Window.getWindows().stream().filter(w -> w instanceof ContextMenu).findFirst().get()).getItems().get(0).fire();
        });
    }

    @Test
    @Order(6)
    void consoleAddsNamespaceAndRefusesEmptyIdOrName() throws Exception {
        Stage console = openConsole();
        FxApp.texts.clear();
        // The first two attempts must be refused with the two messages awaited below; only prod is
        // expected to reach Nacos.
        addNamespace(console, "", "无ID");
        addNamespace(console, "noname", "");
        addNamespace(console, "prod", "生产");
        FxApp.waitFor(() -> FxApp.texts.contains("命名空间ID不能为空") && FxApp.texts.contains("命名空间名称不能为空"), 10);
        String namespaces = http("GET", PORT, "/nacos/v1/console/namespaces");
        // Matches the exact JSON fragment, so the id, the show name and the description must all
        // be stored as they were typed.
        assertTrue(namespaces.contains("{\"namespace\":\"prod\",\"namespaceShowName\":\"生产\",\"namespaceDesc\":\"说明\""), namespaces);
        assertFalse(namespaces.contains("无ID") || namespaces.contains("noname"), namespaces);
        fx(console::close);
    }
}
