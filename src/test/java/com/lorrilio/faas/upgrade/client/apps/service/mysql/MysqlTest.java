/*
 * Drives the JavaFX MySQL service tab from end to end against a host stub. The tests run in @Order
 * sequence and share the static action and server, so each test starts from the state the one
 * before it left behind: added, installed on port 3306, stopped and started, moved to port 3307,
 * then removed. Every dialog is answered by a predicate passed to FxApp.answer before the button
 * that opens it is fired. The sh helper reads the host's real state so it can be checked against
 * the status and port the GUI row shows.
 */
package com.lorrilio.faas.upgrade.client.apps.service.mysql;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.mysql.action.MysqlAction;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.ServiceTab;

import java.io.File;
import java.util.function.Predicate;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.lorrilio.faas.upgrade.support.FxApp.click;
import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.FxApp.progress;
import static com.lorrilio.faas.upgrade.support.FxApp.title;
import static com.lorrilio.faas.upgrade.support.ServiceTab.button;
import static com.lorrilio.faas.upgrade.support.ServiceTab.open;
import static com.lorrilio.faas.upgrade.support.ServiceTab.row;
import static com.lorrilio.faas.upgrade.support.ServiceTab.server;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Mysql 页：添加服务器及状态、安装（文件服务器替身的配置、my.cnf 模板和 rpm 包）、停止和启动、查看并修改 /etc/my.cnf、卸载，
 * 对服务器替身（stubs/host）
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MysqlTest {

    /**
     * Typed into the install dialog in test 2. The ping helper and the mysql client checks log in
     * with it, so those checks only pass after that install has run.
     */
    static final String PASSWORD = "Mysql_2024";
    static MysqlAction action;
    static FxServer server;

    @BeforeAll
    static void openMysqlTab() throws Exception {
        FxApp.start();
        server = server("mysql主机");
        // 去掉以前运行留在主机替身上的 mysql（rpm 卸载时停掉 mysqld），以及本机缓存的安装包
        sh("rpm -qa | grep mysql-community | xargs -r rpm -e --nodeps; rm -rf /mysql /etc/my.cnf*");
        FileUtils.deleteDirectory(new File(System.getProperty("user.home"), ".gusen/mysql"));
        // Opening the tab after the host and local cleanup lets test 1 find the server not
        // installed and without a port.
        action = open(MysqlAction.class, "MySQL服务", server);
    }

    /** 在服务器上执行，返回输出（含错误输出） */
    static String sh(String cmd) {
        // The braces group the whole command so 2>&1 also applies to compound commands. For
        // example, cat on a missing file returns its error text rather than an empty string.
        return ServiceTab.sh(server, "{ " + cmd + "; } 2>&1");
    }

    static String ping(int port) {
        // Returns "mysqld is alive" while the server answers on that port; otherwise it returns
        // the client's error text, which is why test 3 only asserts inequality.
        return sh("mysqladmin -h 127.0.0.1 -P " + port + " -uroot -p" + PASSWORD + " ping");
    }

    /** 配置编辑窗口：把 key 一行改为 value（key 为 null 时不改），再点确定 */
    static Predicate<Window> editor(String key, String value) {
        // Returns false for windows with any other title and true once it has edited the fields
        // and pressed the confirm button.
        return w -> {
            if (!title(w, "Mysql配置信息")) {
                return false;
            }
            // Assumes a scroll pane whose content VBox holds a VBox of label and text-field rows
            // followed by an HBox of buttons. Any other layout fails with ClassCastException.
            VBox root = (VBox) ((ScrollPane) w.getScene().getRoot()).getContent();
            for (Node line : ((VBox) root.getChildren().get(0)).getChildren()) {
                // With key null no label's text equals it, so editor(null, null) just confirms the
                // template unchanged. If several rows share the key, every one of them is set.
                if (((Label) ((HBox) line).getChildren().get(0)).getText().equals(key)) {
                    ((TextField) ((HBox) line).getChildren().get(1)).setText(value);
                }
            }
            ((HBox) root.getChildren().get(1)).getChildren().stream().map(Button.class::cast)
                    .filter(b -> "确定".equals(b.getText())).findFirst().get().fire();
            return true;
        };
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        ServiceTab.addServer(action);
        assertTrue(server.isMysql());
        ServerTable row = row(action);
        assertEquals("未安装", row.getStatus().getName());
        assertEquals("", row.getPort());
        assertFalse(button(action, "installServerBnt").isDisabled());
        assertTrue(button(action, "removeServerBnt").isDisabled());
    }

    @Test
    @Order(2)
    void installsMysqlWithTheChosenPassword() throws Exception {
        ServerTable row = row(action);
        // 设置：密码；磁盘：双击挂载在 / 的一块；内存 0.5G；配置编辑窗口确定
        FxApp.answer(w -> title(w, "Mysql配置") && FxApp.type("主数据库", PASSWORD).test(w));
        // Double-clicks the partition tile whose second label reads the "/" mount path.
        // findFirst().get() throws if no such tile is listed.
        FxApp.answer(w -> title(w, "选择磁盘分区") && click(((Pane) w.getScene().getRoot()).getChildren().stream()
                .filter(n -> "挂载路径：/".equals(((Label) ((VBox) n).getChildren().get(1)).getText())).findFirst().get(), 2));
        FxApp.answer(w -> title(w, "请选择分配的内存") && FxApp.type("0.5").test(w));
        FxApp.answer(editor(null, null));
        fx(button(action, "installServerBnt")::fire);
        assertEquals("安装Mysql完成", progress("安装Mysql"));
        FxApp.waitFor(() -> "3306".equals(row.getPort()), 30);// 安装后重连：状态，再读 /etc/my.cnf 的端口
        assertEquals("正在运行", row.getStatus().getName());
        String cnf = sh("cat /etc/my.cnf");
        // The leading newline means each key must start a line, so a commented-out entry would not
        // match. The buffer pool size is the value expected for the 0.5 answer given above.
        assertTrue(cnf.contains("\ndatadir=/mysql/data") && cnf.contains("\ninnodb_buffer_pool_size=461M"), cnf);
        // 用所选密码登录并查询；远程 root 已建；防火墙已开端口
        assertEquals("2", sh("mysql -h 127.0.0.1 -uroot -p" + PASSWORD + " -N -e 'select 1+1'"));
        // -N drops the header row. Ordering by host puts '%' before "localhost" because it sorts
        // before letters, and the '%' row is the remote root account.
        assertEquals("%\nlocalhost", sh("mysql -h 127.0.0.1 -uroot -p" + PASSWORD + " -N -e \"select host from mysql.user where user='root' order by host\""));
        assertTrue(sh("firewall-cmd --list-ports").contains("3306/tcp"));
    }

    @Test
    @Order(3)
    void stopsAndStartsMysql() throws Exception {
        ServerTable row = row(action);
        fx(button(action, "stopServerBnt")::fire);
        assertEquals("未启动", row.getStatus().getName());
        assertNotEquals("mysqld is alive", ping(3306));
        row(action);
        fx(button(action, "startServerBnt")::fire);
        assertEquals("正在运行", row.getStatus().getName());
        assertEquals("mysqld is alive", ping(3306));
    }

    @Test
    @Order(4)
    void editsMyCnfAndRestarts() throws Exception {
        row(action);
        // 端口留空：拒绝，不写配置
        FxApp.answer(editor("port", ""));
        // Cleared so the wait below can only match a message raised by this rejected edit.
        FxApp.texts.clear();
        fx(button(action, "viewConfigBnt")::fire);
        FxApp.waitFor(() -> FxApp.texts.contains("数据库端口[port]不能为空！"), 10);
        // The exact "\nport=3306\n" line shows the rejected edit left /etc/my.cnf untouched.
        assertTrue(sh("cat /etc/my.cnf").contains("\nport=3306\n"));
        // 改端口：写入 /etc/my.cnf，开防火墙端口，重启后在新端口应答
        FxApp.answer(editor("port", "3307"));
        fx(button(action, "viewConfigBnt")::fire);
        assertEquals("修改Mysql配置完成", progress("修改Mysql配置"));
        assertTrue(sh("cat /etc/my.cnf").contains("\nport=3307\n"));
        assertTrue(sh("firewall-cmd --list-ports").contains("3307/tcp"));
        assertEquals("mysqld is alive", ping(3307));
        ServerTable row = row(action);
        // serverConnect re-reads the server, so the row picks up the port now in /etc/my.cnf.
        row.serverConnect();
        assertEquals("3307", row.getPort());
    }

    @Test
    @Order(5)
    void uninstallsMysql() throws Exception {
        row(action);
        fx(button(action, "removeServerBnt")::fire);
        assertEquals("卸载Mysql完成", progress("卸载Mysql"));
        // The table is read through FxApp.onFx so it is accessed on the FX thread. The wait ends
        // only when the server flag is cleared and the tab's table is empty.
        FxApp.waitFor(() -> !server.isMysql() && FxApp.onFx(() -> ((TableView<?>) action.getView().getView().lookup("#tableView")).getItems().isEmpty()), 10);
        assertEquals("", sh("rpm -qa | grep -i mysql"));
        // Errors are dropped, so ls prints only the paths that still exist; empty output means
        // every one of them is gone.
        assertEquals("", sh("ls -d /mysql/data /usr/sbin/mysqld /usr/bin/mysql /usr/share/mysql 2>/dev/null"));
        // Bash opens a TCP connection through /dev/tcp. "closed" means nothing is listening any
        // more on 3307, the port set in test 4.
        assertEquals("closed", sh("(exec 3<>/dev/tcp/127.0.0.1/3307) 2>/dev/null && echo open || echo closed"));
    }
}
