/*
 * Shows one bordered tile per server from the shared runtime server list and keeps each tile's
 * CPU, memory and disk ring indicators current. The constructor builds the tiles and then starts a
 * background thread that, in rounds starting at least 20 seconds apart, opens a ServerUtil for
 * each server not marked disable-scan, reads the three figures and posts them to that server's
 * FxServerRunInfo through Platform.runLater. The tiles bind their progress, style and tooltip text
 * to those run-info properties. A list listener keeps the tiles in step with the list, and stop()
 * interrupts the thread.
 */
package com.lorrilio.faas.upgrade.client.apps.home.main.control;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServerRunInfo;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.ImageTools;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.bean.item.ServerDiskInfo;
import com.lorrilio.tools.ssh.bean.item.ServerMemInfo;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName ServerBoardTilePane
 * @Description 服务器信息图形面板
 */
public class ServerBoardTilePane extends ScrollPane {

	/**
	 * css颜色
	 */
	private static String redStyle = "-fx-progress-color:red;";
	/**
	 * These two styles recolour an indicator through its bound style property: red at 80% or more,
	 * this one from 60% up to 80%.
	 */
	private static String yellowStyle = "-fx-progress-color:#f58220";

	protected Log log = LogFactory.getLog(getClass());

	private Thread freshServerInfo;

	private Control parent;

	public ServerBoardTilePane(Control parent) {
		// Tiles are built before the thread starts, and the thread starts as soon as the pane is
		// constructed, so scanning runs until stop() or a BaseException ends it.
		this.parent = parent;
		initControl();
		initThread();
		prefWidthProperty().bind(this.parent.widthProperty());
		prefHeightProperty().bind(this.parent.heightProperty());
	}

	/**
	 * 停止服务器信息扫描线程
	 */
	public void stop() {
		// Only the interrupt flag is set; the loop sees it between servers or as an
		// InterruptedException from its sleep, then logs and exits.
		freshServerInfo.interrupt();
	}

	/**
	 * @Description 初始化控件UI 组织结构
	 */
	private void initControl() {
		// This is the same list the scan thread walks, and tiles are created in its order.
		ObservableList<FxServer> datasList = RunDataTools.getInstance().getData().getServers();
		TilePane tilePane = new TilePane();
		for (FxServer server : datasList) {
			VBox serverBox = createServerInfoVbox(server);
			tilePane.getChildren().add(serverBox);
		}
		tilePane.setPadding(new Insets(15));
		tilePane.setHgap(10);
		tilePane.setVgap(10);
		// Binding to this pane's own size makes the tiles wrap into rows of the visible width,
		// which suits the disabled horizontal scroll bar.
		tilePane.prefWidthProperty().bind(widthProperty());
		tilePane.prefHeightProperty().bind(heightProperty());
		// Removed and added ranges are applied at getFrom, so tiles follow the list order across
		// adds, removes and replacements.
		datasList.addListener(new ListChangeListener<FxServer>() {
			public void onChanged(Change<? extends FxServer> change) {
				if (null == change) {
					return;
				}
				while (change.next()) {
					if (change.wasRemoved()) {
						tilePane.getChildren().remove(change.getFrom(), change.getFrom() + change.getRemovedSize());
					}
					if (change.wasAdded()) {
						// Added servers are inserted one after another from getFrom, so three
						// servers added at index 2 land as children 2, 3 and 4.
						int index = change.getFrom();
						for (FxServer server : change.getAddedSubList()) {
							tilePane.getChildren().add(index++, createServerInfoVbox(server));
						}
					}
				}
			}
		});
		setHbarPolicy(ScrollBarPolicy.NEVER);
		setContent(tilePane);
	}

	/**
	 * @Description 初始化扫描线程
	 */
	private void initThread() {
		//启动扫描线程信息
		freshServerInfo = new Thread(() -> {
			// scan() returns only once the thread's interrupt flag is set.
			scan();
			log.info("服务器信息扫描线程退出...");
		});
		freshServerInfo.start();
	}

	/**
	 * @Description 扫描线程
	 */
	private void scan() {
		ObservableList<FxServer> datasList = RunDataTools.getInstance().getData().getServers();
		// Round length in milliseconds, measured from the start of one round to the start of the
		// next.
		int interval = 20000;
		do {
			long startTime = System.currentTimeMillis();
			// The interrupt check runs before each server and size() is re-read each step, so list
			// changes during a round are seen.
			for (int i = 0; i < datasList.size() && !Thread.currentThread().isInterrupted(); i++) {
				try {
					FxServer server = datasList.get(i);
					if (server.isDisableScan())
						continue;
					scan(server);
				} catch (BaseException exception) {
					// Setting the flag here ends both this loop and the outer do-while, so
					// scanning stops for every server; any other exception skips only this server
					// for the round.
					Thread.currentThread().interrupt();
					break;
				} catch (Exception exception) {
					// 其他异常不需要中断线程，等待下次扫描时尝试处理
				}
			}

			// 计算延时时间，根据上次任务执行开始的时间计算，确保间隔时间为设置值
			long timeDelay = startTime + interval - System.currentTimeMillis();
			// With a round starting at t=0 that takes 6500 ms the thread sleeps 13500 ms; a round
			// taking 23000 ms gives a negative delay and the next round starts at once.
			if (timeDelay > 0) {
				try {
					Thread.sleep(timeDelay);
				} catch (InterruptedException exception) {
					// sleep clears the flag when it throws, so setting it again is what lets the
					// while condition end the loop.
					Thread.currentThread().interrupt();
				}
			}
		} while (!Thread.currentThread().isInterrupted());
	}

	/**
	 * @Description 扫描服务器
	 * @param server
	 */
	private void scan(FxServer server) {
		FxServerRunInfo runInfo = server.getServerRunInfo();
		// Stays null if construction fails, so finally closes a shell only for a ServerUtil that
		// was created.
		ServerUtil serverUtil = null;
		try {
			serverUtil = new ServerUtil(server);
			scanCupInfo(serverUtil, runInfo);
			scanMemInfo(serverUtil, runInfo);
			scanDiskInfo(serverUtil, runInfo);
		} catch (Exception e) {
			// A failure in any read resets all three gauges: -1 puts a ProgressIndicator into its
			// indeterminate spinning state, styles go back to default and tips show the reading
			// text. CPU is read first, so its failure also skips memory and disk.
			Platform.runLater(() -> {
				runInfo.setCpuPercent(-1.0);
				runInfo.setCpuStyle(null);
				runInfo.setCpuTip("正在读取CPU信息...");
				runInfo.setMemoryPercent(-1.0);
				runInfo.setMemoryStyle(null);
				runInfo.setMemoryTip("正在读取内存信息...");
				runInfo.setDiskPercent(-1.0);
				runInfo.setDiskStyle(null);
				runInfo.setDiskTip("正在读取磁盘信息...");
			});
		} finally {
			if (null != serverUtil) {
				serverUtil.getShell().close();
			}
		}
	}

	/**
	 * @Description 扫描磁盘信息
	 * @param serverUtil
	 * @param runInfo
	 */
	private void scanDiskInfo(ServerUtil serverUtil, FxServerRunInfo runInfo) {
		List<ServerDiskInfo> diskList = serverUtil.getLinuxTools().getDisks();
		Double total = 0d;
		Double free = 0d;
		for (ServerDiskInfo disk : diskList) {
			total = total + disk.getTotalSize();
			free = free + disk.getFreeSize();
		}
		// Copies exist because total and free are reassigned in the loop and so cannot be captured
		// by the lambda below.
		Double totalSize = total;
		Double freeSize = free;
		// With 500 G total and 125 G free this gives 375/500 = 0.75, formatted "0.75"; Locale.ROOT
		// keeps the decimal point a dot so Double.valueOf can parse it.
		Double percent = Double.valueOf(String.format(Locale.ROOT, "%.2f", (totalSize - freeSize) / totalSize));
		Platform.runLater(() -> {
			// Only the displayed value is capped at 0.99; the colour test uses the uncapped
			// percent, so a full disk shows 0.99 in red.
			runInfo.setDiskPercent(percent >= 1 ? 0.99 : percent);
			runInfo.setDiskTip("总容量：" + totalSize + "G，可用：" + freeSize + "G");
			if (percent >= 0.8) {
				runInfo.setDiskStyle(redStyle);
			} else if (percent >= 0.6) {
				runInfo.setDiskStyle(yellowStyle);
			} else {
				runInfo.setDiskStyle(null);
			}
		});
	}

	/**
	 * @Description 扫描内存信息
	 * @param serverUtil
	 * @param runInfo
	 */
	private void scanMemInfo(ServerUtil serverUtil, FxServerRunInfo runInfo) {
		ServerMemInfo memInfo = serverUtil.getLinuxTools().getServerMemInfo();
		// Same ratio as for disk: used memory over total, rounded to two places.
		Double percent = Double
				.valueOf(String
						.format(Locale.ROOT, "%.2f", (memInfo.getTalMemSize() - memInfo.getTalFreeMemSize()) / memInfo.getTalMemSize()));
		Platform.runLater(() -> {
			runInfo.setMemoryPercent(percent >= 1 ? 0.99 : percent);
			runInfo.setMemoryTip("总内存：" + memInfo.getTalMemSize() + "G，可用：" + memInfo.getTalFreeMemSize() + "G");
			if (percent >= 0.8) {
				runInfo.setMemoryStyle(redStyle);
			} else if (percent >= 0.6) {
				runInfo.setMemoryStyle(yellowStyle);
			} else {
				runInfo.setMemoryStyle(null);
			}
		});
	}

	/**
	 * @Description 扫描CPU信息 百分比信息，备注 
	 * @param serverUtil
	 * @param runInfo
	 */
	private void scanCupInfo(ServerUtil serverUtil, FxServerRunInfo runInfo) {
		Map<String, String> cpuMap = serverUtil.system.getCpuInfo();
		// Without a "used" entry the CPU gauge keeps its last values, and the memory and disk
		// reads still run.
		if (cpuMap.size() <= 0 || !cpuMap.containsKey("used"))
			return;
		Double used = Double.valueOf(cpuMap.get("used"));
		// "used" is on a 0 to 100 scale: "45.3" becomes 0.453, formatted to "0.45".
		Double percent = Double.valueOf(String.format(Locale.ROOT, "%.2f", used / 100));
		Platform.runLater(() -> {
			runInfo.setCpuPercent(percent >= 1 ? 0.99 : percent);
			runInfo.setCpuTip(StringUtil.substringBefore(cpuMap.get("info"), "PID").trim());
			if (percent >= 0.8) {
				runInfo.setCpuStyle(redStyle);
			} else if (percent >= 0.6) {
				runInfo.setCpuStyle(yellowStyle);
			} else {
				runInfo.setCpuStyle(null);
			}
		});

	}

	/**
	 * @Description 初始化服务器容器信息
	 * @param datas
	 */
	public VBox createServerInfoVbox(FxServer datas) {

		// 左上
		Label name = new Label(datas.getName());
		name.setFont(new Font(18));
		name.setTextFill(Color.CHOCOLATE);
		Text ip = new Text(datas.getIp());
		ip.setFill(Color.GRAY);
		VBox serverInfo = new VBox(name, ip);
		serverInfo.setMinWidth(130);
		serverInfo.setAlignment(Pos.TOP_LEFT);
		ImageView terminal = ImageTools.getImageView("/images/main/terminal.png");
		HBox topInfo = new HBox(terminal, serverInfo);
		VBox.setMargin(terminal, new Insets(5, 0, 0, 0));
		topInfo.setSpacing(10);
		topInfo.setPadding(new Insets(0, 0, 0, 20));

		// Each indicator and its label share one tooltip, and all three gauges bind to this
		// run-info, so values posted by the scan thread appear here without further calls.
		FxServerRunInfo info = datas.getServerRunInfo();
		// cpu信息
		StackPane cpuPane = new StackPane();
		ProgressIndicator progressIndicator = new ProgressIndicator();
		progressIndicator.setPrefSize(100, 100);
		progressIndicator.progressProperty().bind(info.getCpuPercentProperty());
		progressIndicator.styleProperty().bind(info.getCpuStyleProperty());
		Tooltip cpuTip = new Tooltip();
		cpuTip.textProperty().bind(info.getCpuTipProperty());
		progressIndicator.setTooltip(cpuTip);
		Label cpu = new Label("CPU");
		cpu.setTextFill(Color.GRAY);
		cpu.setTooltip(cpuTip);
		cpuPane.getChildren().addAll(progressIndicator, cpu);

		// 内存信息
		StackPane memoryPane = new StackPane();
		ProgressIndicator memoryIndicator = new ProgressIndicator();
		memoryIndicator.setPrefSize(100, 100);
		memoryIndicator.progressProperty().bind(info.getMemoryPercentProperty());
		memoryIndicator.styleProperty().bind(info.getMemoryStyleProperty());
		Tooltip memoryTip = new Tooltip();
		memoryTip.textProperty().bind(info.getMemoryTipProperty());
		memoryIndicator.setTooltip(memoryTip);
		Label memory = new Label("内存");
		memory.setTextFill(Color.GRAY);
		memory.setTooltip(memoryTip);
		memoryPane.getChildren().addAll(memoryIndicator, memory);

		// 磁盘信息
		StackPane diskPane = new StackPane();
		ProgressIndicator diskIndicator = new ProgressIndicator();
		diskIndicator.setPrefSize(100, 100);
		diskIndicator.progressProperty().bind(info.getDiskPercentProperty());
		diskIndicator.styleProperty().bind(info.getDiskStyleProperty());
		Tooltip diskTip = new Tooltip();
		diskTip.textProperty().bind(info.getDiskTipProperty());
		diskIndicator.setTooltip(diskTip);
		Label disk = new Label("磁盘");
		disk.setTextFill(Color.GRAY);
		disk.setTooltip(diskTip);
		diskPane.getChildren().addAll(diskIndicator, disk);

		HBox progressPane = new HBox();
		progressPane.setPadding(new Insets(5));
		progressPane.setAlignment(Pos.CENTER);
		progressPane.setSpacing(5);
		progressPane.getChildren().addAll(cpuPane, memoryPane, diskPane);

		VBox vbox = new VBox(topInfo, progressPane);
		vbox.setStyle("-fx-border-width: 1px;" + "-fx-border-color:#c0c0c0;-fx-border-radius:10px;");
		vbox.setSpacing(10);

		// Tags the tile with its server id; the list listener still finds tiles by index, not by
		// this value.
		vbox.setUserData(datas.getServerId());
		vbox.setPrefSize(270, 200);
		vbox.setAlignment(Pos.CENTER);
		return vbox;
	}

}
