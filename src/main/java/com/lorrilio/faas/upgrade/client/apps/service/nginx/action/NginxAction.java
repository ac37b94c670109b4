/*
 * Drives the Nginx server table: it lists the stored servers flagged for Nginx, connects to each
 * in the background, and enables the toolbar buttons to suit the clicked row's state. initialize
 * binds the columns and the click handler, onCreate fills the table and starts one connection
 * thread over a copy of the rows, and onClose interrupts that thread. The button handlers all read
 * the shared focusServer field, so they rely on serverFocusChange to keep them disabled while no
 * usable row is focused. Remote work runs off the JavaFX thread and hands UI updates back through
 * Platform.runLater.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nginx.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTableIcon;
import com.lorrilio.faas.upgrade.client.apps.service.nginx.utils.NginxUtil;
import com.lorrilio.faas.upgrade.client.apps.service.nginx.views.NginxView;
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

import org.springframework.beans.factory.annotation.Autowired;

@FXMLController
public class NginxAction extends BaseAction {
	@Autowired
	private NginxView nginxView;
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
	@FXML
	private Button setupBnt;
	
	/**
	 * Row last clicked in the table; every action handler works on it, and initInfo resets it to
	 * null.
	 */
	private ServerTable focusServer = null;
	/**
	 * Thread started by the list form of serverConnect; onClose interrupts it, which stops the
	 * loop before its next row.
	 */
	private Thread conThread;
	/**
	 * All servers from the shared run data, flagged for Nginx or not; addServer picks its
	 * candidates from here.
	 */
	ObservableList<FxServer> servers;
	/**
	 * Rows shown in the table, one per server flagged for Nginx, plus any added through addServer.
	 */
	ObservableList<ServerTable> serverList;
	
	@Override
	public BaseView getView() {
		return nginxView;
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		super.initialize(location, resources);
		tableColumnMap();
		// Keeps the table as wide as the surrounding pane when the window is resized.
		tableView.prefWidthProperty().bind(borderPane.widthProperty());
	}

	@Override
	public void onCreate() {
		initInfo();
		// Must come after initInfo, because the connection thread copies serverList at the moment
		// it starts.
		this.serverConnect(serverList);
	}

	@Override
	public void onClose() {
		// Interruption is only checked between rows, so a connect already in progress runs to its
		// end.
		this.conThread.interrupt();
	}
	
	
	/**
	 * 初始化列表数据
	 */
	public void initInfo() {
		servers = RunDataTools.getInstance().getData().getServers();
		serverList  = FXCollections.observableArrayList();
		// Clearing focus before filling the table makes serverFocusChange take its last branch and
		// disable all five buttons.
		focusServer = null;
		serverFocusChange();
		// Only flagged servers become rows; for example, three stored servers with one flagged
		// give a one-row table.
		for(FxServer fxServer : servers) {
			if(fxServer.isNginx()) {
				serverList.add(new ServerTable(fxServer, ServerTable.ServerType.NGINX));
			}
		}
		// Drops rows from an earlier call instead of appending to them.
		tableView.getItems().clear();
		tableView.setItems(serverList);
	}
	
	public void serverConnect(ObservableList<ServerTable> serverList) {
		// Copy taken so that rows added later by addServer do not change the list while the loop
		// runs over it.
		List<ServerTable> rows = new ArrayList<>(serverList);
		conThread =new Thread(new Runnable() {
			@Override
			public void run() {
				// Rows are copied before this starts; rows appended later connect on their own thread.
				for(int index = 0; index < rows.size(); index++) {
					ServerTable serverTable = rows.get(index);
					// Checked before each row, so an interrupt from onClose ends the loop once the
					// current connect returns.
					if(Thread.currentThread().isInterrupted()) {
						break;
					}
					serverTable.serverConnect();
					// Refreshes after each row, on the JavaFX thread, so statuses appear one at a
					// time.
					Platform.runLater(() -> tableView.refresh());
				}
			}
		});
		conThread.start();
	}
	
	public void serverConnect(ServerTable serverTable) {
		// A single row connects on its own thread, which onClose does not interrupt.
		new Thread(() -> {
					serverTable.serverConnect();
					Platform.runLater(() -> tableView.refresh());
		}).start();
	}
	/**
	 * 给列表列绑定值
	 */ 
	public void tableColumnMap() {
		// The name and status columns share the icon cell factory because both hold
		// ServerTableIcon values.
		serverName.setCellFactory(ServerTable.getIconCell());
		serverName.setCellValueFactory(new PropertyValueFactory<>("serverName"));
		
		status.setCellFactory(ServerTable.getIconCell());
		status.setCellValueFactory(new PropertyValueFactory<>("status"));
		
		serverIp.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER_LEFT));
		serverIp.setCellValueFactory(new PropertyValueFactory<>("serverIp"));
		
		port.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER));
		port.setCellValueFactory(new PropertyValueFactory<>("port"));
		
		// Any click on the table, not only a change of selection, re-reads the focused row and
		// updates the buttons.
		tableView.setOnMouseClicked(new EventHandler<Event>(){
			@Override
			public void handle(Event event) {
				ServerTable serverTable = tableView.getFocusModel().getFocusedItem();
				setFocusServer(serverTable);
				serverFocusChange();
			}});
	}

	/**
	 * 焦点服务变化方法
	 */
	public void serverFocusChange() {
		// The buttons follow the focused row. A null getIsRuning means no Nginx state is known, so
		// only install is offered. Running allows stop, config and setup. Stopped allows start,
		// config, setup and reinstall. With no focus, or with getServerIsRuning false, all five
		// are disabled.
		if(null != focusServer && focusServer.getServerIsRuning()) {
			if(null == focusServer.getIsRuning()) {
				startServerBnt.setDisable(true);
				stopServerBnt.setDisable(true);
				viewConfigBnt.setDisable(true);
				setupBnt.setDisable(true);
				installServerBnt.setDisable(false);
			}else if(focusServer.getIsRuning()){
				startServerBnt.setDisable(true);
				stopServerBnt.setDisable(false);
				viewConfigBnt.setDisable(false);
				setupBnt.setDisable(false);
				installServerBnt.setDisable(true);

			}else {
				startServerBnt.setDisable(false);
				stopServerBnt.setDisable(true);
				viewConfigBnt.setDisable(false);
				setupBnt.setDisable(false);
				installServerBnt.setDisable(false);
			}
		}else {
			startServerBnt.setDisable(true);
			stopServerBnt.setDisable(true);
			viewConfigBnt.setDisable(true);
			setupBnt.setDisable(true);
			installServerBnt.setDisable(true);
		}
	}
	
	@FXML
	private void addServer(ActionEvent event) {
		List<FxServer> choiceList = new ArrayList<>();
		// Candidates are the servers not yet flagged for Nginx.
		for(FxServer server : servers) {
			if(!server.isNginx()) {
				choiceList.add(server);
			}
		}
		FxServer selectedServer = JavaFxTools.choiceServerDialog(choiceList, null);
		if(null == selectedServer) {
			return;
		}
		selectedServer.setNginx(true);
		ServerTable newServerTable = new ServerTable(selectedServer, ServerTable.ServerType.NGINX);
		// serverList is the table's item list, so the row shows at once; the list thread works on
		// its own copy, so this row connects separately at the end of the method.
		serverList.add(newServerTable);
		tableView.refresh();
		this.serverConnect(newServerTable);
	}
	
	/**
	 * 安装服务按钮点击方法
	 */
	@FXML
	private void installServer(ActionEvent event) {
		// Keeps the focused row in a local so that the install thread reconnects this row even if
		// the focus changes meanwhile.
		ServerTable installedServer = focusServer;
		ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
		if(serverUtil.isClose()) {
			JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
			return;
		}
		
		try {
			// isStarted has three outcomes: true blocks the install through an exception, false
			// asks whether to reinstall, and null is taken as not installed and asks whether to
			// install.
			Boolean isStarted = serverUtil.service.isStarted("nginx");
			if(null != isStarted && isStarted) {
				// The thrown exception lands in the outer catch, which shows its message and
				// closes the connection.
				BaseException.throwException("此服务已安装Nginx，并且正在运行，如需重新安装请先停止");
			}else if(null != isStarted && !isStarted) {
				if(!JavaFxTools.confirm("此服务已安装Nginx，是否重新安装？")) {
					serverUtil.close();
					return;
				}
			}else {
				if(!JavaFxTools.confirm("是否确认安装Nginx? 注意：安装过程中将会重启系统")) {
					serverUtil.close();
					return;
				}
			}
			
			String tempPath = RunDataTools.getInstance().getServerTempPath("nginx");
			// Deleting the temp path and closing the connection wait for afterClose, so the
			// connection stays open until the progress window closes.
			ProgressWin progressWin = new ProgressWin() {
				@Override
				public void afterClose() {
					serverUtil.file.deleteFile(tempPath);
					serverUtil.close();
				}
			};
			
			progressWin.show("安装Nginx", null);
			// Install runs off the JavaFX thread; its failures are reported in the progress
			// window, not by the outer catch.
			new Thread(() -> {
				try {
					NginxUtil.installServer(serverUtil, tempPath, progressWin);
					progressWin.success("安装Nginx完成");
					// Reconnects the row that was installed when the install ends, to refresh its
					// status.
					this.serverConnect(installedServer);
				}catch(Exception e) {
					e.printStackTrace();
					progressWin.fail(e.getMessage());
				}
			}).start();
		}catch(Exception e) {
			JavaFxTools.fail(e.getMessage());
			serverUtil.close();
			return;
		}
	}
	
	/**
	 * 启动服务按钮点击方法
	 */
	@FXML
	private void startServer(ActionEvent event) {
		// Relies on serverFocusChange keeping this button disabled while no usable row is focused.
		JavaFxTools.loading("正在启动" + focusServer.getCtlType(), null, () -> {
			ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
			String result = serverUtil.service.start(focusServer.getCtlType());
			serverUtil.close();
			
			// A blank result counts as success, and any text returned by start is taken as
			// failure.
			if(StringUtil.isBlank(result)) {
				// Sets the row state directly instead of reconnecting, and updates only the start
				// and stop buttons.
				focusServer.setIsRuning(true);
				Platform.runLater(() -> {
					startServerBnt.setDisable(true);
					stopServerBnt.setDisable(false);
					tableView.refresh();
					JavaFxTools.info("启动成功");
				});
			}else {
				Platform.runLater(() -> {
					JavaFxTools.fail("启动失败");
				});
			}
		});
	}
	/**
	 * 停止服务按钮点击方法
	 */
	@FXML
	private void stopServer(ActionEvent event) {
		// Mirrors startServer: a blank result from stop counts as success and marks the row as
		// stopped.
		JavaFxTools.loading("正在停止" + focusServer.getCtlType(), null, () -> {
			ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
			String result = serverUtil.service.stop(focusServer.getCtlType());
			serverUtil.close();
			
			if(StringUtil.isBlank(result)) {
				focusServer.setIsRuning(false);
				Platform.runLater(() -> {
					startServerBnt.setDisable(false);
					stopServerBnt.setDisable(true);
					tableView.refresh();
					JavaFxTools.info("停止成功");
				});
			}else {
				Platform.runLater(() -> {
					JavaFxTools.fail("停止失败");
				});
			}
		});
	}
	/**
	 * 查看配置按钮点击方法
	 */
	@FXML
	private void viewConfig(ActionEvent event) {
		JavaFxTools.loading("正在连接服务", null, () -> {
			ServerUtil serverUtil = null;
			try {
				// Only the connection step is guarded; if it fails, a message is shown and the
				// task ends.
				serverUtil = new ServerUtil(focusServer.getServer());
			}catch (Exception e) {
				Platform.runLater(() ->JavaFxTools.fail("服务连接失败") );
				return;
			}
			// Reads the config from a fixed install path through the shell, and the output is
			// shown unchanged in a text dialog.
			String output = serverUtil.getShell().execute("cat /usr/local/nginx/conf/nginx.conf");
			serverUtil.close();
			Platform.runLater(() -> {
				JavaFxTools.textDialog(null, null, "Nginx配置", output, null);
			});
		});
	}
	
	/**
	 * 初始化环境按钮事件
	 */
	@FXML
	private void setup(ActionEvent event) {
		// Hands the whole environment setup to NginxUtil together with the focused row.
		NginxUtil.setup(focusServer);
	}
	
	public ServerTable getFocusServer() {
		return focusServer;
	}

	public void setFocusServer(ServerTable serverTable) {
		this.focusServer = serverTable;
	}

}
