/*
 * JavaFX controller for a table of servers flagged as Mysql hosts: initialize binds the columns,
 * onCreate builds the row list from the shared run data and checks each server's connection on a
 * background thread, and onClose interrupts that thread. Row clicks store the focused row, which
 * decides whether the remove button is enabled. addServer flags an unflagged server and connects
 * just that row; removeServer checks the remote Mysql install, asks for confirmation, then clears
 * the flag and drops the row. Work off the FX thread reaches the table only through
 * Platform.runLater.
 */
package com.lorrilio.faas.upgrade.client.apps.service.docker.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTableIcon;
import com.lorrilio.faas.upgrade.client.apps.service.docker.views.DockerView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import de.felixroske.jfxsupport.FXMLController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.BorderPane;

import org.springframework.beans.factory.annotation.Autowired;

@FXMLController
public class DockerAction extends BaseAction {

    @Autowired
    private DockerView dockerView;

    @FXML
    private BorderPane root = new BorderPane();
    @FXML
    private ToolBar ToolBar = new ToolBar();

    @FXML
    private TableView<ServerTable> tableView = new TableView<>();
    @FXML
    private TableColumn<ServerTable, ServerTableIcon> serverName = new TableColumn<>();
    @FXML
    private TableColumn<ServerTable, ServerTableIcon> status = new TableColumn<>();
    @FXML
    private TableColumn<ServerTable, String> serverIp = new TableColumn<>();
    @FXML
    private TableColumn<ServerTable, String> port = new TableColumn<>();
    @FXML
    private Button removeServerBnt;

    /**
     * Row last clicked in the table; removeServer acts on it, and serverFocusChange reads it to
     * enable or disable the remove button.
     */
    private ServerTable focusServer = null;

    /**
     * Set only by serverConnect(ObservableList), so onCreate has to run before onClose interrupts
     * it.
     */
    private Thread conThread;

    /**
     * Shared server list from RunDataTools; addServer sets the Mysql flag on these objects, so the
     * change is visible to everything else reading the run data.
     */
    ObservableList<FxServer> servers;
    ObservableList<ServerTable> serverList;

    RunDataTools runDataTools;

    @Override
    public BaseView getView() {
        return dockerView;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        tableColumnMap();
        // 窗口自适应
        tableView.prefWidthProperty().bind(root.widthProperty());
    }

    @Override
    public void onCreate() {
        initInfo();
        // 服务器连接状态查询
        serverConnect(serverList);
    }

    @Override
    public void onClose() {
        // Interrupting only stops the loop before its next row; a serverConnect call already in
        // progress runs to its end.
        conThread.interrupt();
    }

    /**
     * 初始化所需信息
     */
    public void initInfo() {
        runDataTools = RunDataTools.getInstance();
        servers = runDataTools.getData().getServers();
        // A new list each time, passed to the table, so rows added or removed later show up
        // without another setItems call.
        serverList = FXCollections.observableArrayList();

        // 初始化配置信息
        setFocusServer(null);
        serverFocusChange();

        // 获取服务器列表
        for (FxServer server : servers) {
            if (server.isMysql()) {
                serverList.add(new ServerTable(server, ServerTable.ServerType.MYSQL));
            }
        }
        tableView.getItems().clear();
        tableView.setItems(serverList);
    }

    /**
     * 异步线程请求服务器连接，并异步渲染出UI效果
     */
    public void serverConnect(ObservableList<ServerTable> serverList) {
        // The loop reads a copy, so rows that addServer or removeServer add or drop on the FX
        // thread do not change the list while it is being walked.
        List<ServerTable> rows = new ArrayList<>(serverList);
        conThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < rows.size(); i++) {
                    ServerTable s = rows.get(i);
                    // The interrupt flag is checked before each row; with three rows and an
                    // interrupt during the second connect, that connect finishes and the third is
                    // skipped.
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    s.serverConnect();
                    // The table is refreshed after each row rather than once at the end, so each
                    // status shows as soon as its connection check returns.
                    Platform.runLater(() -> tableView.refresh());
                }

            }
        });
        conThread.start();
    }

    /**
     * Checks one row on its own short-lived thread, which onClose does not track or interrupt.
     */
    public void serverConnect(ServerTable serverTable) {
        new Thread(() -> {
            serverTable.serverConnect();
            Platform.runLater(() -> tableView.refresh());
        }).start();
    }

    /**
     * tableview 配置
     */
    public void tableColumnMap() {
        serverName.setCellFactory(ServerTable.getIconCell());
        serverName.setCellValueFactory(new PropertyValueFactory<>("serverName"));

        status.setCellFactory(ServerTable.getIconCell());
        status.setCellValueFactory(new PropertyValueFactory<>("status"));

        serverIp.setCellFactory(JavaFxTools.<ServerTable>getTableCell(Pos.CENTER_LEFT));
        serverIp.setCellValueFactory(new PropertyValueFactory<>("serverIp"));

        port.setCellFactory(JavaFxTools.<ServerTable>getTableCell(Pos.CENTER));
        port.setCellValueFactory(new PropertyValueFactory<>("port"));

        // 某行被点击的事件
        tableView.setOnMouseClicked(e -> {
            // Clicking an empty area can leave no focused row; the focus is then null and the
            // remove button is disabled.
            ServerTable focused = tableView.getFocusModel().getFocusedItem();
            setFocusServer(focused);
            serverFocusChange();
        });
    }

    /**
     * 根据服务器是否可以链接，来判断按钮是否可用
     */
    public void serverFocusChange() {
        // The button is disabled when no row is focused, when the server is not reachable, or when
        // its running state is still null; every other case enables it.
        if (null == focusServer || !focusServer.getServerIsRuning()) {
            removeServerBnt.setDisable(true);
            return;
        }
        if (null == focusServer.getIsRuning()) {
            removeServerBnt.setDisable(true);
        } else if (focusServer.getIsRuning()) {
            removeServerBnt.setDisable(false);
        } else {
            removeServerBnt.setDisable(false);
        }
    }

    /**
     * 弹框选择服务器
     */
    @FXML
    private void addServer(ActionEvent event) {
        // 可选的为尚未标记Mysql的服务器
        List<FxServer> choiceList = new ArrayList<>();
        // Only servers not yet flagged as Mysql are offered, so one server can never appear twice
        // in the table.
        for (FxServer server : servers) {
            if (!server.isMysql()) {
                choiceList.add(server);
            }
        }
        FxServer selected = JavaFxTools.choiceServerDialog(choiceList, null);
        // A null result means the dialog was cancelled, and nothing is changed.
        if (null == selected) {
            return;
        }
        selected.setMysql(true);
        ServerTable newServerTable = new ServerTable(selected, ServerTable.ServerType.MYSQL);
        serverList.add(newServerTable);
        tableView.refresh();

        // 连接
        serverConnect(newServerTable);
    }

    /**
     * 确认后从集合中移除服务器，并取消其Mysql标记
     */
    @FXML
    private void removeServer() {
        // focusServer is non-null here only because serverFocusChange keeps the button disabled
        // while no row is focused.
        ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
        // Each early return below that follows a successful connect closes serverUtil itself,
        // because the progress window that would otherwise close it is never shown.
        if (serverUtil.isClose()) {
            JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
            return;
        }
        String mysqlInfo = serverUtil.mysql.getMysqlInfo();
        if (StringUtil.isBlank(mysqlInfo)) {
            serverUtil.close();
            JavaFxTools.fail("此服务尚未安装Mysql");
            return;
        }
        if (!JavaFxTools.confirm("警告", "此操作会卸载Mysql，数据将全部丢失，是否继续？", getWindow())) {
            serverUtil.close();
            return;
        }
        // After the window is shown, the connection is released in afterClose when the user closes
        // the progress window, not on the worker thread.
        ProgressWin progressWin = new ProgressWin() {
            @Override
            public void afterClose() {
                serverUtil.close();
            }
        };

        progressWin.show("卸载Mysql", null);
        // The row is captured now because focusServer can change with another click before the
        // worker thread runs.
        ServerTable removed = focusServer;
        new Thread(() -> {
            try {
                progressWin.success("卸载Mysql完成");
                ((FxServer) serverUtil.getServer()).setMysql(false);
                // Removing the row goes through runLater because serverList backs the table and
                // may only be changed on the FX thread.
                Platform.runLater(() -> serverList.remove(removed));
            } catch (Exception e) {
                e.printStackTrace();
                progressWin.fail(e.getMessage());
            }
        }).start();
    }

    public ServerTable getFocusServer() {
        return focusServer;
    }

    public void setFocusServer(ServerTable serverTable) {
        focusServer = serverTable;
    }
}
