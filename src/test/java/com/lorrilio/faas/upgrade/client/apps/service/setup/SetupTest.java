package com.lorrilio.faas.upgrade.client.apps.service.setup;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.list.action.ServiceListAction;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceInfoPane;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.bean.RpmDetail;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.ServiceTab;
import com.lorrilio.tools.ssh.bean.item.ServerDiskInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.lorrilio.faas.upgrade.support.FxApp.close;
import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.FxApp.progress;
import static com.lorrilio.faas.upgrade.support.FxApp.title;
import static com.lorrilio.faas.upgrade.support.FxApp.window;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 服务配置：系统检测与修复、JDK、NTP、文件服务、文件数限制、TCP、SELinux、中文字体、重启、RPM 包，
 * 对服务器替身（stubs/host）和文件服务器替身（stubs/fileserver）。服务器由服务管理页的“新增服务器”加入，
 * 系统检测由加入后的安全加固扫描打开，服务配置窗口由“服务器设置”打开
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SetupTest {

    /**
     * Service list page bean, set once in start; openSetupPane uses it to find the server tiles
     * and the 服务器设置 button.
     */
    static ServiceListAction list;
    /**
     * Server entry taken from the run data after adding; openSetupPane matches tiles against it
     * with ==, so only a tile holding this same object is clicked.
     */
    static FxServer server;

    /**
     * Every answer is queued before the press that opens its dialog, because the robot thread
     * tries answers in queue order as windows appear, and an answer whose predicate returns false
     * stays queued for a later window.
     */
    @BeforeAll
    static void start() throws Exception {
        // Returns at once if the program was already started in this JVM, so several test classes
        // can share one running program.
        FxApp.start();
        // 如新装的 CentOS 7：无 JDK，SELinux 开启
        ServiceTab.sh(ServiceTab.server("替身"), "rm -rf /usr/local/java; sed -i '/JAVA_HOME\\|JRE_HOME/d' /etc/profile; sed -i 's/^SELINUX=.*/SELINUX=enforcing/' /etc/selinux/config");
        // Opens a new project named 服务配置测试 so the servers added below belong to it.
        FxApp.newProject("服务配置测试");
        FxApp.menu("服务管理");
        list = FxApp.bean(ServiceListAction.class);
        // 新增服务器：填写后确定（确定时连接服务器，由 hostnamectl 得到主机信息）
        FxApp.answer(w -> {
            // Only the add-server form has #confirmBnt, so returning false here keeps this answer
            // for that form.
            if (null == FxApp.lookup(w, "#confirmBnt")) {
                return false;
            }
            ((TextField) FxApp.lookup(w, "#name")).setText("替身");
            ((TextField) FxApp.lookup(w, "#ip")).setText("127.0.0.1");
            ((TextField) FxApp.lookup(w, "#port")).setText(System.getenv().getOrDefault("HOST_SSH_PORT", "2222"));
            ((TextField) FxApp.lookup(w, "#password")).setText(System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123"));
            ((ChoiceBox<?>) FxApp.lookup(w, "#serverTypeChoice")).getSelectionModel().selectFirst();
            ((Button) FxApp.lookup(w, "#confirmBnt")).fire();
            return true;
        });
        // 添加成功后询问是否扫描加固：确定，打开系统检测（由第一个测试查看）
        FxApp.answer(w -> {
            // String.valueOf turns a null content text into "null", so the contains test cannot
            // throw on a dialog without content text.
            if (!(w.getScene().getRoot() instanceof DialogPane pane) || !String.valueOf(pane.getContentText()).contains("安全加固")) {
                return false;
            }
            ((Button) pane.lookupButton(ButtonType.OK)).fire();
            return true;
        });
        // The system check window is taken by title and left open; without this answer the robot
        // would confirm or hide it before the first test could read it.
        FxApp.answer(w -> title(w, "系统检测"));
        fx(() -> FxApp.press(list.getView().getView(), "新增服务器"));
        // get() throws when no server named 替身 was added, which makes every test in the class fail
        // at setup.
        server = RunDataTools.getInstance().getData().getServers().stream().filter(s -> "替身".equals(s.getName())).findFirst().get();
    }

    /** 在服务器上执行，返回输出（含错误输出） */
    static String sh(String cmd) {
        // The braces group the whole command, so 2>&1 also covers each part of a compound command
        // such as "a; b", and error text from any part is returned.
        return ServiceTab.sh(server, "{ " + cmd + "; } 2>&1");
    }

    /** 如用户：在服务管理页点选服务器的卡片，点“服务器设置”，打开服务配置窗口 */
    static Stage openSetupPane() throws Exception {
        // Queued before the click so the robot leaves the setup window open instead of hiding it;
        // window then waits up to 60 s for it to show.
        FxApp.answer(w -> title(w, "服务配置"));
        fx(() -> {
            Parent view = list.getView().getView();
            // Selects the card of this test's server first, because 服务器设置 acts on the selected
            // server.
            FxApp.click(((Parent) view.lookup("#tilePane")).getChildrenUnmodifiable().stream()
                    .filter(n -> ((ServiceInfoPane) n).getServer() == server).findFirst().get(), 1);
            FxApp.press(view, "服务器设置");
        });
        return window("服务配置");
    }

    /** 点服务配置窗口的按钮 */
    static void click(String text) throws Exception {
        // Each call opens a fresh setup window and looks up the button by its exact text on the FX
        // thread.
        Stage pane = openSetupPane();
        Button button = FxApp.onFx(() -> pane.getScene().getRoot().lookupAll(".button").stream()
                .map(Button.class::cast).filter(b -> text.equals(b.getText())).findFirst().get());
        // runLater queues the press without waiting for it, so the caller can go on to progress or
        // waitFor while the action runs.
        Platform.runLater(button::fire);
    }

    @Test
    @Order(1)
    @SuppressWarnings("unchecked")
    void systemCheckShowsRowsAndRepairsJdk() throws Exception {
        // 加入服务器后的安全加固扫描打开的系统检测
        Stage check = window("系统检测");
        // The table rows are maps from column name to cell value; the 状态 and 检测项 cells hold Text
        // nodes.
        TableView<Map<String, Object>> table = FxApp.onFx(() -> (TableView<Map<String, Object>>) check.getScene().getRoot().lookup(".table-view"));
        // Row 0 is skipped; the remaining rows must be the six check items asserted below, in that
        // order.
        List<Map<String, Object>> rows = table.getItems().subList(1, table.getItems().size());
        // Waits up to 60 s until every row's status text is non-empty, meaning every check has
        // reported.
        FxApp.waitFor(() -> FxApp.onFx(() -> rows.stream().noneMatch(r -> ((Text) r.get("状态")).getText().isEmpty())), 60);
        // toMap throws IllegalStateException if two rows share a type, so duplicate check rows
        // also fail the test.
        Map<String, String> items = rows.stream().collect(Collectors.toMap(r -> (String) r.get("type"), r -> ((Text) r.get("检测项")).getText()));
        assertEquals(List.of("JDK", "NTP", "文件打开数限制", "TCP", "SELinux", "中文字体"), rows.stream().map(r -> r.get("type")).collect(Collectors.toList()));
        assertEquals("JDK未安装", items.get("JDK"));
        assertEquals("SELinux未关闭", items.get("SELinux"));

        // 点 JDK 一行的“修复”
        Text status = (Text) rows.get(0).get("状态");
        // A failed check shows 修复 in its status cell, and that cell itself is the control that
        // starts the repair.
        assertEquals("修复", status.getText());
        fx(() -> FxApp.click(status, 1));
        // Matches 修复 followed by any two characters, so the wait ends on success and on failure
        // alike; the assertion below then shows the item text as its message.
        FxApp.waitFor(() -> FxApp.onFx(() -> status.getText().matches("修复..")), 120);
        assertEquals("修复成功", status.getText(), ((Text) rows.get(0).get("检测项")).getText());
        close(check);
        // Sourcing /etc/profile loads the JAVA_HOME written by the repair, so the java found is
        // the one just installed.
        assertTrue(sh("source /etc/profile; java -version").startsWith("java version \""));
    }

    @Test
    @Order(2)
    void fileServiceRunsOnTheJdk() throws Exception {
        // 选择磁盘分区：双击根分区
        FxApp.answer(w -> {
            if (!title(w, "选择磁盘分区")) {
                return false;
            }
            // Double-clicks only the tile whose path is "/"; the cast needs every child of the
            // root to carry ServerDiskInfo user data.
            for (Node tile : w.getScene().getRoot().getChildrenUnmodifiable()) {
                if ("/".equals(((ServerDiskInfo) tile.getUserData()).getPath())) {
                    FxApp.click(tile, 2);
                }
            }
            return true;
        });
        click("安装文件服务");
        // click returns at once, and progress then waits up to 300 s for the window titled 安装文件服务
        // to finish.
        assertEquals("安装文件服务完成", progress("安装文件服务"));
        assertEquals("active", sh("systemctl is-active tomcat8"));
        // The file service's start script must point at the JDK directory installed by the order-1
        // repair.
        assertEquals("export JAVA_HOME=\"/usr/local/java/jdk1.8.0_202\"", sh("grep JAVA_HOME= /fileService/apache-tomcat-8.5.100/bin/catalina.sh"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void ntpAsServerThenAsClient() throws Exception {
        // Installs twice, server mode first and then client mode, so the second pass checks that
        // the configuration is rewritten: the broadcast block has to disappear in client mode.
        for (String mode : List.of("服务端", "客户端")) {
            FxApp.answer(w -> {
                if (!title(w, "NTP配置")) {
                    return false;
                }
                ((ChoiceBox<String>) FxApp.lookup(w, ".choice-box")).setValue(mode);
                // 订阅行由对话框打开前排队的 runLater 加入，排在其后再确定
                Platform.runLater(() -> FxApp.confirm(w));
                return true;
            });
            click("安装时间服务（NTP）");
            assertEquals("安装NTP完成", progress("安装NTP"));
            String conf = sh("cat /etc/ntp.conf");
            assertTrue(conf.contains("#订阅服务\nserver ntp1.aliyun.com iburst\nserver ntp2.aliyun.com iburst"), conf);
            // True for 服务端, where the broadcast restrict block is required; false for 客户端, where
            // it must be absent.
            assertEquals("服务端".equals(mode), conf.contains("#广播授权\nrestrict "), conf);
        }
        // Checked after the loop, so the package and service must still be in place after the
        // switch to client mode.
        assertTrue(sh("rpm -q ntp").startsWith("ntp-4.2.6p5-29.el7"));
        assertEquals("active", sh("systemctl is-active ntpd"));
    }

    @Test
    void openFilesLimit() throws Exception {
        click("调整文件数限制");
        assertEquals("修改文件打开数量限制完成", progress("修改文件打开数量限制"));
        // grep -v drops commented lines, leaving exactly the two nofile lines in file order.
        assertEquals("* soft nofile 65535\n* hard nofile 65535", sh("grep nofile /etc/security/limits.conf | grep -v '^#'"));
    }

    @Test
    void tcp() throws Exception {
        click("优化服务器网络配置");
        assertEquals("优化TCP网络配置完成", progress("优化TCP网络配置"));
        // Exactly these three tcp_ lines must be present, in this order, with no duplicates from
        // earlier runs.
        assertEquals("net.ipv4.tcp_max_tw_buckets=10000\nnet.ipv4.tcp_tw_reuse=1\nnet.ipv4.tcp_tw_recycle=1", sh("grep '^net.ipv4.tcp_' /etc/sysctl.conf"));
    }

    @Test
    void selinuxOff() throws Exception {
        click("关闭SELinux");
        assertEquals("关闭SeLinux完成", progress("关闭SeLinux"));
        assertEquals("SELINUX=disabled", sh("grep ^SELINUX= /etc/selinux/config"));
    }

    @Test
    void chineseFonts() throws Exception {
        // Removes the fonts and rebuilds the cache first, so the install runs even when an earlier
        // run already left the fonts in place.
        sh("rm -rf /usr/share/fonts/zh_CN; fc-cache");
        click("中文字体");
        // The progress window title differs from the button text, and its final step reads 安装完成.
        assertEquals("安装完成", progress("安装中文字体"));
        assertTrue(sh("fc-list :lang=zh").startsWith("/usr/share/fonts/zh_CN/simsun.ttf"));
        assertTrue(sh("rpm -q fontconfig").startsWith("fontconfig-2.13.0"));
    }

    @Test
    void reboot() throws Exception {
        // Cleared first, so the 服务重启成功 text awaited below can only come from a dialog shown after
        // this restart.
        FxApp.texts.clear();
        click("服务重启");
        // The restart shows no progress window; success is seen only through the dialog text that
        // the robot collects.
        FxApp.waitFor(() -> FxApp.texts.contains("服务重启成功"), 60);
    }

    @Test
    @SuppressWarnings("unchecked")
    void rpmListInstallAndLog() throws Exception {
        // Removes libaio first so that the list shows it as 未安装.
        sh("rpm -e libaio");
        Stage pane = openSetupPane();
        // The second tab holds the RPM pane: child 0 is the button row and child 1 is the package
        // table.
        VBox rpmPane = FxApp.onFx(() -> (VBox) ((TabPane) pane.getScene().getRoot()).getTabs().get(1).getContent());
        TableView<RpmDetail> table = (TableView<RpmDetail>) rpmPane.getChildren().get(1);
        assertEquals(List.of("gcc", "unzip", "libaio", "net-tools", "perl", "fontconfig"),
                table.getItems().stream().map(RpmDetail::getCmd).collect(Collectors.toList()));
        // Index 2 is libaio in the order asserted above.
        RpmDetail libaio = table.getItems().get(2);
        assertEquals("未安装", libaio.getState());

        List<Node> buttons = ((HBox) rpmPane.getChildren().get(0)).getChildren();
        fx(() -> {
            // Ticks libaio's check box and then clicks the first button in the same FX job, so the
            // install sees the selection.
            libaio.getCheckBox().fire();
            FxApp.click(buttons.get(0), 1);
        });
        // Polled off the FX thread; any final state ending in 成功 or 失败 stops the wait, and the
        // next line tells which one it was.
        FxApp.waitFor(() -> libaio.getState().endsWith("成功") || libaio.getState().endsWith("失败"), 60);
        assertEquals("安装成功", libaio.getState());
        assertTrue(sh("rpm -q libaio").startsWith("libaio-0.3.109-13.el7"));

        // Consumes the error log window so it stays open until close below.
        FxApp.answer(w -> title(w, "错误日志"));
        fx(() -> FxApp.click(buttons.get(1), 1));
        close(window("错误日志"));
        close(pane);
    }
}
