/*
 * Drives the Redis service screen, which lists the hosts flagged for Redis, checks each host's
 * state and turns the install, start, stop and config buttons on or off for the row last clicked.
 * initialize sets up the columns and the click handler. onCreate then builds the rows from the
 * shared run data and starts one thread that connects to the rows in turn, and onClose interrupts
 * that thread. Every action reads the shared focusServer field. Install and connection work runs
 * on new threads, and each table refresh or dialog is sent back through Platform.runLater.
 */
package com.lorrilio.faas.upgrade.client.apps.service.redis.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTableIcon;
import com.lorrilio.faas.upgrade.client.apps.service.redis.utils.RedisUtil;
import com.lorrilio.faas.upgrade.client.apps.service.redis.views.RedisView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import de.felixroske.jfxsupport.FXMLController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToolBar;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;

@FXMLController
public class RedisAction extends BaseAction {
    @Autowired
    private RedisView redisView;
    @FXML
    private BorderPane borderPane = new BorderPane();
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
    private Button installServerBnt;
    @FXML
    private Button startServerBnt;
    @FXML
    private Button stopServerBnt;
    @FXML
    private Button viewConfigBnt;
    /**
     * Row the user last clicked, or null before any click and after initInfo resets it. Every
     * button handler reads it, so the buttons stay disabled while it is null; serverFocusChange
     * does this by disabling all four.
     */
    private ServerTable focusServer = null;

    /**
     * Created by serverConnect(ObservableList); onClose interrupts it to end the loop over the
     * rows.
     */
    private Thread conThread;

    /**
     * Hosts from the shared run data; addServer offers the ones not yet flagged for Redis.
     */
    ObservableList<FxServer> servers;

    /**
     * The same list the table holds after initInfo, so rows that addServer appends show up in the
     * table.
     */
    ObservableList<ServerTable> serverList;

    @Override
    public BaseView getView() {
        return redisView;
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        super.initialize(url, resourceBundle);
        // Column factories and the row-click handler are set once here; rows are filled later, in
        // onCreate.
        tableColumnMap();
        // Keeps the table as wide as the enclosing pane as it resizes.
        tableView.prefWidthProperty().bind(borderPane.widthProperty());
    }

    @Override
    public void onCreate() {
        // serverConnect copies serverList, which initInfo creates, so the rows have to be built
        // first.
        initInfo();
        serverConnect(serverList);
    }

    @Override
    public void onClose() {
        // 关闭服务连接线程
        conThread.interrupt();
    }

    /**
     * 初始化数据
     */
    public void initInfo() {
        // 获取主机列表
        servers = RunDataTools.getInstance().getData().getServers();
        // A new list on each call, so rows from an earlier call are dropped rather than
        // duplicated.
        serverList = FXCollections.observableArrayList();
        // 取消焦点服务器
        this.focusServer = null;
        // With focus cleared, this disables all four buttons until a row is clicked.
        serverFocusChange();
        // Only hosts already flagged for Redis become rows; for example, three hosts with one
        // flagged give one row.
        for (FxServer server : servers) {
            // 如果已经添加了RedisServer，则显示到table列表
            if (server.isRedis()) {
                // 添加到table中
                serverList.add(new ServerTable(server, ServerTable.ServerType.REDIS));
            }
        }
        // Replaces the table content with the new list.
        tableView.getItems().clear();
        tableView.setItems(serverList);
    }

    /**
     * 服务连接
     *
     * @param serverList
     */
    public void serverConnect(ObservableList<ServerTable> serverList) {
        // The thread walks a fixed snapshot, so rows added later by addServer are not in it; they
        // are connected on their own thread through serverConnect(ServerTable).
        List<ServerTable> rows = new ArrayList<>(serverList);
        conThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows are connected one at a time, and the interrupt flag is checked only between
                // rows, so a connection already in progress finishes first.
                for (int i = 0; i < rows.size() && !Thread.currentThread().isInterrupted(); i++) {
                    ServerTable s = rows.get(i);
                    s.serverConnect();
                    // A refresh on the FX thread after each row, so each row's status shows as
                    // soon as that host has been checked.
                    Platform.runLater(() -> tableView.refresh());
                }
            }
        });
        conThread.start();
    }

    /**
     * 服务连接
     *
     * @param serverTable
     */
    public void serverConnect(ServerTable serverTable) {
        // One untracked thread for a single row, used after adding or installing; onClose does not
        // interrupt it.
        new Thread(() -> {
            serverTable.serverConnect();
            Platform.runLater(() -> tableView.refresh());
        }).start();
    }

    /**
     * 表格列映射及点击事件
     */
    public void tableColumnMap() {
        serverName.setCellFactory(ServerTable.getIconCell());
        // PropertyValueFactory looks up the ServerTable property or getter by this string, so
        // renaming it there also means changing it here.
        serverName.setCellValueFactory(new PropertyValueFactory<>("serverName"));

        status.setCellFactory(ServerTable.getIconCell());
        status.setCellValueFactory(new PropertyValueFactory<>("status"));

        serverIp.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER_LEFT));
        serverIp.setCellValueFactory(new PropertyValueFactory<>("serverIp"));

        port.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER));
        port.setCellValueFactory(new PropertyValueFactory<>("port"));

        // 点击行时更新焦点服务
        tableView.setOnMouseClicked(new EventHandler<Event>() {
            @Override
            public void handle(Event event) {
                // The focused item can be null when nothing is focused; serverFocusChange then
                // disables every button.
                ServerTable serverTable = tableView.getFocusModel().getFocusedItem();
                setFocusServer(serverTable);
                serverFocusChange();
            }
        });
    }

    /**
     * 焦点改变
     */
    public void serverFocusChange() {
        // First gate: with no row, or with getServerIsRuning false, every button stays disabled.
        if (null == focusServer || !focusServer.getServerIsRuning()) {
            startServerBnt.setDisable(true);
            stopServerBnt.setDisable(true);
            viewConfigBnt.setDisable(true);
            installServerBnt.setDisable(true);
            return;
        }
        // getIsRuning has three states: null enables only install, true enables stop and config,
        // and false enables start, config and install. For example, a reachable host whose
        // getIsRuning is false can be started but not stopped.
        if (null == focusServer.getIsRuning()) {
            startServerBnt.setDisable(true);
            stopServerBnt.setDisable(true);
            viewConfigBnt.setDisable(true);
            installServerBnt.setDisable(false);
        } else if (focusServer.getIsRuning()) {
            startServerBnt.setDisable(true);
            stopServerBnt.setDisable(false);
            viewConfigBnt.setDisable(false);
            installServerBnt.setDisable(true);
        } else {
            startServerBnt.setDisable(false);
            stopServerBnt.setDisable(true);
            viewConfigBnt.setDisable(false);
            installServerBnt.setDisable(false);
        }
    }

    @FXML
    private void addServer(ActionEvent event) {
        // Only hosts not yet flagged for Redis are offered, so the same host is never listed
        // twice.
        List<FxServer> choiceList = new ArrayList<>();
        for (FxServer server : servers) {
            if (!server.isRedis()) {
                choiceList.add(server);
            }
        }
        FxServer selectedServer = JavaFxTools.choiceServerDialog(choiceList, null);
        // A null selection leaves the list and the table unchanged.
        if (null == selectedServer) {
            return;
        }
        // 设置RedisServer
        selectedServer.setRedis(true);
        // 生成ServerTable
        ServerTable serverTable = new ServerTable(selectedServer, ServerTable.ServerType.REDIS);
        // The Redis flag was set on the shared FxServer, so later calls to initInfo and addServer
        // see it.
        serverList.add(serverTable);
        // 刷新tableView
        tableView.refresh();
        // 连接serverTable
        serverConnect(serverTable);
    }

    @FXML
    private void installServer(ActionEvent event) {
        // One connection is shared with the install thread. It is closed when the user declines,
        // on any error before the thread starts, or in the progress window's afterClose.
        ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
        if (serverUtil.isClose()) {
            JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
            return;
        }
        try {
            // 检查是否已安装Redis
            Boolean started = serverUtil.service.isStarted("redis");
            if (null != started && started) {
                BaseException.throwException("此服务已安装Redis，并且正在运行，如需重新安装请先停止");
            } else if (null != started && !started) {
                if (!JavaFxTools.confirm("此服务已安装Redis，是否重新安装？")) {
                    serverUtil.close();
                    return;
                }
            }
            // The dialog comes prefilled with a default value; trim removes the spaces around the
            // input before the blank check.
            String password = JavaFxTools.inputDialog("设置redis密码", "密码：", "golden", null).trim();
            if (StringUtil.isBlank(password)) {
                BaseException.throwException("密码不可为空！");
            }
            // 下载临时文件夹
            String tempPath = RunDataTools.getInstance().getServerTempPath("redis");
            // 安装进度条界面
            ProgressWin progressWin = new ProgressWin() {
                // Cleanup belongs to the window rather than the thread, so the connection stays
                // open for the whole install. It deletes the temp path and closes the connection.
                @Override
                public void afterClose() {
                    // 删除临时文件
                    serverUtil.file.deleteFile(tempPath);
                    // 关闭连接
                    serverUtil.close();
                }
            };
            progressWin.show("安装Redis", null);

            // Copied to a local so that the reconnect targets the installed row even if the user
            // clicks another row meanwhile.
            ServerTable installedServer = focusServer;
            new Thread(() -> {
                try {
                    // Runs on its own thread so that downloading, compiling and testing do not
                    // block the UI; step messages go to progressWin.
                    RedisUtil.installServer(serverUtil, password, tempPath, progressWin);
                    progressWin.success("安装Redis完成");
                    // 重新连接服务
                    serverConnect(installedServer);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures appear in the progress window, and afterClose still does the
                    // cleanup.
                    progressWin.fail(e.getMessage());
                }
            }).start();
        } catch (Exception e) {
            // Catches the throwException checks above, such as Redis already running or a blank
            // password.
            JavaFxTools.fail(e.getMessage());
            // 关闭连接
            serverUtil.close();
        }
    }

    /**
     * 启动服务
     *
     * @param event
     */
    @FXML
    private void startServer(ActionEvent event) {
        // getCtlType gives both the service passed to start and the text of the loading message.
        JavaFxTools.loading("正在启动" + focusServer.getCtlType(), null, () -> {
            // A new connection for each action, closed as soon as the command returns.
            ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
            String result = serverUtil.service.start(focusServer.getCtlType());
            serverUtil.close();
            // A blank result from start counts as success; any output counts as failure.
            if (StringUtil.isBlank(result)) {
                // The row state is set before the refresh so the status column shows it.
                focusServer.setIsRuning(true);
                // Button state, table refresh and dialogs are posted to the FX thread.
                Platform.runLater(() -> {
                    startServerBnt.setDisable(true);
                    stopServerBnt.setDisable(false);
                    tableView.refresh();
                    JavaFxTools.info("启动成功");
                });
            } else {
                Platform.runLater(() -> JavaFxTools.fail("启动失败"));
            }
        });
    }

    /**
     * 停止服务
     *
     * @param event
     */
    @FXML
    private void stopServer(ActionEvent event) {
        JavaFxTools.loading("正在停止" + focusServer.getCtlType(), null, () -> {
            ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
            String result = serverUtil.service.stop(focusServer.getCtlType());
            serverUtil.close();
            // Same rule as starting: blank output means the stop succeeded.
            if (StringUtil.isBlank(result)) {
                focusServer.setIsRuning(false);
                Platform.runLater(() -> {
                    startServerBnt.setDisable(false);
                    stopServerBnt.setDisable(true);
                    tableView.refresh();
                    JavaFxTools.info("停止成功");
                });
            } else {
                Platform.runLater(() -> JavaFxTools.fail("停止失败"));
            }
        });
    }

    /**
     * 配置项查看
     *
     * @param event
     */
    @FXML
    private void viewConfig(ActionEvent event) {
        JavaFxTools.loading("正在连接服务", null, () -> {
            ServerUtil serverUtil = null;
            try {
                // Only a failure to connect is caught here; the config is read only after a
                // connection succeeds.
                serverUtil = new ServerUtil(focusServer.getServer());
            } catch (Exception e) {
                Platform.runLater(() -> JavaFxTools.fail("服务连接失败"));
                return;
            }
            // Reads the installed config, as a key/value map, from the folder RedisUtil moves it
            // to.
            Map<String, String> map = serverUtil.config.getConfigFile("/usr/local/redis/redis.conf");
            serverUtil.close();
            Platform.runLater(() -> {
                // The Stage is built inside runLater because JavaFX requires stages to be created
                // on the FX thread.
                Stage configStage = ServerTable.getConfigPane("Redis配置", map);
                configStage.show();
            });
        });
    }

    /**
     * 获取焦点服务
     *
     * @return
     */
    public ServerTable getFocusServer() {
        return focusServer;
    }

    /**
     * 设置焦点服务
     *
     * @param serverTable
     */
    public void setFocusServer(ServerTable serverTable) {
        // Only sets the field; the click handler calls serverFocusChange next so the buttons
        // match.
        this.focusServer = serverTable;
    }

}
