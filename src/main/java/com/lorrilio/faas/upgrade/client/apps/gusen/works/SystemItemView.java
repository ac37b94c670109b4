/*
 * Backs one service-instance row in the install view. The row shows the instance's port, versions,
 * path and host, tracks whether it is selected, and enables its buttons from the last status it
 * fetched. Status checks run on a pool shared by all rows. Install, upgrade, start, stop and
 * uninstall each ask the user to confirm, open a ProgressWin and work on a new thread, handing a
 * LogEventAdapter whose callback refreshes the status. initData must run first, since it sets the
 * instance, the parent view and the host that every action reads. The parent SystemInstallView
 * supplies the pack file, the pack info and the system group.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.works;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.pack.GusenPartPackInfo;
import com.lorrilio.faas.upgrade.base.form.other.GusenInstall;
import com.lorrilio.faas.upgrade.base.gusen.GusenInstaller;
import com.lorrilio.faas.upgrade.base.gusen.GusenServerAdmin;
import com.lorrilio.faas.upgrade.base.gusen.GusenUpgrader;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.docker.utils.DockerUtil;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.faas.upgrade.client.uicomps.progress.events.LogEventAdapter;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.bean.RemoteFile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemItemView extends BaseNodeAction {
	/**
	 * Style class put on the row node while it is selected and taken off when it is deselected.
	 */
	private static final String focusClassName = "focused";
	/**
	 * Static, so every row shares these five threads: at most five status queries run at once, and
	 * any further ones queue.
	 */
	private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
	
	/**
	 * The label and button fields must be set before initData runs, because initData and the
	 * status callbacks write to them directly.
	 */
	public Label portLabel;
	public Label mainVersionLabel;
	public Label dateVersionLabel;
	public Label statusLabel;
	public Label serverIpLabel;
	public Label installPathLabel;
	public Button delServerBnt;
	public ImageView selIconImage;
	public Button instBnt;
	public Button upgradeBnt;
	public Button startBnt;
	public Button stopBnt;
	public Button logBnt;
	public Button refreshBnt;
	public Button removeBnt;
	public Button dockerImageBnt;
	
	/**
	 * The instance this row shows; status checks and finished installs or upgrades change its
	 * status and version fields in place.
	 */
	private GusenServiceInfo gusenServer;
	/**
	 * Host looked up by the instance's server id; it is null when the host is no longer
	 * registered, and then the IP label shows a notice instead.
	 */
	private FxServer runServer;
	private SystemInstallView parent;
	private boolean isSelected = false;
	/**
	 * Set by checkIsCanUpgrade; while true, selecting the row requires the instance's port to
	 * equal packServer's port.
	 */
	private boolean isCheckPort;
	/**
	 * First service of the last pack given to checkIsCanUpgrade; it is null until then, and
	 * isSamePort counts null as a match.
	 */
	private GusenServiceInfo packServer;
	

	protected Logger log = LoggerFactory.getLogger(getClass());
	
	public void initData(SystemInstallView installView, GusenServiceInfo server) {
		this.gusenServer = server;
		this.parent = installView;
		
		// The port is an int, so it is joined to an empty string to get label text.
		this.portLabel.setText(server.getPort()+"");
		this.mainVersionLabel.setText(server.getMainVersion());
		this.dateVersionLabel.setText(server.getDateVersion());
		this.installPathLabel.setText(server.getPath());
		this.runServer = RunDataTools.getInstance().getServer(server.getServerId());
		if(null == this.runServer) {
			this.serverIpLabel.setText("服务器已不存在");
		} else
			this.serverIpLabel.setText(this.runServer.getIp());
		
		// A click toggles selection, then lets the parent recompute its button for upgrading the
		// selected rows.
		this.getUiNode().setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				setFocus();
				installView.setUpgradeSelBntStatus();
			}
		});
		// Starts the first status query in the background, so the buttons keep their loaded state
		// until it returns.
		doRefreshServiceStatus(null);
	}
	
	public GusenServiceInfo getGusenService() {
		return gusenServer;
	}
	
	/**
	 * Runs on a pool thread. Label and button changes go through Platform.runLater because they
	 * must happen on the JavaFX thread. Any exception, whether from connecting or from the status
	 * query, is logged and shown in the status label, and the ServerUtil is always
	 * closed.
	 */
	private void checkServiceStatusTask() {
		try {
			ServerUtil util = new ServerUtil(this.runServer);
			try {
				// The status is written to the instance from the pool thread, and the label update
				// is posted to the FX thread afterwards.
				int status = util.gusen.getServerStatus(gusenServer);
				gusenServer.setStatus(status);
				
				Platform.runLater(() -> setServerInstallStatus(status));
			} finally {
				util.close();
			}
		} catch (Exception e) {
			log.error("获取服务状态失败", e);
			Platform.runLater(() -> statusLabel.setText("服务状态获取失败"));
		}
	}
	
	/**
	 * Chooses one of three layouts. Disconnected disables everything. Not installed leaves only
	 * install enabled. Any other status hides install, shows remove and enables upgrade, start,
	 * stop and log. For example, a running status also disables start, and any other installed
	 * status disables stop.
	 */
	private void setServerInstallStatus(int status) {
		this.statusLabel.setText(GusenVar.SERVER_STATUS.getStatusName(status));
		// Clearing first drops the previous status class, so only run-status and run-status-N for
		// the current status N stay on the label.
		this.statusLabel.getStyleClass().clear();
		this.statusLabel.getStyleClass().add("run-status");
		this.statusLabel.getStyleClass().add("run-status-"+status);
		
		// Defaults for the first two branches; the installed branch swaps which of the two buttons
		// is shown.
		this.instBnt.setVisible(true);
		this.instBnt.setManaged(true);
		this.removeBnt.setVisible(false);
		this.removeBnt.setManaged(false);
		
		if(GusenVar.SERVER_STATUS.DISCNN == status) {
			this.instBnt.setDisable(true);
			this.upgradeBnt.setDisable(true);
			this.startBnt.setDisable(true);
			this.stopBnt.setDisable(true);
			this.logBnt.setDisable(true);
		} else if(GusenVar.SERVER_STATUS.NOT_INSTALL == status) {
			this.instBnt.setDisable(false);
			this.upgradeBnt.setDisable(true);
			this.startBnt.setDisable(true);
			this.stopBnt.setDisable(true);
			this.logBnt.setDisable(true);
		} else {
			this.instBnt.setVisible(false);
			this.instBnt.setManaged(false);
			this.removeBnt.setVisible(true);
			this.removeBnt.setManaged(true);
			this.removeBnt.setDisable(false);
			
			// This decision overrides the enable just above it: remove is enabled only when the
			// use mode is 1.
			int useMode = RunDataTools.getInstance().getUseMode();
			if(useMode == 1)
				this.removeBnt.setDisable(false);
			else
				this.removeBnt.setDisable(true);
			
			this.instBnt.setDisable(true);
			this.upgradeBnt.setDisable(false);
			this.startBnt.setDisable(false);
			this.stopBnt.setDisable(false);
			this.logBnt.setDisable(false);
			if(GusenVar.SERVER_STATUS.RUNING == status)
				this.startBnt.setDisable(true);
			else
				this.stopBnt.setDisable(true);
		}
	}
	
	public boolean isSelected() {
		return this.isSelected;
	}
	
	private void setFocus() {
		// Toggles selection. Only a new selection is port-checked; deselecting always goes
		// through.
		boolean selected = !this.isSelected;
		if(selected && this.isCheckPort) {
			boolean portMatch = isSamePort();
			if(!portMatch) {
				JavaFxTools.error("当前服务和升级包文件不匹配，不可选择");
				return;
			}
		}
		
		this.setFocus(selected);
	}
	
	private void setFocus(boolean selected) {
		this.isSelected = selected;
		// Removing before adding keeps the focus class from piling up when the row is selected
		// again.
		this.getUiNode().getStyleClass().remove(focusClassName);
		this.selIconImage.setVisible(false);
		
		if(selected) {
			this.getUiNode().getStyleClass().add(focusClassName);
			this.selIconImage.setVisible(true);
		}
	}
	
	/** 删除实例服务 */
	public void doDelServer(ActionEvent event) {
		this.parent.doDelServer(this.gusenServer);
	}
	
	/** 安装实例服务 */
	public void doInstall(ActionEvent event) {
		// The checks run in this order: pack file chosen, pack info present, the pack's first
		// service port equal to this instance's, then the user confirms. For example, pack port
		// 8080 against instance port 8081 stops here with an error.
		String packFile = this.parent.getPackFile();
		if(StringUtil.isNull(packFile)) {
			JavaFxTools.fail("打包文件未选择，请先选择后再操作");
			return;
		}
		
		GusenSystemInfo packInfo = this.parent.getSelectedPackInfo();
		// A missing pack info returns without any message.
		if(null == packInfo) return;
		int serverPort = packInfo.getServers().get(0).getPort();
		int port = gusenServer.getPort();
		if(serverPort != port) {
			JavaFxTools.fail("打包文件和当前服务配置不一致，不可安装");
			return;
		}
		
		boolean confirmed = JavaFxTools.confirm("是否确认安装当前服务？");
		if(!confirmed) return;
		
		// The system is read on the FX thread before the worker starts, so the worker does not
		// touch the parent's selection for it.
		GusenSystemInfo gusenSystem = this.parent.getGusenSystem();
		ProgressWin progressWin = new ProgressWin();
		String message = String.format("开始安装[%s][%s]谷神服务...", runServer.getIp(), gusenServer.getPath());
		progressWin.show(message, null, false);
		
		GusenMainAction.instance.taskBar.addTask(progressWin);
		// A fresh thread is used here instead of the status pool, so a long install takes no pool
		// slot.
		new Thread(() -> doInstall(gusenSystem, packFile, progressWin)).start();
	}
	
	/**
	 * Runs on the worker thread. It first runs a timed step that looks up active basic systems;
	 * the second argument, the negation of isBasic, is passed to that lookup. A non-basic system
	 * needs at least one active basic, or the step reports an error and the install never starts.
	 * A basic system proceeds whatever the lookup returns.
	 */
	private void doInstall(GusenSystemInfo systemInfo, String packFile, ProgressWin progress) {
		GusenInstaller installer = new GusenInstaller();
		// The adapter is given updateServiceVersion as its callback, so the row can pick up the
		// installed versions.
		LogEventAdapter logAdapter = new LogEventAdapter(progress, () -> updateServiceVersion());

		long startTime = System.currentTimeMillis();
		logAdapter.onEventStart("开始查找已安装的主数据服务...");
		List<FxServer> servers = RunDataTools.getInstance().getServers();
		GusenSystemGroup group = this.parent.getSystemGroup();
		// 如果不是安装主数据，需要找到已经安装且启动的主数据服务，并且列出所有主数据服务
		List<GusenInstall> basics = group.getActiveBasicSystem(servers, !systemInfo.isBasic());
		if(!systemInfo.isBasic() && (null == basics || basics.isEmpty())) {
			logAdapter.onEventError("未找到已运行的主数据服务，请先安装运行主数据服务");
			return;
		}
		logAdapter.onEventEnd(1, System.currentTimeMillis()-startTime);
		installer.install(basics, systemInfo, gusenServer, runServer, packFile, logAdapter);
	}
	
	/**
	 * The status refresh is queued on the pool and not awaited. The versions copied here come from
	 * whichever pack the parent has selected when this callback runs.
	 */
	private void updateServiceVersion() {
		this.doRefreshServiceStatus(null);
		GusenSystemInfo packInfo = this.parent.getSelectedPackInfo();
		GusenServiceInfo serverInfo = packInfo.getServers().get(0);
		
		gusenServer.setMainVersion(serverInfo.getMainVersion());
		gusenServer.setDateVersion(serverInfo.getDateVersion());
		
		// Saving and relabelling are posted together to the FX thread, so the saved data and the
		// shown versions come from the same copied values.
		Platform.runLater(() -> {
			RunDataTools.getInstance().autoSave();
			reflushVersion();
		});
	}
	
	public void reflushVersion() {
		//刷新界面上显示的主版本号和日期版本号
		this.mainVersionLabel.setText(gusenServer.getMainVersion());
		this.dateVersionLabel.setText(gusenServer.getDateVersion());
	}
	
	/** 升级实例服务 */
	public void doUpgrade(ActionEvent event) {
		// The checks run in this order: pack file chosen, pack type not 1, user confirms, pack
		// info present, ports equal unless config is ignored, version prompt, then the
		// basic-service prompt. Any of them can stop the upgrade before a thread starts.
		String packFile = this.parent.getPackFile();
		if(StringUtil.isNull(packFile)) {
			JavaFxTools.fail("打包文件未选择，请先选择后再操作");
			return;
		}
		
		if(1 == this.parent.selPackType) {
			JavaFxTools.alert("增量升级包不可单机升级，请点击[升级所有服务]按钮进行批量升级所有已启动的服务");
			return;
		}
		
		boolean confirmed = JavaFxTools.confirm("是否确认升级当前服务？");
		if(!confirmed) return;
		
		GusenSystemInfo packInfo = this.parent.getSelectedPackInfo();
		if(null == packInfo) {
			JavaFxTools.fail("获取打包文件信息失败");
			return;
		}
		// Ignoring config skips the port comparison and is also passed on to the upgrader.
		boolean ignoreConfig = this.parent.isIgnoreConfig();
		if(!ignoreConfig) {
			int packPort = packInfo.getServers().get(0).getPort();
			int curPort = gusenServer.getPort();
			if(packPort != curPort) {
				JavaFxTools.fail("打包文件和当前服务配置不一致，不可安装");
				return;
			}
		}
			
		GusenSystemInfo gusenSystem = this.parent.getGusenSystem();
		// 判断版本是不是一样，如果是一样则需要选择重新升级还是降级升级
		confirmed = this.checkPackVersion(packInfo);
		if(!confirmed) {
			JavaFxTools.fail("升级文件版本和当前服务版本一致，无需升级");
			return;
		}
		// 1.判断当前升级包中主数据是不是已经安装好且启动了，
		// 2.是否是正在升级主数据本身，如果既不是升级主数据本身，又存在已启动的主数据，则需要对nginx进行操作，请用户先将nginx做好下线处理
		confirmed = this.checkIsBasicUpgrade(gusenSystem);
		if(!confirmed) return;
		
		
		ProgressWin progressWin = new ProgressWin();
		String message = String.format("开始升级[%s][%s]谷神服务...", runServer.getIp(), gusenServer.getPath());
		progressWin.show(message, null, false);
		
		GusenMainAction.instance.taskBar.addTask(progressWin);
		new Thread(() -> doUpgrade(gusenSystem, packFile, ignoreConfig, progressWin)).start();
	}
	
	/**
	 * Compares date versions parsed as longs; a non-numeric value throws NumberFormatException to
	 * the caller. For example, pack 1005 against current 1003 returns true with no prompt. Equal
	 * values ask whether to upgrade again. A lower pack value asks whether to downgrade.
	 */
	private boolean checkPackVersion(GusenSystemInfo packInfo) {
		GusenServiceInfo packServerInfo = packInfo.getServers().get(0);
		GusenServiceInfo currentServer = gusenServer;
		
		long packVersion = Long.parseLong(packServerInfo.getDateVersion());
		long currentVersion = Long.parseLong(currentServer.getDateVersion());
		log.info("升级版本：selversion[{}]，curversion[{}]", packVersion, currentVersion);
		if(packVersion > currentVersion)
			return true;
		else if(packVersion == currentVersion)
			return JavaFxTools.confirm("您选择的升级包版本和当前服务器上已安装的版本一致，是否继续重新升级？");
		else if(packVersion < currentVersion)
			return JavaFxTools.confirm("您选择的升级包版本比当前服务器上已安装的版本旧，是否降级服务器上的版本？");
		else
			return false;
	}
	
	/**
	 * Only a basic system needs this check. This instance is matched among the active basics by
	 * port and server id, both taken from this instance. If no match has status
	 * 9, the action goes ahead without a prompt.
	 */
	private boolean checkIsBasicUpgrade(GusenSystemInfo systemInfo) {
		if(!systemInfo.isBasic())
			return true;
		
		List<FxServer> servers = RunDataTools.getInstance().getServers();
		GusenSystemGroup group = this.parent.getSystemGroup();
		// The false flag is passed to the lookup here, unlike the install path, which passes the
		// negation of isBasic.
		List<GusenInstall> basics = group.getActiveBasicSystem(servers, false);
		boolean running = false;
		int runningCount = 0;
		int port = gusenServer.getPort();
		String serverId = gusenServer.getServerId();
		// Counts every running basic. It also records whether the entry matching this instance's
		// port and server id is running; if several entries match, the last one decides.
		for(GusenInstall install : basics) {
			GusenServiceInfo info = install.getInstallInfo();
			String infoServerId = info.getServerId();
			int infoPort = install.getInstallInfo().getPort();
			
			if(GusenVar.SERVER_STATUS.RUNING == install.getInstallInfo().getStatus()) runningCount ++;
			if(infoPort == port && StringUtil.equals(serverId, infoServerId))
				running = GusenVar.SERVER_STATUS.RUNING == install.getInstallInfo().getStatus();
		}
		if(!running)
			return true;
		// For example, three basics with only this one running give a count of 1, which triggers
		// the last-running warning. With two running, the user is asked to take this one offline
		// in nginx first.
		if(basics.size() == 1 || runningCount == 1)
			return JavaFxTools.confirm("当前服务集群中仅此一台主数据正在运行，若停止当前服务，用户将无法访问系统，是否继续操作？");
		
		String message = "当前服务正在运行，请在nginx中，将当前服务下线，然后点击[确定]按钮继续操作，若要中止，请点击[取消]按钮。";
		return JavaFxTools.confirm(message);
	}
	
	/**
	 * Same sequence as the install worker. The lookup always passes false, and the upgrader also
	 * receives the ignore-config flag.
	 */
	private void doUpgrade(GusenSystemInfo systemInfo, String packFile, boolean ignoreConfig, ProgressWin progress) {
		GusenUpgrader upgrader = new GusenUpgrader();
		LogEventAdapter logAdapter = new LogEventAdapter(progress, () -> updateServiceVersion());
		
		long startTime = System.currentTimeMillis();
		logAdapter.onEventStart("开始查找已安装的主数据服务...");
		List<FxServer> servers = RunDataTools.getInstance().getServers();
		GusenSystemGroup group = this.parent.getSystemGroup();
		// 如果不是安装主数据，需要找到已经安装且启动的主数据服务，并且列出所有主数据服务
		List<GusenInstall> basics = group.getActiveBasicSystem(servers, false);
		if(!systemInfo.isBasic() && (null == basics || basics.isEmpty())) {
			logAdapter.onEventError("未找到已运行的主数据服务，请先安装运行主数据服务");
			return;
		}
		logAdapter.onEventEnd(1, System.currentTimeMillis()-startTime);
		upgrader.upgrade(basics, systemInfo, gusenServer, runServer, packFile, ignoreConfig, logAdapter);
	}
	
	/** 启动服务 */
	public void doStartService(ActionEvent event) {
		// Start needs only a confirmation; the adapter callback refreshes the status once the
		// admin reports back.
		boolean confirmed = JavaFxTools.confirm("是否确认启动当前服务？");
		if(!confirmed) return;
		
		ProgressWin progressWin = new ProgressWin();
		String message = String.format("开始启动[%s][%s]谷神服务...", runServer.getIp(), gusenServer.getPath());
		progressWin.show(message, null, false);
		
		GusenMainAction.instance.taskBar.addTask(progressWin);
		new Thread(() -> startGusenService(progressWin)).start();
	}
	
	private void startGusenService(ProgressWin progress) {
		GusenServerAdmin admin = new GusenServerAdmin();
		LogEventAdapter logAdapter = new LogEventAdapter(progress, () -> this.doRefreshServiceStatus(null));
		admin.start(runServer, gusenServer, logAdapter);
	}
	
	/** 停止服务 */
	public void doStopService(ActionEvent event) {
		boolean confirmed = JavaFxTools.confirm("是否确认停止当前服务的运行？");
		if(!confirmed) return;
		// 判断当前升级包中主数据是不是已经安装好且启动了
		GusenSystemInfo gusenSystem = this.parent.getGusenSystem();
		// Stopping a running basic service goes through the same prompt as an upgrade, warning
		// when it is the last running one.
		confirmed = this.checkIsBasicUpgrade(gusenSystem);
		if(!confirmed) return;
		
		ProgressWin progressWin = new ProgressWin();
		progressWin.show("开始停止谷神服务...", null, false);
		
		GusenMainAction.instance.taskBar.addTask(progressWin);
		new Thread(() -> stopGusenService(progressWin)).start();
	}
	
	public void downloadLog(ActionEvent event) {
		// Connects under a loading dialog, lists the files in the instance's logs directory newest
		// first, and shows them in a table window. Each row has a download link.
		if(null == this.gusenServer || null == this.runServer) return;
		
		// A one-slot array lets the loading lambda hand the new connection back, because a lambda
		// cannot assign a local variable. If it is still null afterwards, nothing is shown.
		ServerUtil[] serverUtil = new ServerUtil[]{null};
		JavaFxTools.loading("正在连接服务", null, () -> serverUtil[0] = new ServerUtil(this.runServer));
		if(null == serverUtil[0]) return;
		
		String path = String.format("%s/logs", this.gusenServer.getPath());
		List<RemoteFile> list = serverUtil[0].getShell().getDirFiles(path, true);
		
		// The column keys double as the row map keys, so each row stores its values under the same
		// three strings.
		Map<String, Object> column = new LinkedHashMap<>();
		column.put("日志文件", new String[]{"300", "CENTER_LEFT"});
		column.put("大小", 120);
		column.put("操作", 120);
		TableView<Map<String, Object>> serviceTable = JavaFxTools.getTableView(column);
		
		final Stage stage = JavaFxTools.getStage(serviceTable, "日志列表", null, true);
		
		// Negating the comparison sorts by modify time in descending order, putting the newest log
		// first.
		list.sort((o1, o2) -> -1 * (o1.getModifyTime().compareTo(o2.getModifyTime())));
		for(RemoteFile file : list) {
			Map<String, Object> row = new HashMap<>();
			Text download = new Text("下载");
			download.setFill(Color.BLUE);
			download.setCursor(Cursor.HAND);
			// The click closes the list and reuses the same connection for the download dialog.
			download.setOnMouseClicked(mouseEvent -> {
				stage.close();
				JavaFxTools.downloadFileDialog(serverUtil[0], file.getPath(), null);
			});
			row.put("日志文件", file.getName());
			row.put("大小", RunDataTools.byteFormate(file.getSize()));
			row.put("操作", download);
			
			serviceTable.getItems().add(row);
		}
		stage.show();
	}
	
	private void stopGusenService(ProgressWin progress) {
		GusenServerAdmin admin = new GusenServerAdmin();
		LogEventAdapter logAdapter = new LogEventAdapter(progress, () -> this.doRefreshServiceStatus(null));
		admin.stop(runServer, gusenServer, logAdapter);
	}
	
	/** 卸载服务 */
	public void doRemoveService(ActionEvent event) {
		// Confirms, opens a progress window and uninstalls on a new thread; the adapter callback
		// refreshes the status afterwards.
		boolean confirmed = JavaFxTools.confirm("是否确认卸载当前服务？");
		if(!confirmed) return;
		
		ProgressWin progressWin = new ProgressWin();
		progressWin.show("开始卸载谷神服务...", null);
		new Thread(() -> uninstallGusenService(progressWin)).start();
	}
	
	private void uninstallGusenService(ProgressWin progress) {
		GusenServerAdmin admin = new GusenServerAdmin();
		LogEventAdapter logAdapter = new LogEventAdapter(progress, () -> this.doRefreshServiceStatus(null));
		admin.uninstall(runServer, gusenServer, logAdapter);
	}
	
	/** 刷新服务状态 */
	public void doRefreshServiceStatus(ActionEvent event) {
		// Returns at once, because the query runs on the shared pool. The event is not read, so
		// internal callers pass null.
		fixedThreadPool.execute(() -> checkServiceStatusTask());
	}
	
	/** 打包docker镜像 */
	public void doDockerImage(ActionEvent event) {
		// Connects under a loading dialog, then builds and uploads the image on the calling
		// thread.
		boolean confirmed = JavaFxTools.confirm("是否确认打包当前服务？");
		if(!confirmed) return;
		
		ServerUtil[] serverUtil = new ServerUtil[] { null };
		JavaFxTools.loading("正在连接", null, () -> serverUtil[0] = new ServerUtil(this.runServer));
		if(serverUtil[0] == null)
			return;
		
		DockerUtil.buildAndUpload(this.gusenServer, serverUtil[0]);
	}
	
	/** 选择升级包后，校验当前服务是否可以升级 */
	public boolean checkIsCanUpgrade(GusenSystemInfo packInfo, boolean skipPortCheck) {
		// Returns false for a null pack, or when the pack's first service has a servlet path
		// different from the pack's own. Otherwise it stores the port-check mode and the pack
		// service for later selection. Skipping the port check returns true without touching the
		// install button. If not skipped, install is enabled and the result is the port match. For
		// example, pack port 9000 against instance port 9000 gives true.
		if(null == packInfo)
			return false;
		GusenServiceInfo packServerInfo = packInfo.getServers().get(0);
		if(!StringUtil.equals(packServerInfo.getServletPath(), packInfo.getServletPath()))
			return false;
		
		this.isCheckPort = !skipPortCheck;
		this.packServer = packServerInfo;
		if(skipPortCheck) return true;
		boolean samePort = isSamePort();
		
		this.instBnt.setDisable(false);
		
		return samePort;
	}
	
	public void selPartUpgrade(GusenPartPackInfo partPack) {
		// Choosing a partial pack disables install on this row.
		this.instBnt.setDisable(true);
	}
	
	private boolean isSamePort() {
		// Without a stored pack service there is nothing to compare, so any port counts as a
		// match.
		if(null == this.packServer) return true;
		
		int port = gusenServer.getPort();
		int packPort = this.packServer.getPort();
		return port == packPort;
	}

}
