/*
 * JavaFX controller for a MySQL management screen that lists the servers flagged as MySQL hosts
 * and probes each one on a background thread. It enables the toolbar buttons from the clicked
 * row's state. The buttons install, uninstall, start and stop MySQL and edit its config on the
 * remote host through ServerUtil. Long work runs off the FX thread behind ProgressWin or loading
 * dialogs, and table changes are posted back with Platform.runLater. Call order matters:
 * initialize wires the columns once, onCreate rebuilds the row list and then starts probing, and
 * onClose interrupts the probe thread. Every action reads the shared focusServer, which only the
 * table's click handler sets.
 */
package com.lorrilio.faas.upgrade.client.apps.service.mysql.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable.ServerType;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTableIcon;
import com.lorrilio.faas.upgrade.client.apps.service.mysql.utils.MysqlUtil;
import com.lorrilio.faas.upgrade.client.apps.service.mysql.views.MysqlView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.RunDataTools.Path;
import com.lorrilio.faas.upgrade.client.common.config.mysql.MysqlConfig;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import de.felixroske.jfxsupport.FXMLController;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
public class MysqlAction extends BaseAction {

    /**
     * Returned by getView so the base class can reach the view this controller drives.
     */
    @Autowired
    private MysqlView mysqlView;
    /**
     * These initializers only hold until the FXML loader injects the nodes with matching fx:id
     * values, which happens before initialize runs.
     */
    @FXML
    private BorderPane root = new BorderPane();
    @FXML
    private ToolBar ToolBar = new ToolBar();

    @FXML
    private TableView<ServerTable> tableView = new TableView();

    @FXML
    private TableColumn<ServerTable, ServerTableIcon> serverName = new TableColumn();

    @FXML
    private TableColumn<ServerTable, ServerTableIcon> status = new TableColumn();

    @FXML
    private TableColumn<ServerTable, String> serverIp = new TableColumn();

    @FXML
    private TableColumn<ServerTable, String> port = new TableColumn();

    @FXML
    private Button installServerBnt;

    @FXML
    private Button removeServerBnt;

    @FXML
    private Button startServerBnt;

    @FXML
    private Button stopServerBnt;

    @FXML
    private Button viewConfigBnt;

    /**
     * Fixed path of the live config read by viewConfig; install instead edits a config file
     * uploaded into the remote temp directory.
     */
    private final String configPath = "/etc/my.cnf";

    /**
     * Row last clicked in the table, or null after initInfo; every action handler dereferences it,
     * so serverFocusChange keeps all buttons disabled while it is null.
     */
    private ServerTable focusServer = null;

    /**
     * Thread started by serverConnect(ObservableList); onClose interrupts it, and its loop checks
     * the flag once per row.
     */
    private Thread conThread;

    /**
     * All servers from the shared run data: isMysql rows fill the table, and the others are the
     * candidates offered by addServer.
     */
    ObservableList<FxServer> servers;
    /**
     * Backing list of the table, one ServerTable per MySQL server, replaced by a new list on each
     * initInfo.
     */
    ObservableList<ServerTable> serverList;

    RunDataTools runDataTools;

    @Override
    public BaseView getView() {
        return mysqlView;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Column wiring happens once here, while row data is loaded later by onCreate.
        super.initialize(location, resources);
        tableColumnMap();

        // 设置表格随窗口大小进行伸缩
        tableView.prefWidthProperty().bind(root.widthProperty());
    }

    @Override
    public void onCreate() {
        // initInfo must run first because serverConnect copies the list it is given, and initInfo
        // creates a fresh one.
        initInfo();
        // 多线程取服务器是否有mysql及mysql状态
        serverConnect(serverList);
    }

    @Override
    public void onClose() {
        // 中断多线程
        conThread.interrupt();
    }

    /**
     * 初始化界面状态
     */
    public void initInfo() {
        // 初始化实例
        runDataTools = RunDataTools.getInstance();
        servers = runDataTools.getData().getServers();
        serverList = FXCollections.observableArrayList();

        // 焦点置空，重设服务器列表
        focusServer = null;
        // With focus reset to null, this disables all five buttons until a row is clicked.
        serverFocusChange();
        for (FxServer server : servers) {
            if (server.isMysql()) {
                serverList.add(new ServerTable(server, ServerType.MYSQL));
            }
        }
        // Clears the list still shown, which is the serverList from any earlier onCreate, before
        // the new list is attached.
        tableView.getItems().clear();
        tableView.setItems(serverList);
    }

    /**
     * 与服务器建立连接
     * 
     * @param serverList
     */
    public void serverConnect(ObservableList<ServerTable> serverList) {
        // Snapshot copy, so rows added later by addServer don't affect this loop; those rows are
        // probed by serverConnect(ServerTable) instead.
        List<ServerTable> rows = new ArrayList<>(serverList);
        conThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int index = 0; index < rows.size(); index++) {
                    ServerTable serverTable = rows.get(index);
                    // Checked before each row, so an interrupt from onClose stops the loop at the
                    // next row rather than during a probe.
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    // The connection and status check blocks this background thread, and the
                    // refresh is posted per row so the icons update one by one.
                    serverTable.serverConnect();
                    // 刷新tableView
                    Platform.runLater(() -> tableView.refresh());
                }
            }
        });
        conThread.start();
    }

    /**
     * 与服务器建立连接
     * 
     * @param server
     */
    public void serverConnect(ServerTable server) {
        // Probes one row on its own untracked thread, used after adding or installing; onClose
        // does not interrupt it.
        new Thread(() -> {
            server.serverConnect();
            // 刷新tableView
            tableView.refresh();
        }).start();
    }

    /**
     * 处理表格
     */
    public void tableColumnMap() {

        // Both icon columns share ServerTable's icon cell. PropertyValueFactory resolves the name,
        // e.g. "serverName" to a serverNameProperty() method or else a getServerName() getter.
        serverName.setCellFactory(ServerTable.getIconCell());
        serverName.setCellValueFactory(new PropertyValueFactory<ServerTable, ServerTableIcon>("serverName"));

        status.setCellFactory(ServerTable.getIconCell());
        status.setCellValueFactory(new PropertyValueFactory<ServerTable, ServerTableIcon>("status"));

        serverIp.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER_LEFT));
        serverIp.setCellValueFactory(new PropertyValueFactory<ServerTable, String>("serverIp"));

        port.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER));
        port.setCellValueFactory(new PropertyValueFactory<ServerTable, String>("port"));

        // Each click re-reads the focus model's item and recomputes button state from it.
        tableView.setOnMouseClicked(event -> {
            ServerTable server = (ServerTable) tableView.getFocusModel().getFocusedItem();
            setFocusServer(server);
            serverFocusChange();
        });
    }

    /**
     * 根据焦点服务器状态设置按钮可用性
     */
    public void serverFocusChange() {
        // Rows whose getServerIsRuning is false get every button disabled, the same as no
        // selection.
        if ((null != focusServer) && (focusServer.getServerIsRuning())) {

            // getIsRuning is three-state. Null enables only install; true enables stop, view
            // config and remove; false enables start, install, view config and remove.
            if (null == focusServer.getIsRuning()) {
                startServerBnt.setDisable(true);
                removeServerBnt.setDisable(true);
                stopServerBnt.setDisable(true);
                viewConfigBnt.setDisable(true);
                installServerBnt.setDisable(false);
            } else {
                if (focusServer.getIsRuning()) {
                    startServerBnt.setDisable(true);
                    stopServerBnt.setDisable(false);
                    viewConfigBnt.setDisable(false);
                    installServerBnt.setDisable(true);
                    removeServerBnt.setDisable(false);
                } else {
                    startServerBnt.setDisable(false);
                    stopServerBnt.setDisable(true);
                    viewConfigBnt.setDisable(false);
                    installServerBnt.setDisable(false);
                    removeServerBnt.setDisable(false);
                }
            }
        } else {
            startServerBnt.setDisable(true);
            removeServerBnt.setDisable(true);
            stopServerBnt.setDisable(true);
            viewConfigBnt.setDisable(true);
            installServerBnt.setDisable(true);
        }

    }

    /**
     * 添加服务器
     * 
     * @param event
     */
    @FXML
    private void addServer(ActionEvent event) {
        // Only servers not yet flagged as MySQL are offered, so this dialog can't add the same
        // server twice.
        List<FxServer> serverList = new ArrayList<FxServer>();
        for (FxServer server : servers) {
            if (!server.isMysql()) {
                serverList.add(server);
            }
        }
        FxServer server = JavaFxTools.choiceServerDialog(serverList, null);
        // A null choice returns before any flag or list is changed.
        if (null == server) {
            return;
        }
        // Flags the shared FxServer, so the next initInfo includes it and later addServer calls
        // leave it out.
        server.setMysql(true);
        ServerTable serverTable = new ServerTable(server, ServerType.MYSQL);
        // Appended to the backing list directly instead of rebuilding it, then probed on its own
        // thread.
        this.serverList.add(serverTable);
        tableView.refresh();
        serverConnect(serverTable);
    }

    /**
     * 安装mysql
     * 
     * @param event
     */
    @FXML
    private void installServer(ActionEvent event) {
        // A failed connection is reported through isClose and getErrMsg rather than an exception,
        // so this is checked before the try.
        ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
        if (serverUtil.isClose()) {
            JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
            return;
        }
        String remotePath = runDataTools.getServerTempPath("mysql");
        try {
            // throwException serves as an early exit: the outer catch shows the message and closes
            // the connection.
            if (serverUtil.mysql.isInstallMysql()) {
                BaseException.throwException("此服务已安装Mysql，请勿重复操作");
            }
            // Declining here or cancelling the settings dialog returns outside the catch, so these
            // paths close the connection themselves.
            if (!JavaFxTools.confirm("是否确认安装Mysql? 注意：安装过程中可能会重启系统")) {
                serverUtil.close();
                return;
            }

            MysqlConfig mysqlConfig = RunDataTools.getInstance().loadMysqlConfig();
            if (null == mysqlConfig) {
                BaseException.throwException("无法获取mysql配置文件信息");
            }
            // A null result means cancelled. A non-null settings[0] selects the master config over
            // the slave one, and settings[1] is the password passed to the installer.
            String[] settings = MysqlUtil.choiceSetting();
            if (null == settings) {
                serverUtil.close();
                return;
            }
            String password = settings[1];
            if (StringUtil.isBlank(password)) {
                BaseException.throwException("密码不能为空");
            }
            // 上传配置文件
            String confName = mysqlConfig.getSlaveConf();
            // master
            if (settings[0] != null) {
                confName = mysqlConfig.getMasterConf();
            }
            String cnfPath = remotePath + "/" + confName;
            // The config template is downloaded into the local MYSQL directory only when missing,
            // then uploaded to remotePath under the same name.
            if (!runDataTools.isFileExist(Path.MYSQL, confName)) {
                if (!runDataTools.downloadFile(confName, Path.MYSQL)) {
                    BaseException.throwException("[{}]下载失败", confName);
                }
            }
            serverUtil.getShell().put(Path.MYSQL.get(confName), remotePath, confName, null);
            // 配置文件
            Map<String, String> confMap =
                    MysqlUtil.editMysqlConfig(serverUtil.config.readConfigFile(cnfPath),
                            serverUtil, true);
            // A null map means the edit was cancelled, so the uploaded temp directory is deleted
            // before returning.
            if (null == confMap) {
                serverUtil.file.deleteFile(remotePath);
                serverUtil.close();
                return;
            }
            // basedir is removed before writing the file back and goes to the installer through
            // conf instead.
            String basedir = confMap.get("basedir");
            // 删除basedir行
            confMap.remove("basedir");
            serverUtil.config.editConfigFile(cnfPath, confMap, false);

            // 安装mysql
            Map<String, String> conf = new HashMap<>();
            conf.put("remotePath", remotePath);
            conf.put("basedir", basedir);
            // Taken from the edited map's "port" entry and null if that key is absent.
            conf.put("mysqlPort", confMap.get("port"));
            conf.put("cnfPath", cnfPath);
            conf.put("password", password);
            // Temp-directory cleanup and closing the connection wait until the progress window
            // closes, because the install thread keeps using serverUtil after this method returns.
            ProgressWin progressWin = new ProgressWin() {
                @Override
                public void afterClose() {
                    serverUtil.file.deleteFile(remotePath);
                    serverUtil.close();
                }
            };
            progressWin.show("安装Mysql", null);
            // Captured now because focusServer can change with later clicks while the install
            // runs.
            ServerTable installedServer = focusServer;
            new Thread(() -> {
                try {
                    // Failures here are shown in the progress window, because the outer catch has
                    // already been left.
                    MysqlUtil.installServer(serverUtil, conf, mysqlConfig, progressWin);
                    progressWin.success("安装Mysql完成");
                    // Re-probes the row that was installed, refreshing its status.
                    serverConnect(installedServer);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressWin.fail(e.getMessage());
                }
            }).start();
        } catch (Exception e) {
            JavaFxTools.fail(e.getMessage());
            serverUtil.close();
            return;
        }
    }

    /**
     * 卸载mysql
     */
    @FXML
    private void removeServer() {
        ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
        if (serverUtil.isClose()) {
            JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
            return;
        }
        // A blank result is treated as not installed; otherwise the same text is handed to the
        // uninstaller.
        String info = serverUtil.mysql.getMysqlInfo();
        if (StringUtil.isBlank(info)) {
            serverUtil.close();
            JavaFxTools.fail("此服务尚未安装Mysql");
            return;
        }
        // Unlike installServer's confirm, this one passes the controller's window as its owner.
        if (!JavaFxTools.confirm("警告", "此操作会卸载Mysql，数据将全部丢失，是否继续？", getWindow())) {
            serverUtil.close();
            return;
        }
        // Closing the connection is deferred to the window's close, because the uninstall thread
        // still uses it.
        ProgressWin progressWin = new ProgressWin() {
            @Override
            public void afterClose() {
                serverUtil.close();
            }
        };
        progressWin.show("卸载Mysql", null);
        // Captured so a later click can't change which row is removed.
        ServerTable removed = focusServer;
        new Thread(() -> {
            try {
                MysqlUtil.removeServer(serverUtil, info, progressWin);
                progressWin.success("卸载Mysql完成");
                ((FxServer) serverUtil.getServer()).setMysql(false);
                // Posted to the FX thread because serverList backs the table.
                Platform.runLater(() -> serverList.remove(removed));
            } catch (Exception e) {
                e.printStackTrace();
                progressWin.fail(e.getMessage());
            }
        }).start();

    }

    /**
     * 启动mysql
     * 
     * @param event
     */
    @FXML
    private void startServer(ActionEvent event) {
        // Success needs the shell command to report OK and a later isMysqlStarted check to return
        // true. For example, exeOk true with started null counts as a failure.
        JavaFxTools.loading("正在启动Mysql", null, () -> {
            // Opens its own connection, which is closed right after the status check and before
            // any UI update.
            ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
            boolean exeOk = serverUtil.linux.exeshell(new String[] {"service mysqld start"});
            Boolean started = serverUtil.mysql.isMysqlStarted();
            serverUtil.close();
            boolean success = exeOk && (null != started) && started;
            if (success) {
                // Updates the row so later refreshes and serverFocusChange calls see it as
                // running; here only the start and stop buttons are toggled directly.
                focusServer.setIsRuning(true);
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
     * 停用mysql
     * 
     * @param event
     */
    @FXML
    private void stopServer(ActionEvent event) {
        JavaFxTools.loading("正在停止Mysql", null, () -> {
            ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
            boolean exeOk = serverUtil.linux.exeshell(new String[] {"service mysqld stop"});
            Boolean started = serverUtil.mysql.isMysqlStarted();
            serverUtil.close();
            // The mirror of startServer: the status must be exactly false, and a null status
            // counts as failure.
            boolean success = exeOk && (null != started) && (!started);
            if (success) {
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
     * 查看并修改配置
     * 
     * @param event
     */
    @FXML
    private void viewConfig(ActionEvent event) {
        ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
        if (serverUtil.isClose()) {
            JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
            return;
        }
        try {
            if (!serverUtil.mysql.isInstallMysql()) {
                BaseException.throwException("此服务尚未安装Mysql");
            }
            // Reads the fixed configPath on the host, unlike install, which edits the uploaded
            // template.
            Map<String, String> config = serverUtil.config.readConfigFile(configPath);
            Map<String, String> configMap = MysqlUtil.editMysqlConfig(config, serverUtil, false);
            // A null or empty map means there is nothing to apply, so nothing is written and the
            // connection is closed.
            if (configMap == null || configMap.isEmpty()) {
                serverUtil.close();
                return;
            }
            // The connection stays open for the edit thread and closes with the progress window.
            ProgressWin progressWin = new ProgressWin() {
                @Override
                public void afterClose() {
                    serverUtil.close();
                }
            };
            progressWin.show("修改Mysql配置", null);
            new Thread(() -> {
                try {
                    MysqlUtil.editConfig(serverUtil, configMap, progressWin);
                    progressWin.success("修改Mysql配置完成");
                } catch (Exception e) {
                    e.printStackTrace();
                    progressWin.fail(e.getMessage());
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
            serverUtil.close();
            JavaFxTools.fail(e.getMessage());
            return;
        }
    }

    public ServerTable getFocusServer() {
        return focusServer;
    }

    /**
     * Only stores the row; callers must then call serverFocusChange to update the buttons, as the
     * click handler does.
     */
    public void setFocusServer(ServerTable server) {
        this.focusServer = server;
    }
}
