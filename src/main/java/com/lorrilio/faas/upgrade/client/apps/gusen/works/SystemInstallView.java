/*
 * Controller for one system's panel: it shows the system and database settings, builds one
 * SystemItemView card per server, lets the user pick a zip package, checks it against the current
 * group and system, and runs upgrades. Package parsing runs on a worker thread and posts every UI
 * change through Platform.runLater. An incremental pack (pack flag 2) sets selPartPack and
 * selPackType 1, and any other pack sets selRunPack and selPackType 0. Each upgrade path switches
 * threads in the same order: a worker finds the installed basic-system services, the FX thread
 * asks the user to confirm, and a new worker runs the per-service upgrades.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.works;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenDataBaseInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.pack.GusenPartPackInfo;
import com.lorrilio.faas.upgrade.base.form.other.GusenInstall;
import com.lorrilio.faas.upgrade.base.gusen.GusenPackTools;
import com.lorrilio.faas.upgrade.base.gusen.GusenPartUpgrader;
import com.lorrilio.faas.upgrade.base.gusen.GusenUpgrader;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.PackFileUtil;
import com.lorrilio.faas.upgrade.base.utils.PartPackUtil;
import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.faas.upgrade.client.uicomps.progress.events.LogEventAdapter;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.TilePane;
import javafx.stage.Stage;

/**
 * @Description: 谷神子系统控制器
 * 
 */
public class SystemInstallView extends BaseNodeAction{

	/**
	 * Mask shown in dbPassLabel in place of the stored password, so the edit dialog for the
	 * password starts from this text and not from the real value.
	 */
	private final static String defpass = "******";
	/**
	 * Card layout loaded once per server in createServerInfoPane; its controller must be a
	 * SystemItemView.
	 */
	private final static String SERVERINFO_FXML = "/fxmls/gusen/works/SystemItemView.fxml";

	public Label dbUrlLabel;
	public Label systemIdLabel;
	public Label systemNameLabel;
	public Label mainSystemIdLabel;
	public Label dbUserLabel;
	public Label dbPassLabel;
	public Label isBasicLabel;
	
	public Label packSystemIdLabel;
	public Label packMainVersionLabel;
	public Label packDateVersionLabel;
	public Label packPortLabel;
	public Label packStatusLabel;
	
	/**
	 * The four edit buttons' node ids are matched as literal strings in setEditValue, getEditValue
	 * and getEditLabelName, so renaming an id in the layout silently disables that edit.
	 */
	public Button selPackBnt;
	public Button dbUserBnt;
	public Button systemNameBnt;
	public Button dbPassBnt;
	public Button dbUrlBnt;
	/**
	 * Enabled only when exactly one card is selected, and kept disabled while a pack is parsed or
	 * after a parse fails.
	 */
	public Button upgradeSelBnt;
	
	public TilePane serverListPane;
	public CheckBox ignoreConfigCheckBox;
	
	public Label lbPackType;
	public HBox batchUpgradeBox;
	
	//打包文件物理路径
	private String packFilePath;
	
	/**
	 * Cards keyed by server id so doDelServer can find the node to remove; a repeated server id
	 * overwrites the earlier entry.
	 */
	private Map<String, Pane> panes = Maps.newHashMap();
	/**
	 * The system being shown; setEditValue changes it in place and the upgrade methods pass it to
	 * the upgraders.
	 */
	private GusenSystemInfo meta;
	private GusenMainAction parent;
	private GusenSystemGroup systemGroup;
	
	//当前选择的打包文件
	public GusenSystemInfo selRunPack;
	/**
	 * parsePackFile assigns only one of selRunPack and selPartPack per parse, so selPackType
	 * decides which one is current.
	 */
	public GusenPartPackInfo selPartPack;
	//1：增量升级包，0：全量升级包
	public int selPackType = 0;
	
	/**
	 * One controller per card, in the order of meta.getServers(); used for selection counts,
	 * status filtering and version refreshes.
	 */
	private List<SystemItemView> serviceActions = Lists.newArrayList();
	

	//初始化数据
	public void initData(GusenMainAction parent, GusenSystemGroup systemGroup, GusenSystemInfo meta) {
		this.parent = parent;
		this.meta = meta;
		this.systemGroup = systemGroup;
		
		this.systemIdLabel.setText(meta.getSystemId());
		this.systemNameLabel.setText(meta.getSystemName());
		this.mainSystemIdLabel.setText(meta.getMasterSystemId());
		this.isBasicLabel.setText(meta.isBasic() ? "是" : "否");
		
		GusenDataBaseInfo dbInfo = meta.getDatabase();
		this.dbUrlLabel.setText(dbInfo.getUrl());
		this.dbUserLabel.setText(dbInfo.getUserName());
		// The real password stays in meta and only the mask is displayed.
		this.dbPassLabel.setText(defpass);
		
		this.initServers(meta);
	}
	
	public GusenSystemGroup getSystemGroup() {
		return this.systemGroup;
	}
	
	public GusenSystemInfo getSelectedPackInfo() {
		return this.selRunPack;
	}
	
	public boolean isIgnoreConfig() {
		return this.ignoreConfigCheckBox.isSelected();
	}
	
	private void initServers(GusenSystemInfo meta) {
		// With a null or empty server list the method returns after this step, so the tile pane
		// keeps whatever children it already had.
		this.serviceActions.clear();
		
		List<GusenServiceInfo> servers = meta.getServers();
		if (null == servers || servers.isEmpty()) {
			return;
		}
		
		serverListPane.getChildren().clear();
		for (GusenServiceInfo server : servers) {
			Pane pane = this.createServerInfoPane(server);
			this.panes.put(server.getServerId(), pane);
			this.serverListPane.getChildren().add(pane);
		}
	}
	
	private Pane createServerInfoPane(GusenServiceInfo server) {
		// Each card's controller is registered in serviceActions before its node is returned, so
		// the two collections stay in step with panes.
		SystemItemView controller = (SystemItemView) JavaFxTools.loadFxmlNode(SERVERINFO_FXML);
		controller.initData(this, server);
		this.serviceActions.add(controller);
		return controller.getUiNode();
	}
	
	public void onSelPack(ActionEvent event) {
		//弹出文件选择器选择升级包
		Map<String, String> filters = Maps.newHashMap();
		filters.put("谷神安装包、全量升级包、增量升级包", "*.zip");
		
		Stage stage = RunDataTools.getInstance().getPrimaryStage();
		File file = JavaFxTools.fileOpenChooser("选择谷神打包文件", null, null, stage, filters);
		if (null == file) {
			return;
		}
		
		final String path = file.getPath();
		
		// The edit buttons come back in the finally block, but the upgrade button and checkbox are
		// re-enabled only when parsing succeeds.
		this.setButtonStatus(true);
		this.setCanUpgradeBntStatus(true);
		//开始进度条
		this.startProcess();
		
		// Reading the zip happens off the FX thread, so every label change in this thread goes
		// through Platform.runLater.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					boolean passed = parsePackFile(path);
					// setPackFileError has already posted the message, so the spinner is replaced
					// without further work here.
					if (!passed) {
						return;
					}
					
					//设置状态信息
					Platform.runLater(() -> {
						packStatusLabel.setText(file.getPath());
						packStatusLabel.setGraphic(null);
						setCanUpgradeBntStatus(false);
					});
				} catch (Exception e) {
					// Exceptions not turned into a false result, for example from loading the pack
					// file, replace the spinner with the exception message.
					Platform.runLater(() -> {
						packStatusLabel.setText(e.getMessage());
						packStatusLabel.setGraphic(null);
					});
				} finally {
					Platform.runLater(() -> setButtonStatus(false));
				}
			}
		}).start();
	}
	
	private void setCanUpgradeBntStatus(boolean status) {
		this.upgradeSelBnt.setDisable(status);
		this.ignoreConfigCheckBox.setDisable(status);
	}
	
	private void startProcess() {
        ProgressIndicator indicator = new ProgressIndicator();  
        // A progress value of -1 makes the indicator spin without a known completion amount.
        indicator.setProgress(-1.0f);
        indicator.setPrefWidth(14);
		indicator.setPrefHeight(14);
		indicator.setStyle("-fx-progress-color:#fff");
		
        this.packStatusLabel.setText("正在解析打包文件...");
        this.packStatusLabel.setGraphic(indicator);
	}
	
	private void setButtonStatus(boolean status) {
		this.selPackBnt.setDisable(status);
		this.dbUserBnt.setDisable(status);
		this.systemNameBnt.setDisable(status);
		this.dbPassBnt.setDisable(status);
		this.dbUrlBnt.setDisable(status);
	}
	
	/**
	 * Runs on the worker thread. It first tries to read the file as an incremental pack, and only
	 * when that yields a non-null info with pack flag 2 does it validate it as one. Otherwise the
	 * file is loaded as a full pack. Each branch checks the group and the system, then stores the
	 * pack info and its path.
	 */
	private boolean parsePackFile(String filePath) {
		//判断是否为增量升级包
		GusenPartPackInfo partPackInfo = PartPackUtil.loadPartUpgradePackInfo(filePath);
		if (null != partPackInfo && partPackInfo.getPackFlag() == 2) {
			//如果是
			//判断增量升级包和当前选择系统是否兼容
			try {
				PartPackUtil.checkSamePro(this.systemGroup, partPackInfo);
				PartPackUtil.checkSameSystem(this.meta, partPackInfo);
			} catch (Exception e) {
				// Returning false leaves packFilePath and the selected pack unchanged.
				return this.setPackFileError(e.getMessage());
			}
			
			this.selPartPack = partPackInfo;
			packFilePath = filePath;
			//设置UI
			Platform.runLater(() -> {
				try {
					this.setToPartPackUI(partPackInfo);
				} catch (Exception e) {
					JavaFxTools.error(e.getMessage(), getWindow());
				}
			});
			this.selPackType = 1;
			return true;
		}
		
		GusenSystemInfo packInfo = PackFileUtil.loadPackFile(filePath);
		//验证此打包文件是否和当前环境相同
		try {
			GusenPackTools.checkSamePro(this.systemGroup, packInfo);
			// For a full pack the system check is the basic variant, unlike the incremental
			// branch's checkSameSystem.
			GusenPackTools.checkSameSystemBasic(this.meta, packInfo);
		} catch (Exception e) {
			return this.setPackFileError(e.getMessage());
		}
		
		this.selRunPack = packInfo;
		packFilePath = filePath;
		this.selPackType = 0;
		//设置UI
		Platform.runLater(() -> {
			try {
				this.setToUI(packInfo);
			} catch (Exception e) {
				JavaFxTools.error(e.getMessage(), getWindow());
			}
		});
		
		return true;
	}
	
	/**
	 * Returns false so each caller can end with return setPackFileError(...).
	 */
	private boolean setPackFileError(String message) {
		Platform.runLater(() -> {
			this.packStatusLabel.setText(message);
			this.packStatusLabel.setGraphic(null);
			JavaFxTools.fail(message);
		});
		return false;
	}
	
	//设置打包文件的UI界面
	private void setToUI(GusenSystemInfo info) {
		// Reads only the pack's first server. An empty server list throws here, and the try block
		// in parsePackFile's posted task shows that as an error dialog.
		this.packSystemIdLabel.setText(info.getSystemId());
		
		GusenServiceInfo server = info.getServers().get(0);
		this.packMainVersionLabel.setText(server.getMainVersion());
		this.packDateVersionLabel.setText(server.getDateVersion());
		this.packPortLabel.setText(server.getPort() + "");
		this.lbPackType.setText("谷神安装包");
		// The checkbox's current value decides how strictly each card compares itself with the
		// pack.
		boolean ignore = this.ignoreConfigCheckBox.isSelected();
		
		//选择为全量升级包/或增量升级包
		this.serviceActions.forEach(obj -> {
			obj.checkIsCanUpgrade(info, ignore);
		});
	}
	
	private void setToPartPackUI(GusenPartPackInfo info) {
		this.packSystemIdLabel.setText(info.getSystemId());
		this.packMainVersionLabel.setText(info.getGsMainVersion());
		this.packDateVersionLabel.setText(info.getGsDateVersion());
		// The incremental pack info offers no port, so a placeholder is shown.
		this.packPortLabel.setText("--");
		this.lbPackType.setText("增量升级包");
		
		//选择为全量升级包/或增量升级包
		this.serviceActions.forEach(obj -> {
			obj.selPartUpgrade(info);
		});
	}
	
	/**
	 * Removing the last server removes the whole system through the parent. Otherwise the card,
	 * the list entry, the controller and the map entry are dropped together.
	 */
	public void doDelServer(GusenServiceInfo info) {
		//删除数据前，再提示一下是否确认删除？
		boolean flag = JavaFxTools.confirm("是否确认删除当前服务？", this.getWindow());
		if (!flag) {
			return;
		}

		List<GusenServiceInfo> servers = meta.getServers();
		//如果只有一个服务
		if (servers.size() == 1) {
			this.parent.removeServer(meta);
			return;
		}
		
		Pane pane = this.panes.get(info.getServerId());
		this.serverListPane.getChildren().remove(pane);
		servers.remove(info);
		// Compares by reference, so only the controller built for this exact info object is
		// removed.
		this.serviceActions.removeIf(item -> item.getGusenService() == info);
		this.panes.remove(info.getServerId());
	}
	
	/**
	 * The button id chooses the field. The dialog is prefilled with that field's title and current
	 * label text, and nothing changes if the input is null per StringUtil.isNull or equals the old
	 * value.
	 */
	public void onEdit(ActionEvent event) {
		Button btn = (Button)event.getSource();
		String bntId = btn.getId();
		
		String name = this.getEditLabelName(bntId);
		String value = this.getEditValue(bntId);
		String ret = JavaFxTools.inputDialog("请填值", name, value, this.getWindow());
		if (StringUtil.isNull(ret) || StringUtil.equals(ret, value)) {
			return;
		}
		
		this.setEditValue(bntId, ret);
	}
	
	/**
	 * The label and meta are updated together, so a later upgrade uses the edited value. Unknown
	 * ids change nothing.
	 */
	private void setEditValue(String bntId, String value) {
		//系统名称
		if (StringUtil.equals("systemNameBnt", bntId)) {
			this.systemNameLabel.setText(value);
			this.meta.setSystemName(value);
			return;
		}
		
		//数据库用户名
		if (StringUtil.equals("dbUserBnt", bntId)) {
			this.meta.getDatabase().setUserName(value);
			this.dbUserLabel.setText(value);
			return;
		}
		
		if (StringUtil.equals("dbPassBnt", bntId)) {
			this.meta.getDatabase().setPassword(value);
			this.dbPassLabel.setText(value);
			return;
		}
		
		if (StringUtil.equals("dbUrlBnt", bntId)) {
			this.meta.getDatabase().setUrl(value);
			this.dbUrlLabel.setText(value);
			return;
		}
	}
	
	private String getEditValue(String bntId) {
		if (StringUtil.equals("systemNameBnt", bntId)) {
			return this.getLabelTextFromId("systemNameLabel");
		}
		
		if (StringUtil.equals("dbUserBnt", bntId)) {
			return this.getLabelTextFromId("dbUserLabel");
		}
		
		if (StringUtil.equals("dbPassBnt", bntId)) {
			return this.getLabelTextFromId("dbPassLabel");
		}
		
		if (StringUtil.equals("dbUrlBnt", bntId)) {
			return this.getLabelTextFromId("dbUrlLabel");
		}
		
		return null;
	}
	
	private String getEditLabelName(String bntId) {
		if (StringUtil.equals("systemNameBnt", bntId)) {
			return this.getLabelTextFromId("systemNameTitle");
		}
		
		if (StringUtil.equals("dbUserBnt", bntId)) {
			return this.getLabelTextFromId("dbUserTitle");
		}
		
		if (StringUtil.equals("dbPassBnt", bntId)) {
			return this.getLabelTextFromId("dbPassTitle");
		}
		
		if (StringUtil.equals("dbUrlBnt", bntId)) {
			return this.getLabelTextFromId("dbUrlTitle");
		}
		
		return null;
	}
	
	/**
	 * Looks only at the root's AnchorPane children, then their GridPane children, and returns the
	 * text of the first node whose id matches. A match that is not a Label throws
	 * ClassCastException, and no match returns null.
	 */
	private String getLabelTextFromId(String id) {
		Pane root = this.getUiNode();
		for (Node node : root.getChildren()) {
			if (!(node instanceof AnchorPane)) {
				continue;
			}
			
			AnchorPane anchorPane = (AnchorPane)node;
			for (Node obj : anchorPane.getChildren()) {
				if (!(obj instanceof GridPane)) {
					continue;
				}
				
				GridPane gridPane = (GridPane)obj;
				for (Node v : gridPane.getChildren()) {
					if (StringUtil.equals(v.getId(), id)) {
						return ((Label)v).getText();
					}
				}
			}
		}
		
		return null;
	}
	
	public GusenSystemInfo getGusenSystem() {
		return this.meta;
	}
	
	public String getPackFile() {
		return this.packFilePath;
	}
	
	/**
	 * Every card is checked again against the full pack with the new flag; selRunPack is null
	 * until a full pack has been parsed.
	 */
	public void onIgnoreCheck(ActionEvent event) {
		boolean checked = this.ignoreConfigCheckBox.isSelected();
		
		this.serviceActions.forEach(obj -> {
			obj.checkIsCanUpgrade(this.selRunPack, checked);
		});
	}

	
	public void setUpgradeSelBntStatus() {
		//计算选择的服务个数
		int countNum = 0;
		// For example, two selected cards give countNum 2, which disables the button, while one
		// selected card enables it.
		for (SystemItemView item : this.serviceActions) {
			if (item.isSelected()) {
				countNum ++;
			}
		}
		
		if (countNum != 1) {
			this.upgradeSelBnt.setDisable(true);
		} else {
			this.upgradeSelBnt.setDisable(false);
		}
	}
	
	public void doUpgradeSelService(ActionEvent event) {
		String packFile = this.getPackFile();
		if (StringUtil.isNull(packFile)) {
			JavaFxTools.fail("打包文件未选择，请先选择后再操作");
			return;
		}
		
		//增量升级检查，单独处理
		if (this.selPackType == 1) {
			this.doPartUpgrade(packFile);
			return;
		}
		
		//过滤选择的服务
		List<GusenServiceInfo> items = Lists.newArrayList();
		for (SystemItemView item : this.serviceActions) {
			if (!item.isSelected()) {
				continue;
			}
			items.add(item.getGusenService());
		}
		if (items.isEmpty()) {
			JavaFxTools.fail("请选择需要升级的服务");
			return;
		}
		
		//仅支持从业务系统选择，主数据是一起升级
		GusenSystemInfo system = this.getGusenSystem();
		// Only a non-basic system may upgrade selected services in a batch here.
		if (system.isBasic()) {
			JavaFxTools.fail("主数据系统不允许批量升级");
			return;
		}
		
		boolean flag = JavaFxTools.confirm("是否确认升级当前选择的服务？");
		if (!flag) {
			return;
		}
		
		//弹出进度条
		ProgressWin win = new ProgressWin();
		win.show("批量升级选择的服务...", null, false);
		GusenMainAction.instance.taskBar.addTask(win);
		
		// Runs on a separate thread so the progress window is visible before the lookup starts.
		final Thread obj = new Thread(() -> this.doUpgradeSelService(items, win));
		obj.start();
	}
	
	/**
	 * Asks for confirmation, then keeps every service whose status is NOT_RUN or RUNING, whether
	 * or not its card is selected. A worker builds the list of basic-system installs and hands it
	 * to startPartUpgrade on the FX thread.
	 */
	private void doPartUpgrade(String packFile) {
		String text = "增量升级提示，请仔细阅读：\r\n"
				+ "    您当前选择的升级包为[增量升级包]，增量升级包升级规则为:\r\n"
				+ "    1、本次升级将一次性强制升级所有已启动的服务（不管您是否选择了服务）\r\n"
				+ "    2、升级过程中，不会重启服务也不会影响用户的使用\r\n"
				+ "    \r\n"
				+ "是否确认升级当前集群内已启动的服务？"; 
		boolean flag = JavaFxTools.confirm(text);
		if (!flag) {
			return;
		}
		
		//过滤已启动的服务
		List<GusenServiceInfo> items = Lists.newArrayList();
		for (SystemItemView item : this.serviceActions) {
			int status = item.getGusenService().getStatus();
			if (GusenVar.SERVER_STATUS.NOT_RUN != status && GusenVar.SERVER_STATUS.RUNING != status) {
				continue;
			}
			
			items.add(item.getGusenService());
		}
		if (items.isEmpty()) {
			JavaFxTools.fail("未识别到已启动的服务，请核实");
			return;
		}
		
		//弹出进度条
		ProgressWin win = new ProgressWin();
		win.show("增量升级所有已启动的服务...", null, false);
		GusenMainAction.instance.taskBar.addTask(win);
		
		// When the adapter's callback fires, each card's version is refreshed on the FX thread.
		LogEventAdapter eventAdapter = new LogEventAdapter(win, () -> {
			//当前服务的版本刷新
			this.serviceActions.forEach(obj -> {
				Platform.runLater(() -> obj.reflushVersion());
			});
		});
		
		final Thread obj = new Thread(() -> {
			//如果为业务系统，则从主数据系统里提取
			List<GusenInstall> mainList = Lists.newArrayList();
			eventAdapter.onEventStart("开始查找已安装的主数据服务...");
			List<FxServer> fxServers = RunDataTools.getInstance().getServers();
			GusenSystemInfo system = this.getGusenSystem();
			// A business system takes active basic installs from the group, while a basic system
			// wraps its own filtered services as installs.
			if (!system.isBasic()) {
				GusenSystemGroup systemGroup = this.getSystemGroup();
				
				List<GusenInstall> basicList = systemGroup.getActiveBasicSystem(fxServers, false);
				mainList.addAll(basicList);
			} else {
				items.forEach(item -> {
					// The items were already filtered by the same status rule, so this check
					// passes for each of them.
					int status = item.getStatus();
					if (GusenVar.SERVER_STATUS.NOT_RUN != status && GusenVar.SERVER_STATUS.RUNING != status) {
						return;
					}
					
					GusenInstall install = new GusenInstall();
					install.setInstallInfo(item);
					install.setInstallServer(RunDataTools.getInstance().getServer(item.getServerId()));
					mainList.add(install);
				});
			}
			eventAdapter.onEventEnd(1, 0);
			
			Platform.runLater(() -> this.startPartUpgrade(items, mainList, eventAdapter));
		});
		obj.start();
	}
	
	/**
	 * Runs on the FX thread because checkIsAllBasicServerIsRun may open a confirm dialog. A
	 * business system stops if no basic install was found.
	 */
	private void startPartUpgrade(List<GusenServiceInfo> items, List<GusenInstall> mainList, LogEventAdapter eventAdapter) {
		GusenSystemInfo system = this.getGusenSystem();
		if (!system.isBasic() && (null == mainList || mainList.isEmpty())) {
			eventAdapter.onEventError("未找到已运行的主数据服务，请先安装运行主数据服务");
			return;
		}
		
		boolean isRun = this.checkIsAllBasicServerIsRun(mainList);
		if (!isRun) {
			eventAdapter.onEventError("用户取消升级");
			return;
		}
		
		final Thread obj = new Thread(() -> {
			boolean firstFlag = true;
			// firstFlag stays true until an upgrade returns true. For example, if the first
			// service returns false, the second is still sent isFirst true.
			for (int i = 0 ; i < items.size(); i ++) {
				GusenServiceInfo item = items.get(i);
				boolean run = this.doPartUpgradeService(item, mainList, firstFlag, eventAdapter);
				if (run) {
					firstFlag = false;
				}
			}
		});
		obj.start();
	}
	
	/**
	 * The server is looked up by the service's id, and the list of basic installs is passed
	 * whether or not this system is basic.
	 */
	private boolean doPartUpgradeService(GusenServiceInfo item, List<GusenInstall> mainList, boolean isFirst, LogEventAdapter eventAdapter) {
		FxServer fxServer = RunDataTools.getInstance().getServer(item.getServerId());
		
		GusenPartUpgrader upgrader = new GusenPartUpgrader();
		String packFile = this.getPackFile();
		GusenSystemInfo system = this.getGusenSystem();
		//不管是否为主数据系统，用主数据服务器信息来更新
		return upgrader.upgrade(mainList, system, item, fxServer, packFile, eventAdapter, isFirst);
	}
	
	//检测主数据系统服务是否全部启动
	private boolean checkIsAllBasicServerIsRun(List<GusenInstall> mainList) {
		if (null == mainList) {
			return true;
		}

		//移除状态不是运行的服务并计数
		int noRunCount = 0;
		for (int i = mainList.size()-1; i >=0 ; i--) {
			GusenInstall obj = mainList.get(i);
			GusenServiceInfo item = obj.getInstallInfo();
			
			if (item.getStatus() == GusenVar.SERVER_STATUS.UNKNOW) {
				mainList.remove(i);
				noRunCount ++;
			}
		}
		
		if (noRunCount == 0) {
			return true;
		}
		
		//主数据没有全部启动
		String text = "主数据服务器未启动异常警告（危险！请仔细阅读）：\r\n"
				+ "    检测到当前集群环境中，存在[%d]台主数据服务未启动，若您强制要执行当前的更新操作，则未启动的主数据服务将暂时不可使用，除非您对未启动的服务做全量更新后才可使用。\r\n"
				+ "    提示：主要是因为未开机的主数据服务中的静态文件资源在本次升级过程中将无法更新，进而导致此服务的静态文件过时（和其他主数据服务的静态文本版本不一致），解决此问题的办法是，通过对此服务做全量升级，把此服务的静态资源版本升级到最新版本，以使得这个服务的静态资源版本和其他主数据服务的静态资源版本一致，方可继续使用。\r\n"
				+ "\r\n"
				+ "是否继续强制更新其他已开机的主数据服务？"; 
		return JavaFxTools.confirm(String.format(text, noRunCount));
	}
	
	/**
	 * First stage of a batch upgrade: a worker looks up the active basic installs, then the result
	 * goes to the overload below on the FX thread.
	 */
	private void doUpgradeSelService(List<GusenServiceInfo> items, ProgressWin win) {
		LogEventAdapter eventAdapter = new LogEventAdapter(win, () -> {
			//当前服务的版本刷新
			this.serviceActions.forEach(obj -> {
				Platform.runLater(() -> obj.reflushVersion());
			});
		});
		
		GusenSystemGroup systemGroup = this.getSystemGroup();
		final Thread obj = new Thread(() -> {
			eventAdapter.onEventStart("开始查找已安装的主数据服务...");
			
			List<FxServer> fxServers = RunDataTools.getInstance().getServers();
			List<GusenInstall> mainList = systemGroup.getActiveBasicSystem(fxServers, false);
			eventAdapter.onEventEnd(1, 0);
			
			Platform.runLater(() -> this.doUpgradeSelService(items, mainList, eventAdapter));
		});
		obj.start();
	}
	
	
	/**
	 * Runs on the FX thread for the same dialog reason as startPartUpgrade. An empty list stops
	 * only a business system; a basic system continues with it.
	 */
	private void doUpgradeSelService(List<GusenServiceInfo> items, List<GusenInstall> mainList, LogEventAdapter eventAdapter) {
		//如果为业务系统，则必须有已运行的主数据服务
		GusenSystemInfo system = this.getGusenSystem();
		if (null == mainList || mainList.isEmpty()) {
			if (!system.isBasic()) {
				eventAdapter.onEventError("未找到已运行的主数据服务，请先安装运行主数据服务");
				return;
			}
		}
		
		//检测主数据服务器是否全部启动，如果未启动，则提示用户不安全
		boolean isRun = this.checkIsAllBasicServerIsRun(mainList);
		if (!isRun) {
			eventAdapter.onEventError("用户取消升级");
			return;
		}
		
		final Thread obj = new Thread(() -> {
			for (int i = 0; i < items.size(); i ++) {
				GusenServiceInfo item = items.get(i);
				// Unlike the incremental loop, isFirst depends only on position, so it is true for
				// index 0 even if that service is skipped.
				boolean isFirst = i == 0;
				
				//开始升级服务
				this.doUpgradeSelService(item, mainList, isFirst, eventAdapter);
				
				//重要：需要在服务和服务之间做5秒的等待
				if (i + 1 < items.size()) {
					//如果有下一个服务
					eventAdapter.onEventStart("暂停5秒等待微服务内部初始化完成后再继续下一服务的更新操作...");
					
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
					
					eventAdapter.onEventEnd(1, 5000);
				}
			}
		});
		obj.start();
	}
	
	/**
	 * Services whose status is neither RUNING nor NOT_RUN are skipped without an event. Unless the
	 * ignore box is checked, the pack's first-server port must equal the service's port, otherwise
	 * an error is reported and the service is skipped.
	 */
	private void doUpgradeSelService(GusenServiceInfo item, List<GusenInstall> mainList, boolean isFirst, LogEventAdapter eventAdapter) {
		boolean ignoreCheck = this.isIgnoreConfig();
		int status = item.getStatus();
		if (status != GusenVar.SERVER_STATUS.RUNING && status != GusenVar.SERVER_STATUS.NOT_RUN) {
			return;
		}
		
		FxServer fxServer = RunDataTools.getInstance().getServer(item.getServerId());
		if (!ignoreCheck) {
			//对比打包文件和当前服务的端口是否一致
			int packPort = this.selRunPack.getServers().get(0).getPort();
			int port = item.getPort();
			if (packPort != port) {
				String packPortInfo = "服务[%s][%d]打包文件和当前服务配置不一致，不可安装";
				packPortInfo = String.format(packPortInfo, fxServer.getIp(), port);
				
				eventAdapter.onEventError(packPortInfo);
				return;
			}
		}
		
		//开始更新
		GusenSystemInfo system = this.getGusenSystem();
		GusenUpgrader upgrader = new GusenUpgrader();
		String packFile = this.getPackFile();
		
		upgrader.upgrade(mainList, system, item, fxServer, packFile, ignoreCheck, eventAdapter, isFirst);
		
		//更改当前升级的服务版本和版本号
		String dateVersion = this.selRunPack.getServers().get(0).getDateVersion();
		String mainVersion = this.selRunPack.getServers().get(0).getMainVersion();
		
		item.setDateVersion(dateVersion);
		item.setMainVersion(mainVersion);
		//保存运行数据
		Platform.runLater(() -> RunDataTools.getInstance().autoSave());
	}
}
