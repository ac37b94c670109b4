/*
 * Builds the JavaFX panel for choosing RPM packages and installing them on a connected server.
 * RpmUtil.loadRpmInfo supplies the rows, and each row's checkbox controls whether the install
 * button is enabled. Rows already installed on the server are marked and locked. An install click
 * starts a background thread that handles each selected row in turn: download it locally if
 * needed, upload it to a server temp directory, install it, remove the directory, and update the
 * row's state, adding any errors to a log text that the log button shows. The static isRuning flag
 * is shared by the install handler and the window-close handler, so a second run and closing the
 * window are both blocked while a run is active.
 */
package com.lorrilio.faas.upgrade.client.apps.service.rpm.action;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.bean.RpmDetail;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.utils.RpmUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.springframework.stereotype.Controller;

@Controller
public class RpmAction {
	/**
	 * Static, so every panel built by installRpm shares it; it is set on the FX thread before the
	 * worker starts and cleared by the worker once its loop ends.
	 */
	public static boolean isRuning = false;

	/**
	 * 构建RPM包安装界面
	 * @param serverUtil
	 * @param stage
	 */
	public static Node installRpm(final ServerUtil serverUtil,Stage stage) {
		final RunDataTools runDataTools=RunDataTools.getInstance();
		// Collects error messages from every run of this panel, so a later run adds to earlier
		// failures rather than replacing them.
		final Text logText=new Text();
		VBox root=new VBox();
		/******设置按钮********/
		Button installButton=new Button("安装");
		// Stays disabled until some row's checkbox is selected (see the handler attached to each
		// checkbox below).
		installButton.setDisable(true);
		installButton.setPrefWidth(60);
		Button logButton=new Button("日志");
		logButton.setPrefWidth(60);
		HBox buttonBox=new HBox();
		buttonBox.setPadding(new Insets(0, 0, 2, 0));
		buttonBox.setSpacing(10);
		buttonBox.getChildren().addAll(installButton,logButton);
		root.getChildren().add(buttonBox);
		/******设置表格********/
		TableView<RpmDetail> table=new TableView<RpmDetail>();
		TableColumn<RpmDetail, String> checkBoxCol = new TableColumn<RpmDetail, String>("RPM包");
		checkBoxCol.setCellValueFactory(new PropertyValueFactory<RpmDetail, String>("checkBox"));
		checkBoxCol.setPrefWidth(150);

		TableColumn<RpmDetail, String> versionCol = new TableColumn<RpmDetail, String>("本地版本");
		versionCol.setCellValueFactory(new PropertyValueFactory<RpmDetail, String>("version"));
		versionCol.setPrefWidth(150);

		TableColumn<RpmDetail, String> explainCol = new TableColumn<RpmDetail, String>("说明");
		explainCol.setCellValueFactory(new PropertyValueFactory<RpmDetail, String>("explain"));
		explainCol.setPrefWidth(140);

		TableColumn<RpmDetail, Label> stateCol = new TableColumn<RpmDetail, Label>("安装状态");
		stateCol.setPrefWidth(81);
		stateCol.setCellValueFactory(JavaFxTools.getTableCellValue("getStateProperty",null));

		table.getColumns().add(checkBoxCol);
		table.getColumns().add(versionCol);
		table.getColumns().add(explainCol);
		table.getColumns().add(stateCol);

		// A null result means the RPM config could not be loaded; the user is told and this method
		// returns null instead of a panel, so callers must handle a null Node.
		final ObservableList<RpmDetail> list = RpmUtil.loadRpmInfo(serverUtil);
		if(null==list){
			JavaFxTools.fail("服务器下载RPM配置文件失败！请检查网络是否正常");
			return null;
		}
		for(int i=0;i<list.size();i++){
			final RpmDetail detail = list.get(i);
			detail.getCheckBox().setOnAction(new EventHandler<ActionEvent>() {
				@Override
				public void handle(ActionEvent arg0) {
					// Rescans every row on each toggle rather than keeping a count, so with two
					// rows checked, unchecking one leaves the button enabled and unchecking both
					// disables it.
					boolean isDisable=true;
					for(int j=0;j<list.size();j++){
						RpmDetail rpm = list.get(j);
						if(rpm.getCheckBox().isSelected()){
							isDisable=false;
						}
					}
					installButton.setDisable(isDisable);
				}
			});
			// Packages the server reports as already installed get the state "已安装", and their
			// checkbox is disabled so they cannot be chosen.
			if(serverUtil.linux.isInstallRpm(detail.getCmd())){
				detail.setState("已安装");
				detail.setDisable(true);
			}
		}
		table.setItems(list);
		installButton.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				// Ignores clicks while a run is in progress, so one list is never worked by two
				// threads at once.
				if(isRuning){
					return;
				}
				isRuning=true;
				// Download, upload and the remote commands block, so they run off the FX thread.
				new Thread(new Runnable() {
					public void run() {
						for(int j=0;j<list.size();j++){
							RpmDetail rpm = list.get(j);
							if(rpm.getCheckBox().isSelected()){
								String remotePath=null;
								try{
									// The download is skipped when the file is already in the
									// local RPM directory; after a successful download the row is
									// marked, so later runs skip it too.
									if(!rpm.isLocalExists()){
										rpm.setState("正在下载...");
										if(!runDataTools.downloadFile(rpm.getSubPath(),RunDataTools.Path.RPM)){
											rpm.setState("下载失败");
											// Skips to the next package; remotePath is still null
											// here, so the finally block has nothing to remove.
											continue;
										}
										rpm.setIsLocalExists(true);
									}
									rpm.setState("正在上传...");
									remotePath=runDataTools.getServerTempPath("rpm_"+rpm.getCmd());
									String localPath=RunDataTools.Path.RPM.get(rpm.getSubPath());
									serverUtil.getShell().put(localPath, remotePath, rpm.getFileName(), null);
									rpm.setState("正在安装...");
									// A plain .rpm file is installed by name; any other file is
									// unpacked in the temp directory and every *.rpm in it is
									// installed, using the forced command when the row's force
									// flag is set.
									if(rpm.getFileName().endsWith(".rpm")){
										serverUtil.linux.execute(new String[]{"cd "+remotePath,ShellCmd.installRpm(rpm.getFileName())});
									}else{
										serverUtil.linux.execute(new String[]{"cd "+remotePath, ShellCmd.uncompress(rpm.getFileName()),
												rpm.getForce()?ShellCmd.installRpmForce("*.rpm"):ShellCmd.installRpm("*.rpm")});
									}
								}catch(Exception e){
									e.printStackTrace();
									// Turns the in-progress state into a failure naming the step:
									// "正在上传..".substring(2,4) gives "上传", so the state becomes
									// "上传失败"; the same works for 下载 and 安装.
									rpm.setState(rpm.getState().substring(2, 4)+"失败");
									// The log text may be showing in its dialog, so it changes on the FX thread.
									String log = "\n"+rpm.getCmd()+rpm.getState()+"：\n"+e.getMessage();
									Platform.runLater(() -> logText.setText(logText.getText()+log));
									continue;
								}finally{
									// Runs even after the catch's continue, so the remote temp
									// directory is removed whenever one was assigned.
									if(StringUtil.isNotBlank(remotePath)){
										serverUtil.linux.execute(new String[]{ShellCmd.rm(remotePath)});
									}
								}
								// Reached only when the upload and install commands threw nothing.
								rpm.setState("安装成功");
							}
						}
						isRuning = false;
					}
				}).start();
			}
		});
		logButton.setOnMouseClicked(mouseEvent->{
			JavaFxTools.dialog(null, null, "错误日志", logText,stage);
		});

		root.getChildren().add(table);
		stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
			public void handle(WindowEvent we) {
				// Consuming the event keeps the window open while the worker is running.
				if(isRuning){
					JavaFxTools.fail("Rpm正在安装无法退出，请等待安装完成",stage);
					we.consume();
					return;
				}
				isRuning = false;
				// Once no install is running, closing the window also closes the server
				// connection.
				serverUtil.close();
			};
		});
		root.setPadding(new Insets(5,10,20,10));
		return root;
	}
}
