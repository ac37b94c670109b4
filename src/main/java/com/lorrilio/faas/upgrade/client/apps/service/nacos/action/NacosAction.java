/*
 * Controller for a JavaFX screen that lists servers flagged for Nacos and acts on the selected
 * row: add a server, install Nacos, start or stop it, show its configuration file, or configure
 * it. onCreate builds the table rows from the shared run data and starts a worker thread that
 * connects each row in turn, refreshing the table after each one; onClose interrupts that worker.
 * Clicking a row stores it in focusServer, and serverFocusChange enables buttons from that row's
 * state. Remote work goes through ServerUtil away from the FX thread, and UI changes are posted
 * back with Platform.runLater.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nacos.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTableIcon;
import com.lorrilio.faas.upgrade.client.apps.service.nacos.utils.NacosUtil;
import com.lorrilio.faas.upgrade.client.apps.service.nacos.views.NacosView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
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

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 描述：nacos的Action
 * </p>
 */
@FXMLController
public class NacosAction extends BaseAction{

	//==================================视图层============================================
	//视图层
	@Autowired
	private NacosView nacosView;
	
	//==================================界面组件============================================
	
	//边沿布局容器
	@FXML
	private BorderPane borderPane = new BorderPane();
	//工具栏
	@FXML
	private ToolBar ToolBar = new ToolBar();
	//服务器表格
	@FXML
	private TableView<ServerTable> tableView = new TableView<ServerTable>();
	//服务器名称列
	@FXML
	private TableColumn<ServerTable, ServerTableIcon> serverName = new TableColumn<>();
	//状态列
	@FXML
	private TableColumn<ServerTable, ServerTableIcon> status = new TableColumn<>();
	//服务器地址列
	@FXML
	private TableColumn<ServerTable, String> serverIp = new TableColumn<>();
	//端口列
	@FXML
	private TableColumn<ServerTable, String> port = new TableColumn<>();
	//安装按钮
	@FXML
	private Button installServerBnt;
	//启动服务
	@FXML
	private Button startServerBnt;
	// 停止服务
	@FXML
	private Button stopServerBnt;
	// 查看配置文件
	@FXML
	private Button viewConfigBnt;
	// 配置服务
	@FXML
	private Button setupBnt;
	
	
	//==================================属性============================================
	// 获取焦点服务信息
	private ServerTable focusServer = null;
	//服务器连接线程
	private Thread conThread;
	//服务器集合
	ObservableList<FxServer> servers;
	//表格集合
	ObservableList<ServerTable> serverList ;
	
	//==================================加载的接口实现及方法============================================
	
	/**
	 * 获取视图（使用的方法，哪个类继承就实现）
	 * @return 返回视图对象
	 */
	@Override
	public BaseView getView() {
		return nacosView;
	}
	
	/**
	 * 初始化方法
	 * @param location
	 * @param resources
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		super.initialize(location, resources);
		// Cell and value factories are set here, before any rows are loaded.
		tableColumnMap();
		// The table width follows the border pane, so the table resizes with the window.
		tableView.prefWidthProperty().bind(borderPane.widthProperty());
	}
	/**
	 * 界面创建（使用的方法，哪个类继承就实现）
	 */
	@Override
	public void onCreate() {
		// Order matters: initInfo rebuilds serverList, and serverConnect then copies that new
		// list.
		initInfo();
		serverConnect(serverList);
	}
	/**
	 * 界面关闭（使用的方法，哪个类继承就实现）
	 */
	@Override
	public void onClose() {
		// The worker checks its interrupt flag only before each row, so a row whose connect has
		// already begun is not cut short by the loop.
		conThread.interrupt();
	}
	//==================================私有方法=============================================
	/**
	 * 加载服务器列表
	 */
	public void initInfo() {
		//获取服务器信息
		servers = RunDataTools.getInstance().getData().getServers();
		//实例化
		serverList = FXCollections.observableArrayList();
		//初始化选中服务为空
		focusServer = null;
		//服务选中改变
		this.serverFocusChange();
		//为服务器列表赋值
		for (FxServer server : servers) {
			// Only servers flagged as Nacos become rows. For example, if three servers exist and
			// one is flagged, the table shows one row.
			if (server.isNacos())
				serverList.add(new ServerTable(server, ServerTable.ServerType.NACOS));
		}
		// The table is handed serverList itself, not a copy, so rows that addServer appends later
		// show up directly.
		tableView.getItems().clear();
		tableView.setItems(serverList);
	}
	/**
	 * 服务链接方法
	 */
	public void serverConnect(ObservableList<ServerTable> serverList) {
		// The worker walks a snapshot, so rows that addServer appends on the FX thread cannot
		// disturb its index loop.
		List<ServerTable> rows = new ArrayList<>(serverList);
		conThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				for (int index = 0; index < rows.size(); index++) {
					ServerTable server = rows.get(index);
					// Stops at the next row once onClose has interrupted this thread.
					if (Thread.currentThread().isInterrupted()) {
						break;
					}
					server.serverConnect();
					// The refresh is posted to the FX thread after each row, so statuses fill in
					// one at a time.
					Platform.runLater(() -> tableView.refresh());
				}
			}
		});
		conThread.start();
	}
	/**
	 * 服务链接方法
	 */
	public void serverConnect(ServerTable serverTable) {
		// Connects a single row, after it is added or installed. The thread is not stored in
		// conThread, so onClose does not interrupt it.
		new Thread(()->{
			serverTable.serverConnect();
			Platform.runLater(() -> tableView.refresh());
		}).start();
	
	}
	
	/**
	 * 列名与表格关联
	 */
	public void tableColumnMap() {
		// The name and status columns both hold ServerTableIcon values and share the icon cell.
		// PropertyValueFactory reads the named property from ServerTable by reflection.
		serverName.setCellFactory(ServerTable.getIconCell());
		serverName.setCellValueFactory(new PropertyValueFactory<>("serverName"));
		
		status.setCellFactory(ServerTable.getIconCell());
		status.setCellValueFactory(new PropertyValueFactory<>("status"));
		
		serverIp.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER_LEFT));
		serverIp.setCellValueFactory(new PropertyValueFactory<>("serverIp"));
		
		port.setCellFactory(JavaFxTools.getTableCell(Pos.CENTER));
		port.setCellValueFactory(new PropertyValueFactory<>("port"));
		
		// The handler fires on any click. If no row has focus, the item is null and
		// serverFocusChange disables every button.
		tableView.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(Event event) {
				ServerTable serverTable = tableView.getFocusModel().getFocusedItem();
				setFocusServer(serverTable);
				serverFocusChange();
			}
		});
	}
	
	/**
	 * 选中服务改变
	 */
	public void serverFocusChange() {
		// getServerIsRuning gates every button. The nullable getIsRuning then picks one of three
		// states.
		if (null != focusServer && focusServer.getServerIsRuning()) {
			// A null value means Nacos was not detected, so install is the only action allowed.
			if (null == focusServer.getIsRuning()) {
				// 未检测到nacos
				startServerBnt.setDisable(true);
				stopServerBnt.setDisable(true);
				viewConfigBnt.setDisable(true);
				setupBnt.setDisable(true);
				installServerBnt.setDisable(false);
			}else if (focusServer.getIsRuning()) {
				// nacos在运行
				startServerBnt.setDisable(true);
				stopServerBnt.setDisable(false);
				viewConfigBnt.setDisable(false);
				setupBnt.setDisable(false);
				installServerBnt.setDisable(true);
			}else {
				// nacos未运行
				startServerBnt.setDisable(false);
				stopServerBnt.setDisable(true);
				viewConfigBnt.setDisable(false);
				setupBnt.setDisable(true);
				installServerBnt.setDisable(false);
			}
		}else {
			// With no row selected, or getServerIsRuning false, every action is blocked.
			startServerBnt.setDisable(true);
			stopServerBnt.setDisable(true);
			viewConfigBnt.setDisable(true);
			setupBnt.setDisable(true);
			installServerBnt.setDisable(true);
		}
	}
	//=================================界面事件方法============================================================
	
	/**
	 * 增加服务器按钮事件
	 */
	@FXML
	private void addServer(ActionEvent event) {
		// Only servers not yet flagged as Nacos are offered, so a server cannot be listed twice.
		List<FxServer> choiceList = new ArrayList<>();
		for (FxServer server	: servers) {
			if (!server.isNacos())
				choiceList.add(server);
		}
		// A null result means the dialog returned no choice.
		FxServer selectedServer = JavaFxTools.choiceServerDialog(choiceList, null);
		if (null == selectedServer) {
			return;
		}
		// Flags the server, then appends a row to the list that backs the table, then connects
		// that row in the background.
		selectedServer.setNacos(true);
		ServerTable serverTable = new ServerTable(selectedServer, ServerTable.ServerType.NACOS);
		serverList.add(serverTable);
		
		tableView.refresh();
		serverConnect(serverTable);
	}
	/**
	 * 安装Nacos
	 */
	@FXML
	private void installServer(ActionEvent event) {
		//安装nacos
		ServerUtil serverUtil = ServerUtil.getServerUtil(focusServer.getServer());
		// If the connection failed, the method stops here, before any checks run.
		if (serverUtil.isClose()) {
			JavaFxTools.fail("服务连接失败：" + serverUtil.getErrMsg());
			return;
		}
		try {
			// 检测服务是否已经安装Nacos
			Boolean started = serverUtil.service.isStarted("nacos");
			if (null != started && started) {
				// Each check below reports through BaseException.throwException. The outer catch
				// shows the message and closes the connection.
				BaseException.throwException("此服务已安装Nacos，并且正在运行，如需重新安装请先停止");
			}else if (null != started && !started) {
				if(!JavaFxTools.confirm("此服务已安装Nacos，是否重新安装？")) {
					serverUtil.close();
					return;
				}
			}
			String jdkVersion = serverUtil.java.getJdkVersion();
			if (null == jdkVersion) {
				BaseException.throwException("检测依赖失败，请先安装JDK");
			}
			if (jdkVersion.startsWith("openjdk")) {
				BaseException.throwException("检测到jdk版本为" + jdkVersion + ",暂不支持openjdk，请重新安装jdk");
			}
			
			// JAVA_HOME is read on the remote server and passed to NacosUtil.installServer.
			String javaHome = serverUtil.file.getSysProperty("$JAVA_HOME");
			if (null == javaHome) {
				BaseException.throwException("检测依赖失败，无法获取系统变量JAVA_HOME");
			}
			
			String installPath = JavaFxTools.getServerPath(serverUtil, 5, "nacos");
			
			// A blank path means the user chose no install location.
			if (StringUtil.isBlank(installPath)) {
				BaseException.throwException("安装路径未选择");
			}
			// From here on the progress window owns the connection and closes it in afterClose, so
			// this method no longer closes it on success.
			ProgressWin progressWin = new ProgressWin() {
				@Override
				public void afterClose() {
					serverUtil.close();
				}
			};
			progressWin.show("安装Nacos", null);
			// The row is captured now because the user may click another row during the install.
			// The reconnect then refreshes the row that was actually installed.
			ServerTable installedServer = focusServer;
			new Thread(()->{
				try {
					NacosUtil.installServer(serverUtil,javaHome, installPath,progressWin);
					progressWin.success("安装Nacos完成");
					serverConnect(installedServer);
				} catch (Exception e) {
					e.printStackTrace();
					progressWin.fail(e.getMessage());
				}
			}).start();
		}catch (Exception e) {
			JavaFxTools.fail(e.getMessage());
			serverUtil.close();
		}			
				
	}
	
	/**
	 * 启动nacos服务
	 * 
	 * @param event
	 */
	@FXML
	private void startServer(ActionEvent event) {
		// The work posts its UI changes back with Platform.runLater. A blank result from start
		// counts as success; any output counts as failure.
		JavaFxTools.loading("正在启动" + focusServer.getCtlType(),null,()->{
			ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
			String result = serverUtil.service.start(focusServer.getCtlType());
			serverUtil.close();
			if (StringUtil.isBlank(result)) {
				// Updates the row's running flag, then toggles only the start and stop buttons on
				// the FX thread.
				focusServer.setIsRuning(true);
				Platform.runLater(()->{
					startServerBnt.setDisable(true);
					stopServerBnt.setDisable(false);
					tableView.refresh();
					JavaFxTools.info("启动成功");
				});
			} else {
				Platform.runLater(()->{
					JavaFxTools.fail("启动失败");
				});
			}
		});
	}
	
	/**
	 * 停止nacos服务
	 * 
	 * @param event
	 */
	@FXML
	private void stopServer(ActionEvent event) {
		JavaFxTools.loading("正在停止" + focusServer.getCtlType(),null,()->{
			ServerUtil serverUtil = new ServerUtil(focusServer.getServer());
			// Mirrors startServer: blank output from stop counts as success.
			String result = serverUtil.service.stop(focusServer.getCtlType());
			serverUtil.close();
			if (StringUtil.isBlank(result)) {
				focusServer.setIsRuning(false);
				Platform.runLater(()->{
					startServerBnt.setDisable(false);
					stopServerBnt.setDisable(true);
					tableView.refresh();
					JavaFxTools.info("停止成功");
				});
			} else {
				Platform.runLater(()->{
					JavaFxTools.fail("停止失败");
				});
			}
		});
	}
	
	/**
	 * 查看nacos配置文件内容
	 * 
	 * @param event
	 */
	@FXML
	private void viewConfig(ActionEvent event) {
		JavaFxTools.loading("正在连接服务",null,()->{
			ServerUtil serverUtil = null;
			LibConfig libConfig = null;
			try {
				// A failure to open the connection or load the library config ends the task with
				// one message.
				serverUtil = new ServerUtil(focusServer.getServer());
				libConfig = RunDataTools.getInstance().loadLibConfig();
			} catch (Exception e) {
				if (null != serverUtil) serverUtil.close();
				Platform.runLater(()->{
					JavaFxTools.fail("服务连接失败");
				});
				return ;
			}
			// Reads the nacos service settings. Its ExecStart entry must mention "path" for the
			// configuration file to be found.
			Map<String, String> map = serverUtil.service.getConfig("nacos");
			String execStart = map.get("ExecStart");
			if (!StringUtil.isBlank(execStart) && execStart.contains("path")) {
				// The pattern keeps the text after "path =" (up to 50 spaces on each side) up to
				// the next semicolon. For example, "path=/opt/a.conf ;" yields "/opt/a.conf ".
				execStart = ServerUtil.matchStr(execStart, "(?<=path\\s{0,50}=\\s{0,50}).*?(?=;)");
				// The file is read with cat on the remote shell, and its output is shown in a text
				// dialog.
				String content = serverUtil.getShell().execute("cat " + execStart);
				Platform.runLater(()->{
					JavaFxTools.textDialog(null, null, "Nacos配置", content,null);
				});
			} else {
				Platform.runLater(()->{
					JavaFxTools.fail("读取配置路径失败");
				});
			}
			// The connection is closed on both the found and not-found paths.
			serverUtil.close();
		});
		
	}
	
	/**
	 * 配置服务
	 * 
	 * @param event
	 */
	@FXML
	private void setup(ActionEvent event) {
		// Hands the selected row to NacosUtil, which does the configuration.
		NacosUtil.setup(focusServer);
	}

	public ServerTable getFocusServer() {
		return focusServer;
	}

	/**
	 * Called by the table click handler before serverFocusChange runs.
	 */
	public void setFocusServer(ServerTable serverTable) {
		this.focusServer = serverTable;
	}
}
