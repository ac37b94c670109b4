/*
 * Tests the service-management page against an SSH host on the local machine, at the port from
 * HOST_SSH_PORT. It covers server types; adding, editing and deleting servers; the home board; the
 * terminal; file transfer; the firewall; and the advanced-mode buttons. openServiceList starts the
 * app once, creates a project and opens the page. list holds the page's action, and the lookups
 * and button presses below go through its view. Most tests add their own server with selectNew, so
 * they share project data but each works on a fresh server. Results are checked in the UI, in
 * FxApp.texts, and by reading state back from the host with onServer.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list;

import com.lorrilio.faas.upgrade.client.apps.home.main.control.ServerBoardTilePane;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServerRunInfo;
import com.lorrilio.faas.upgrade.client.apps.service.file.bean.FileDetail;
import com.lorrilio.faas.upgrade.client.apps.service.list.action.ServiceListAction;
import com.lorrilio.faas.upgrade.client.apps.service.list.comps.bean.FireWallTable;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceInfoPane;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceListPane;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.RunDatas;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import de.felixroske.jfxsupport.GUIState;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.*;
import javafx.scene.input.*;
import javafx.scene.layout.*;
import javafx.stage.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.lorrilio.faas.upgrade.support.FxApp.close;
import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 服务管理页：服务类型、服务器增删改与测试连接、首页看板、终端、文件传输、防火墙、高级模式按钮（连主机替身）
 */
class ServiceListTest {

    /**
     * Both connection values come from the environment when set, with a fallback used otherwise.
     */
    static final int PORT = Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222"));
    static final String PASSWORD = System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123");
    static ServiceListAction list;

    @BeforeAll
    static void openServiceList() throws Exception {
        FxApp.start();
        FxApp.newProject("服务测试");
        FxApp.menu("服务管理");
        list = FxApp.bean(ServiceListAction.class);
    }

    static RunDatas data() {
        return RunDataTools.getInstance().getData();
    }

    @SuppressWarnings("unchecked")
    static <T extends Node> T find(String selector) {
        return (T) list.getView().getView().lookup(selector);
    }

    /** 按文字点按钮 */
    static void press(Parent root, String text) throws Exception {
        // Exact text match; when no button matches, get() throws NoSuchElementException inside fx.
        fx(() -> root.lookupAll(".button").stream().filter(n -> text.equals(((Button) n).getText())).findFirst()
                .map(n -> (Button) n).get().fire());
    }

    static void click(String text) throws Exception {
        press(list.getView().getView(), text);
    }

    static boolean fire(Node button) {
        ((Button) button).fire();
        return true;
    }

    /** 项目中加入连主机替身的服务器，并在列表中选中它 */
    static FxServer selectNew(String name) throws Exception {
        // Uses a fresh GUID as id, the first server type and the host's credentials, so each call
        // adds a distinct server.
        FxServer server = new FxServer(StringUtil.GUID(), name, "127.0.0.1", PORT, "root", PASSWORD,
                data().getServerTypes().get(0).getCode(), null, null, false);
        fx(() -> data().getServers().add(server));
        select(server);
        return server;
    }

    /** 点类型树的根（全部服务器），点击其卡片 */
    static void select(FxServer server) throws Exception {
        fx(() -> {
            TreeView<String> tree = find("#treeview");
            // Focusing row 0 before the click makes the click act on the tree root, which lists
            // every server.
            tree.getFocusModel().focus(0);
            FxApp.click(tree, 1);
            // The card is found by identity with the server object, so equal but distinct servers
            // are not confused.
            FxApp.click(((ServiceListPane) find("#tilePane")).getChildren().stream().filter(n -> ((ServiceInfoPane) n).getServer() == server)
                    .findFirst().get(), 1);
        });
    }

    static Stage window(Predicate<Window> which) throws Exception {
        // Windows without a scene are skipped before the predicate sees them; get() throws when no
        // window matches.
        return FxApp.onFx(() -> (Stage) Window.getWindows().stream().filter(w -> null != w.getScene() && which.test(w)).findFirst().get());
    }

    /** 作应答时窗口保持打开，由测试操作 */
    static Predicate<Window> having(String selector) {
        // Accepts the window without touching it, so the test can drive the window afterwards.
        return window -> null != FxApp.lookup(window, selector);
    }

    /** 从服务器读回 */
    static String onServer(String command) {
        SchCommand shell = new SchCommand();
        // A new connection is opened and closed on each call, so each read is independent of the
        // app's own sessions.
        shell.connect("127.0.0.1", PORT, "root", PASSWORD);
        String output = shell.execute(command);
        shell.close();
        return output;
    }

    @Test
    void addsServerTypeAndBrowsesByType() throws Exception {
        // Answers the new-type dialog by typing the type name.
        FxApp.answer(FxApp.type("缓存服务器"));
        click("新增类型");
        String code = data().getServerTypes().stream().filter(t -> "缓存服务器".equals(t.getName())).findFirst().get().getCode();
        FxServer server = selectNew("按类型");
        fx(() -> {
            server.setServerType(code);
            TreeView<String> tree = find("#treeview");
            // Focuses the row of the new type's tree item; the click then shows only servers of
            // that type.
            tree.getFocusModel().focus(tree.getRow(tree.getRoot().getChildren().stream()
                    .filter(i -> "缓存服务器".equals(i.getValue())).findFirst().get()));
            FxApp.click(tree, 1);
        });
        // Only the server moved to the new type is listed.
        assertEquals(List.of(server), ((ServiceListPane) find("#tilePane")).getChildren().stream().map(n -> ((ServiceInfoPane) n).getServer()).toList());
    }

    @Test
    void addsServerAfterCheckingFieldsAndConnection() throws Exception {
        // One answer runs the whole dialog: an empty confirm for the validation message, a failing
        // and then a passing connection test, then the final confirm.
        FxApp.answer(window -> {
            if (null == FxApp.lookup(window, "#confirmBnt")) {
                return false;
            }
            TextField password = FxApp.lookup(window, "#password");
            // Confirm on the empty form produces the combined validation message asserted below.
            fire(FxApp.lookup(window, "#confirmBnt"));
            ((TextField) FxApp.lookup(window, "#name")).setText("替身主机");
            ((TextField) FxApp.lookup(window, "#ip")).setText("127.0.0.1");
            ((TextField) FxApp.lookup(window, "#port")).setText(String.valueOf(PORT));
            // 测试连接不需先选服务类型
            password.setText("wrong-" + PASSWORD);
            // The wrong password gives the failure message; the retry with the right one gives the
            // success message.
            fire(FxApp.lookup(window, "#testConnectBnt"));
            password.setText(PASSWORD);
            fire(FxApp.lookup(window, "#testConnectBnt"));
            ((ChoiceBox<?>) FxApp.lookup(window, "#serverTypeChoice")).getSelectionModel().selectFirst();
            return fire(FxApp.lookup(window, "#confirmBnt"));
        });
        // 添加成功后询问是否扫描加固：不扫描
        FxApp.answer(window -> window.getScene().getRoot() instanceof DialogPane pane
                && String.valueOf(pane.getContentText()).contains("安全加固") && fire(pane.lookupButton(ButtonType.CANCEL)));
        FxApp.texts.clear();
        click("新增服务器");

        FxApp.waitFor(() -> FxApp.texts.contains("添加服务器成功，是否立即启动服务器安全加固扫描进程？"), 10);
        assertTrue(FxApp.texts.contains("ip地址不可为空；密码不可为空；服务名称不可为空；服务类型不可为空"), FxApp.texts.toString());
        // The failure message starts with the address and port in brackets and ends with " ！",
        // with variable text between.
        assertTrue(FxApp.texts.stream().anyMatch(t -> t.startsWith("[127.0.0.1][" + PORT + "]:连接失败") && t.endsWith(" ！")), FxApp.texts.toString());
        assertTrue(FxApp.texts.contains("连接成功！"), FxApp.texts.toString());
        FxServer added = data().getServers().stream().filter(s -> "替身主机".equals(s.getName())).findFirst().get();
        assertEquals(PASSWORD, added.getPassword());
        // Host details read on add must equal what the host itself reports.
        assertEquals(onServer("hostname"), added.getServerHost().getTaticHostnameProperty().get());
        assertEquals(onServer(". /etc/os-release; echo $PRETTY_NAME"), added.getServerHost().getOperatingSystemProperty().get());
        // ${VERSION_ID%%.*} drops everything from the first dot, so a VERSION_ID of 8.6 gives the
        // major number 8.
        assertEquals(Integer.parseInt(onServer(". /etc/os-release; echo ${VERSION_ID%%.*}")), added.getServerArchAndOs().getOsNo());
    }

    @Test
    void editsThenDeletesServer() throws Exception {
        FxServer server = selectNew("待修改");
        FxApp.answer(window -> {
            if (null == FxApp.lookup(window, "#confirmBnt")) {
                return false;
            }
            ((TextField) FxApp.lookup(window, "#name")).setText("已修改");
            return fire(FxApp.lookup(window, "#confirmBnt"));
        });
        click("编辑");
        FxServer edited = data().getServers().stream().filter(s -> server.getServerId().equals(s.getServerId())).findFirst().get();
        assertEquals("已修改", edited.getName());
        // Normalises both sides: uname's x86_64 becomes x86-64, and the app's arm64 is read as
        // aarch64.
        assertEquals(onServer("uname -m").replace('_', '-'), edited.getServerHost().getArchitectureProperty().get().replace("arm64", "aarch64"));

        select(edited);
        click("删除");
        assertFalse(data().getServers().contains(edited));
        assertTrue(((ServiceListPane) find("#tilePane")).getChildren().stream().noneMatch(n -> ((ServiceInfoPane) n).getServer() == edited));
    }

    @Test
    void homeBoardReadsCpuMemoryAndDisk() throws Exception {
        FxServer server = selectNew("看板");
        // 看板随项目加载建立，为新加的服务器添卡片，每 20 秒扫描一轮
        FxServerRunInfo info = server.getServerRunInfo();
        // Waits until the board's scan has filled all three percentages; 60 allows for scan rounds
        // 20 seconds apart.
        FxApp.waitFor(() -> info.getCpuPercent() >= 0 && info.getMemoryPercent() >= 0 && info.getDiskPercent() >= 0, 60);
        ServerBoardTilePane board = (ServerBoardTilePane) ((TabPane) GUIState.getScene().lookup("#tabPane")).getTabs().get(0).getContent();
        // The board's cards carry the server id as user data, which is how the new server's card
        // is found.
        assertTrue(((TilePane) board.getContent()).getChildren().stream().anyMatch(n -> server.getServerId().equals(n.getUserData())));
        long memKb = Long.parseLong(onServer("awk '/MemTotal/{print $2}' /proc/meminfo"));
        // MemTotal is in kB, so dividing by 1048576 gives GiB; for example 16303388 kB is about
        // 15.55, rounded to 16 and printed as 16.0.
        assertTrue(info.getMemoryTip().startsWith("总内存：" + (double) Math.round(memKb / 1048576.0) + "G，可用："), info.getMemoryTip());
        assertTrue(info.getDiskTip().startsWith("总容量："), info.getDiskTip());
    }

    @Test
    void terminalRunsTypedCommand() throws Exception {
        selectNew("终端");
        FxApp.answer(having("#txtCommandLine"));
        click("终端");
        Stage stage = window(having("#txtCommandLine"));
        TextArea area = FxApp.lookup(stage, "#textArea");
        TextField line = FxApp.lookup(stage, "#txtCommandLine");
        // 连上后才可输入；全屏命令不带参数也不发送
        FxApp.waitFor(() -> !FxApp.onFx(line::isDisabled), 20);
        // top is refused by the terminal; the echo is expanded by the remote shell, so term-42 in
        // the output proves it ran there.
        for (String command : List.of("top", "echo term-$((6*7))")) {
            fx(() -> line.setText(command));
            // Sending is triggered by releasing Enter, so a KEY_RELEASED event is fired rather
            // than an action.
            fx(() -> line.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false)));
        }
        FxApp.waitFor(() -> FxApp.onFx(area::getText).contains("term-42"), 20);
        assertTrue(FxApp.onFx(area::getText).contains("当前终端不支持[top]命令"));
        close(stage);
    }

    @Test
    void terminalConnectsWhileTheWindowsStillAnswer() throws Exception {
        // 接受连接却不应答 SSH 的服务器
        try (ServerSocket silent = new ServerSocket(0)) {
            FxServer server = selectNew("无应答");
            fx(() -> server.setPort(silent.getLocalPort()));
            FxApp.answer(having("#txtCommandLine"));
            click("终端");
            Stage stage = window(having("#txtCommandLine"));
            // The output must end at the connecting line, showing the window stays usable while
            // the connection hangs.
            FxApp.waitFor(() -> FxApp.onFx(((TextArea) FxApp.lookup(stage, "#textArea"))::getText).endsWith("connect to 127.0.0.1..."), 10);
            close(stage);
            // The server is removed so other tests do not see the silent port.
            fx(() -> data().getServers().remove(server));
        }
    }

    @Test
    void fileTransferUploadsAndDownloadsFileAndFolder() throws Exception {
        // nanoTime gives a fresh name, so local and remote folders from earlier runs are not
        // reused.
        String name = "ft" + System.nanoTime();
        File local = new File(System.getProperty("user.home"), name);
        File down = new File(local, "down");
        // Both folders must be newly made; mkdirs returns false when a folder already exists.
        assertTrue(new File(local, "dir").mkdirs() && down.mkdirs());
        Files.writeString(new File(local, "up.txt").toPath(), "上传内容 " + name);
        Files.writeString(new File(local, "dir/a.txt").toPath(), "目录内容");
        onServer("mkdir -p /tmp/" + name);
        selectNew("文件");
        FxApp.answer(having("#remoteTable"));
        click("文件传输");
        Stage stage = window(having("#remoteTable"));
        // The remote side starts in root's home folder.
        assertEquals("/root", ((TextField) FxApp.lookup(stage, "#remotePathField")).getText());
        go(stage, "#remotePathField", "/tmp/" + name);
        // Each item is uploaded and then downloaded; the local path is set again each round
        // because the previous download switched it to down.
        for (String item : List.of("up.txt", "dir")) {
            go(stage, "#localPathField", local.getPath());
            transfer(stage, "#localTable", item, "上传 >>", "上传完成");
            go(stage, "#localPathField", down.getPath());
            transfer(stage, "#remoteTable", item, "<< 下载", "下载完成");
        }
        assertEquals("上传内容 " + name, onServer("cat /tmp/" + name + "/up.txt"));
        assertEquals("目录内容", onServer("cat /tmp/" + name + "/dir/a.txt"));
        assertEquals("上传内容 " + name, Files.readString(new File(down, "up.txt").toPath()));
        assertEquals("目录内容", Files.readString(new File(down, "dir/a.txt").toPath()));
        // A full bar after the last transfer.
        assertEquals(1.0, ((ProgressBar) FxApp.lookup(stage, "#progressBar")).getProgress());
        close(stage);
    }

    /** 路径框输入后回车 */
    static void go(Stage stage, String field, String path) throws Exception {
        fx(() -> {
            TextField text = FxApp.lookup(stage, field);
            text.setText(path);
            // An ActionEvent stands for pressing Enter in the path field, which makes the table
            // load that folder.
            text.fireEvent(new ActionEvent());
        });
    }

    static void transfer(Stage stage, String table, String item, String button, String done) throws Exception {
        TableView<FileDetail> view = FxApp.lookup(stage, table);
        // 等上次传输后的目录刷新
        FxApp.waitFor(() -> FxApp.onFx(() -> view.getItems().stream().anyMatch(d -> item.equals(d.getFileName()))), 30);
        fx(() -> view.getSelectionModel().select(view.getItems().stream().filter(d -> item.equals(d.getFileName())).findFirst().get()));
        press(stage.getScene().getRoot(), button);
        // Done when the progress label shows the given completion text.
        FxApp.waitFor(() -> FxApp.onFx(() -> done.equals(((Label) FxApp.lookup(stage, "#progressLabel")).getText())), 30);
    }

    @Test
    @SuppressWarnings("unchecked")
    void firewallListsOpensAndClosesPort() throws Exception {
        // Opens the SSH port permanently so the list has a known port whose listener is sshd.
        onServer("firewall-cmd --permanent --add-port=" + PORT + "/tcp && firewall-cmd --reload");
        selectNew("防火墙");
        Predicate<Window> firewall = w -> FxApp.title(w, "防火墙设置");
        FxApp.answer(firewall);
        click("防火墙");
        VBox box = (VBox) window(firewall).getScene().getRoot();
        // The table sits at index 1 of the box and the add control at index 0.
        TableView<FireWallTable> table = (TableView<FireWallTable>) box.getChildren().get(1);
        // 开放端口列表带上监听程序
        assertTrue(table.getItems().stream().anyMatch(r -> String.valueOf(PORT).equals(r.getPort()) && r.getProgram().startsWith("sshd")));

        FxApp.answer(FxApp.type("18080"));
        fx(() -> FxApp.click(box.getChildren().get(0), 1));
        // Adding through the UI must open the port on the host.
        assertTrue(onServer("firewall-cmd --list-ports").contains("18080/tcp"));
        // Clicking the row's operate control closes the port on the host and removes the row.
        fx(() -> FxApp.click(table.getItems().stream().filter(r -> "18080".equals(r.getPort())).findFirst().get().getOperate(), 1));
        assertFalse(onServer("firewall-cmd --list-ports").contains("18080/tcp"));
        assertTrue(table.getItems().stream().noneMatch(r -> "18080".equals(r.getPort())));
        // Removes the SSH port rule added at the start of the test.
        onServer("firewall-cmd --permanent --remove-port=" + PORT + "/tcp && firewall-cmd --reload");
        close(box.getScene().getWindow());
    }

    @Test
    void remoteButtonsShowInAdvancedMode() throws Exception {
        // 启动时配置为高级模式（模式 0 时隐藏的按钮要在程序重启后才变）
        for (String id : List.of("startTerminalBnt", "startFileTransferBnt", "setupBnt", "firewallSetBnt", "editServerBnt")) {
            // These buttons are hidden in mode 0, so the test relies on the app starting in
            // advanced mode.
            assertTrue(find("#" + id).isVisible(), id);
        }
    }
}
