package com.lorrilio.faas.upgrade.support;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;

/**
 * 测试用：服务标签页（MySQL、Redis、Nginx、Nacos、Docker）上的操作，项目里一台连主机替身（stubs/host）的服务器
 */
public class ServiceTab {

    /** 连主机替身的服务器，主机信息为本机的系统和架构，如 hostnamectl 所报 */
    public static FxServer server(String name) throws Exception {
        String os = Files.readAllLines(Path.of("/etc/os-release")).stream().filter(l -> l.startsWith("PRETTY_NAME="))
                .findFirst().get().substring(12).replace("\"", "");
        String arch = "aarch64".equals(System.getProperty("os.arch")) ? "arm64" : "x86-64";
        return new FxServer(StringUtil.GUID(), name, "127.0.0.1", Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222")),
                "root", System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123"), null,
                new ServerHost(null, null, null, null, null, null, os, null, null, arch), null, false);
    }

    /** 如 MainAction.changeTab：新项目（只有 server），取菜单的 bean，视图放进场景（如同在标签页里）并 onCreate */
    public static <T extends BaseAction> T open(Class<T> type, String project, FxServer server) throws Exception {
        T action = FxApp.bean(type);
        FxApp.fx(() -> {
            RunDataTools.getInstance().newProjectData(new Project(StringUtil.GUID(), project));
            RunDataTools.getInstance().getData().getServers().add(server);
            Parent view = (Parent) action.getView().getView();
            if (null == view.getScene()) {
                new Scene(view);
            }
            action.onCreate();
        });
        return action;
    }

    /** 工具栏上的按钮 */
    public static Button button(BaseAction action, String id) throws Exception {
        return FxApp.onFx(() -> (Button) ((ToolBar) action.getView().getView().lookup("#ToolBar")).getItems().stream()
                .filter(n -> id.equals(n.getId())).findFirst().get());
    }

    @SuppressWarnings("unchecked")
    public static TableView<ServerTable> table(BaseAction action) throws Exception {
        return FxApp.onFx(() -> (TableView<ServerTable>) action.getView().getView().lookup("#tableView"));
    }

    /** 表格第一行：等连接结果出来后点选它 */
    public static ServerTable row(BaseAction action) throws Exception {
        TableView<ServerTable> table = table(action);
        ServerTable row = table.getItems().get(0);
        FxApp.waitFor(() -> !"正在连接...".equals(row.getStatus().getName()), 30);
        FxApp.fx(() -> {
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
            util.close();
        }
    }
}
