/*
 * Helpers that let UI tests drive the application the way a user would, through FxApp: build a
 * server entry for the local host, open a service tab for a new project, close and reopen it, add
 * the server from the toolbar and pick the first table row. UI reads and changes run on the FX
 * thread through FxApp.fx or FxApp.onFx. open must come first, because the other helpers work on
 * the action it returns. sh runs a shell command on the server outside the UI.
 */
package com.lorrilio.faas.upgrade.support;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import de.felixroske.jfxsupport.GUIState;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

/**
 * 测试用：服务标签页（MySQL、Redis、Nginx、Nacos、Docker）上的操作，项目里一台连主机替身（stubs/host）的服务器
 */
public class ServiceTab {

    /** 连主机替身的服务器，主机信息为本机的系统和架构，如 hostnamectl 所报 */
    public static FxServer server(String name) throws Exception {
        // "PRETTY_NAME=" is 12 characters long, so substring(12) keeps only the value, and the
        // quotes are then removed: PRETTY_NAME="Some Linux" gives Some Linux. get() throws if the
        // file has no such line.
        String os = Files.readAllLines(Path.of("/etc/os-release")).stream().filter(l -> l.startsWith("PRETTY_NAME="))
                .findFirst().get().substring(12).replace("\"", "");
        // Only aarch64 maps to arm64, and every other os.arch value (amd64, for example) is
        // reported as x86-64.
        String arch = "aarch64".equals(System.getProperty("os.arch")) ? "arm64" : "x86-64";
        // The SSH port comes from HOST_SSH_PORT, else 2222. A non-numeric value makes parseInt
        // throw.
        return new FxServer(StringUtil.GUID(), name, "127.0.0.1", Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222")),
                "root", System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123"), null,
                new ServerHost(null, null, null, null, null, null, os, null, null, arch), null, false);
    }

    /** 如用户：新建项目 menu（加入 server），点左侧菜单 menu 打开标签页 */
    public static <T extends BaseAction> T open(Class<T> type, String menu, FxServer server) throws Exception {
        FxApp.newProject(menu);
        // The server is added on the FX thread after the project exists and before the menu opens
        // the tab.
        FxApp.fx(() -> RunDataTools.getInstance().getData().getServers().add(server));
        FxApp.menu(menu);
        return FxApp.bean(type);
    }

    /** 如用户：点标签页上的关闭按钮，再点左侧菜单 menu 重新打开 */
    public static void reopen(BaseAction action, String menu) throws Exception {
        // Finds the tab whose Tab userData is this action and presses its close button once. get()
        // throws if the action has no open tab.
        FxApp.fx(() -> FxApp.mouse(MouseEvent.MOUSE_PRESSED, GUIState.getScene().lookup("#tabPane").lookupAll(".tab").stream()
                .filter(n -> ((Tab) n.getProperties().get(Tab.class)).getUserData() == action).findFirst().get()
                .lookup(".tab-close-button"), 1));
        FxApp.menu(menu);
    }

    /** 点工具栏的“添加服务器”，在服务器列表中双击其中唯一的服务器 */
    public static void addServer(BaseAction action) throws Exception {
        // The handler is set up before the button fires, so it is in place when the "服务器列表" window
        // appears. It double-clicks the first child of that window's root.
        FxApp.answer(w -> FxApp.title(w, "服务器列表") && FxApp.click(((Pane) w.getScene().getRoot()).getChildren().get(0), 2));
        FxApp.fx(button(action, "添加服务器")::fire);
    }

    /** 工具栏上的按钮（按 fx:id 或文字） */
    public static Button button(BaseAction action, String id) throws Exception {
        // The first toolbar item whose fx:id matches, or a Button whose text matches, is returned.
        // A match on a node that is not a Button fails the cast.
        return FxApp.onFx(() -> (Button) ((ToolBar) action.getView().getView().lookup("#ToolBar")).getItems().stream()
                .filter(n -> id.equals(n.getId()) || n instanceof Button b && id.equals(b.getText())).findFirst().get());
    }

    @SuppressWarnings("unchecked")
    public static TableView<ServerTable> table(BaseAction action) throws Exception {
        return FxApp.onFx(() -> (TableView<ServerTable>) action.getView().getView().lookup("#tableView"));
    }

    /** 表格第一行：等连接结果出来后点选它 */
    public static ServerTable row(BaseAction action) throws Exception {
        TableView<ServerTable> table = table(action);
        ServerTable row = table.getItems().get(0);
        // Polls until the first row's status leaves "正在连接...", with a limit of 30 as FxApp.waitFor
        // counts it.
        FxApp.waitFor(() -> !"正在连接...".equals(row.getStatus().getName()), 30);
        FxApp.fx(() -> {
            // Row 0 is focused first so that the single click acts on it.
            table.getFocusModel().focus(0);
            FxApp.click(table, 1);
        });
        return row;
    }

    /** 在服务器上执行，返回输出 */
    public static String sh(FxServer server, String cmd) {
        ServerUtil util = new ServerUtil(server);
        try {
            return util.linux.execute(cmd);
        } finally {
            // Closed in finally, so the connection is released even when execute throws.
            util.close();
        }
    }
}
