package com.lorrilio.faas.upgrade.client.apps.service.mysql;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.mysql.action.MysqlAction;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToolBar;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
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
 * Mysql 页：添加服务器及状态、安装（文件服务器替身的配置、my.cnf 模板和 rpm 包）、停止和启动、查看并修改 /etc/my.cnf、卸载，
 * 对服务器替身（stubs/host）
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MysqlTest {

    static final String PASSWORD = "Mysql_2024";
    static MysqlAction action;
    static FxServer server;

    @BeforeAll
    static void openMysqlTab() throws Exception {
        FxApp.start();
        AppProperty.setFileUrl("http://127.0.0.1:" + FxApp.startStub("stubs/fileserver/FileServer.java"));
        String os = Files.readAllLines(Path.of("/etc/os-release")).stream().filter(l -> l.startsWith("PRETTY_NAME="))
                .findFirst().get().substring(12).replace("\"", "");
        String arch = "aarch64".equals(System.getProperty("os.arch")) ? "arm64" : "x86-64";
        server = new FxServer(StringUtil.GUID(), "mysql主机", "127.0.0.1", Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222")),
                "root", System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123"), null,
                new ServerHost(null, null, null, null, null, null, os, null, null, arch), null, false);
        // 去掉以前运行留在主机替身上的 mysql（rpm 卸载时停掉 mysqld），以及本机缓存的安装包
        sh("rpm -qa | grep mysql-community | xargs -r rpm -e --nodeps; rm -rf /mysql /etc/my.cnf*");
        FileUtils.deleteDirectory(new File(System.getProperty("user.home"), ".gusen/mysql"));
        // 如 MainAction.changeTab：新项目，取菜单的 bean，视图放进场景（如同在标签页里）并 onCreate
        action = FxApp.bean(MysqlAction.class);
        fx(() -> {
            RunDataTools.getInstance().newProjectData(new Project(StringUtil.GUID(), "Mysql测试"));
            RunDataTools.getInstance().getData().getServers().add(server);
            new Scene((Parent) action.getView().getView());
            action.onCreate();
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

    static String ping(int port) {
        return sh("mysqladmin -h 127.0.0.1 -P " + port + " -uroot -p" + PASSWORD + " ping");
    }

    static void fx(Runnable run) throws Exception {
        FxApp.onFx(() -> {
            run.run();
            return null;
        });
    }

    static boolean click(Node node, int count) {
        node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, count,
                false, false, false, false, true, false, false, true, false, false, null));
        return true;
    }

    static boolean title(Window window, String title) {
        return window instanceof Stage && title.equals(((Stage) window).getTitle());
    }

    /** 工具栏上的按钮 */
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

    /** 配置编辑窗口：把 key 一行改为 value（key 为 null 时不改），再点确定 */
    static Predicate<Window> editor(String key, String value) {
        return w -> {
            if (!title(w, "Mysql配置信息")) {
                return false;
            }
            VBox root = (VBox) ((ScrollPane) w.getScene().getRoot()).getContent();
            for (Node line : ((VBox) root.getChildren().get(0)).getChildren()) {
                if (((Label) ((HBox) line).getChildren().get(0)).getText().equals(key)) {
                    ((TextField) ((HBox) line).getChildren().get(1)).setText(value);
                }
            }
            ((HBox) root.getChildren().get(1)).getChildren().stream().map(Button.class::cast)
                    .filter(b -> "确定".equals(b.getText())).findFirst().get().fire();
            return true;
        };
    }

    /** 等进度窗口结束，关闭它，返回最后一步 */
    @SuppressWarnings("unchecked")
    static String progress(String title) throws Exception {
        Stage[] stage = {null};
        FxApp.waitFor(() -> null != (stage[0] = FxApp.onFx(() -> (Stage) Window.getWindows().stream()
                .filter(w -> w.isShowing() && title(w, title)).findFirst().orElse(null))), 60);
        TableView<Progress> table = FxApp.onFx(() -> (TableView<Progress>) stage[0].getScene().getRoot().lookup(".table-view"));
        String[] last = {""};
        FxApp.waitFor(() -> FxApp.onFx(() -> {
            last[0] = table.getItems().isEmpty() ? "" : table.getItems().get(0).getState();
            return last[0].endsWith("完成") || last[0].contains("失败");
        }), 180);
        fx(() -> stage[0].fireEvent(new WindowEvent(stage[0], WindowEvent.WINDOW_CLOSE_REQUEST)));
        return last[0];
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        FxApp.answer(w -> title(w, "服务器列表") && click(((Pane) w.getScene().getRoot()).getChildren().get(0), 2));
        fx(button("addServerBnt")::fire);
        assertTrue(server.isMysql());
        ServerTable row = row();
        assertEquals("未安装", row.getStatus().getName());
        assertEquals("", row.getPort());
        assertFalse(button("installServerBnt").isDisabled());
        assertTrue(button("removeServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    void installsMysqlWithTheChosenPassword() throws Exception {
        ServerTable row = row();
        // 设置：密码；磁盘：双击挂载在 / 的一块；内存 0.5G；配置编辑窗口确定
        FxApp.answer(w -> title(w, "Mysql配置") && FxApp.type("主数据库", PASSWORD).test(w));
        FxApp.answer(w -> title(w, "选择磁盘分区") && click(((Pane) w.getScene().getRoot()).getChildren().stream()
                .filter(n -> "挂载路径：/".equals(((Label) ((VBox) n).getChildren().get(1)).getText())).findFirst().get(), 2));
        FxApp.answer(w -> title(w, "请选择分配的内存") && FxApp.type("0.5").test(w));
        FxApp.answer(editor(null, null));
        fx(button("installServerBnt")::fire);
        assertEquals("安装Mysql完成", progress("安装Mysql"));
        FxApp.waitFor(() -> "3306".equals(row.getPort()), 30);// 安装后重连：状态，再读 /etc/my.cnf 的端口
        assertEquals("正在运行", row.getStatus().getName());
        String cnf = sh("cat /etc/my.cnf");
        assertTrue(cnf.contains("\ndatadir=/mysql/data") && cnf.contains("\ninnodb_buffer_pool_size=461M"), cnf);
        // 用所选密码登录并查询；远程 root 已建；防火墙已开端口
        assertEquals("2", sh("mysql -h 127.0.0.1 -uroot -p" + PASSWORD + " -N -e 'select 1+1'"));
        assertEquals("%\nlocalhost", sh("mysql -h 127.0.0.1 -uroot -p" + PASSWORD + " -N -e \"select host from mysql.user where user='root' order by host\""));
        assertTrue(sh("firewall-cmd --list-ports").contains("3306/tcp"));
    }

    @Test
    @Order(3)
    void stopsAndStartsMysql() throws Exception {
        ServerTable row = row();
        fx(button("stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        assertNotEquals("mysqld is alive", ping(3306));
        row();
        fx(button("startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        assertEquals("mysqld is alive", ping(3306));
    }

    @Test
    @Order(4)
    void editsMyCnfAndRestarts() throws Exception {
        row();
        // 端口留空：拒绝，不写配置
        FxApp.answer(editor("port", ""));
        fx(button("viewConfigBnt")::fire);
        FxApp.waitFor(() -> FxApp.texts.contains("数据库端口[port]不能为空！"), 10);
        assertTrue(sh("cat /etc/my.cnf").contains("\nport=3306\n"));
        // 改端口：写入 /etc/my.cnf，开防火墙端口，重启后在新端口应答
        FxApp.answer(editor("port", "3307"));
        fx(button("viewConfigBnt")::fire);
        assertEquals("修改Mysql配置完成", progress("修改Mysql配置"));
        assertTrue(sh("cat /etc/my.cnf").contains("\nport=3307\n"));
        assertTrue(sh("firewall-cmd --list-ports").contains("3307/tcp"));
        assertEquals("mysqld is alive", ping(3307));
        ServerTable row = row();
        row.serverConnect();
        assertEquals("3307", row.getPort());
    }

    @Test
    @Order(5)
    void uninstallsMysql() throws Exception {
        row();
        fx(button("removeServerBnt")::fire);
        assertEquals("卸载Mysql完成", progress("卸载Mysql"));
        assertFalse(server.isMysql());
        FxApp.waitFor(() -> FxApp.onFx(() -> ((TableView<?>) action.getView().getView().lookup("#tableView")).getItems().isEmpty()), 10);
        assertEquals("", sh("rpm -qa | grep -i mysql"));
        assertEquals("", sh("ls -d /mysql/data /usr/sbin/mysqld /usr/bin/mysql /usr/share/mysql 2>/dev/null"));
        assertEquals("closed", sh("(exec 3<>/dev/tcp/127.0.0.1/3307) 2>/dev/null && echo open || echo closed"));
    }
}
