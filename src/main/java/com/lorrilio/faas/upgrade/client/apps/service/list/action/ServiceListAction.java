/*
 * Controller for the server management screen: a type tree on the left filters the servers listed
 * in a tile pane, and the per-server buttons act on the tile pane's current server. Add and edit
 * open a blocking modal window built from AddServiceAction. Setup and firewall first build a
 * ServerUtil connection under a loading dialog. File transfer opens a non-blocking modal stage
 * backed by FileTransferAction. Deletion removes the server from the shared server list held by
 * RunDataTools.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.file.action.FileTransferAction;
import com.lorrilio.faas.upgrade.client.apps.service.list.comps.FirewallUtil;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceInfoPane;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceListLeftMenu;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceListPane;
import com.lorrilio.faas.upgrade.client.apps.service.list.control.ServiceListTreeItem;
import com.lorrilio.faas.upgrade.client.apps.service.list.views.ServiceListView;
import com.lorrilio.faas.upgrade.client.apps.service.setup.action.SetupAction;
import com.lorrilio.faas.upgrade.client.apps.service.tremial.TremialUtil;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import de.felixroske.jfxsupport.FXMLController;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 服务管理页面控制器
 */
@FXMLController
public class ServiceListAction extends BaseAction{

    /**
     * Spring-injected collaborators; serviceListView is what getView returns, and the others
     * supply the windows opened by the button handlers.
     */
    @Autowired
    private ServiceListView serviceListView;
    @Autowired
    private AddServiceAction addServiceAction;
    @Autowired
    private FileTransferAction fileTransferAction;
    @Autowired
    private SetupAction setupAction;

    /**
     * FXML-injected controls, filled by the FXML loader before initialize runs.
     */
    @FXML
    private TreeView<String> treeview;

    /**
     * The injected value is overwritten in showServiceTypeList by
     * ServiceListLeftMenu.getInstance(), and addServerType adds items to that replaced object.
     */
    @FXML
    private ServiceListLeftMenu leftMenu;

    @FXML
    private ServiceListPane tilePane;

    @FXML
    private ToolBar toolBar;

    @FXML
    private Button startTerminalBnt;

    @FXML
    private Button startFileTransferBnt;

    @FXML
    private Button editServerBnt;

    @FXML
    private Button deleteServerBnt;

    @FXML
    private Button setupBnt;

    @FXML
    private Button firewallSetBnt;

    @FXML
    private Button addServerTypeBnt;

    @Override
    public BaseView getView() {
        return serviceListView;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        // Any mouse click in the tree reloads the tile pane from the focused item, so a click on
        // the current item reloads the same list.
        treeview.setOnMouseClicked(event->{
            filterServices();
        });
        initInfo();
        // Only the setup, terminal, file transfer and firewall buttons are hidden when the mode is
        // 0; add, edit and delete stay visible.
        int useMode = RunDataTools.getInstance().getUseMode();
        // 使用模式为0时隐藏服务器操作按钮
        if (useMode == 0){
            setupBnt.setVisible(false);
            startTerminalBnt.setVisible(false);
            startFileTransferBnt.setVisible(false);
            firewallSetBnt.setVisible(false);
        }
    }

    /**
     * Does nothing if tilePane was not injected; otherwise it sets the tree root before binding
     * the tile pane to this controller.
     */
    public void initInfo(){
        if (null == tilePane){
            return;
        }
        showServiceTypeList();
        tilePane.bind(this);
    }

    /**
     * A null pane means no server is focused, so all six per-server buttons are disabled; any
     * non-null pane enables them all. The add-type button is never touched here.
     */
    public void onServerFocusChange(ServiceInfoPane pane){
        startTerminalBnt.setDisable(null == pane);
        startFileTransferBnt.setDisable(null == pane);
        editServerBnt.setDisable(null == pane);
        deleteServerBnt.setDisable(null == pane);
        setupBnt.setDisable(null == pane);
        firewallSetBnt.setDisable(null == pane);
    }

    /**
     * Uses the focused item, not the selected one; a focused item that is not a
     * ServiceListTreeItem, or no focus at all, loads the list with a null code.
     */
    public void filterServices(){
        Object focused = treeview.getFocusModel().getFocusedItem();
        if (focused instanceof ServiceListTreeItem){
            ServiceListTreeItem item = (ServiceListTreeItem) focused;
            tilePane.loadServiceList(item.getCode());
        }else{
            tilePane.loadServiceList(null);
        }
    }

    // 初始化树列表
    public void showServiceTypeList(){
        leftMenu = ServiceListLeftMenu.getInstance();
        treeview.setRoot(leftMenu);
    }

    /**
     * Returns null after showing a failure when no server is chosen or the connection cannot be
     * built. One-element arrays let the anonymous Runnable write its result and error, since
     * captured locals must be effectively final.
     */
    private ServerUtil getServerUtil(){
        FxServer server = tilePane.getCurServer();
        if(null == server){
            JavaFxTools.fail("请选择服务器");
            return null;
        }
        ServerUtil[] serverUtils = {null};
        String[] errors = {null};
        JavaFxTools.loading("正在连接服务", null, new Runnable() {
            @Override
            public void run() {
                try{
                    serverUtils[0] = new ServerUtil(server);
                } catch (Exception e) {
                    errors[0] = e.getMessage();
                }
            }
        });
        // If the constructor throws an exception with a null message, errors[0] stays null and
        // serverUtils[0] is null, so fail is still called, with a null message.
        if (StringUtil.isNotBlank(errors[0]) || null == serverUtils[0]){
            JavaFxTools.fail(errors[0]);
            return null;
        }
        return serverUtils[0];
    }

    /**
     * 新增服务类型
     *
     * @param event 事件
     */
    @FXML
    private void addServerType(ActionEvent event) {
        // A null or blank name from the dialog adds nothing to the tree.
        String typeName = JavaFxTools.inputDialog("增加服务类型","类型名称：", getWindow());
        if (StringUtil.isNotBlank(typeName)){
            leftMenu.addTreeItem(typeName);
        }
    }

    /**
     * 新增服务
     * @param event 事件
     */
    @FXML
    private void addServer(ActionEvent event) {
        // Passing null as the server opens the form for a new server; editServer passes the
        // current server instead. showAndWait blocks this handler until the modal window closes.
        Region view = (Region) addServiceAction.getView(this, null).getView();
        Pane pane = new Pane(view);
        Scene scene = new Scene(pane);
        Stage stage = new Stage();
        stage.setScene(scene);
        stage.setTitle("服务信息");
        stage.getIcons().add(new Image("/images/titleicon/server.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(false);
        stage.showAndWait();
    }

    /*
     * 编辑服务
     * @param event 事件
     */
    @FXML
    private void editServer(ActionEvent event) {
        FxServer server = tilePane.getCurServer();
        if (null == server){
            JavaFxTools.fail("请选择服务器");
            return;
        }
        Region view = (Region) addServiceAction.getView(this, server).getView();
        Pane pane = new Pane(view);
        Scene scene = new Scene(pane);
        Stage stage = new Stage();
        stage.setScene(scene);
        stage.setTitle("服务信息");
        stage.getIcons().add(new Image("/images/titleicon/server.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(false);
        stage.showAndWait();
    }

    /**
     * 删除服务
     *
     * @param event 事件
     */
    @FXML
    private void deleteServer(ActionEvent event) {
        FxServer server = tilePane.getCurServer();
        if (null == server){
            JavaFxTools.fail("请选择服务器");
            return;
        }
        // The server is removed only after the user confirms; the list's remove matches by equals
        // and does nothing if the server is not in it.
        if (JavaFxTools.confirm("是否确定删除服务["+server.getName()+"] ？", getWindow())){
            RunDataTools.getInstance().getData().getServers().remove(server);
        }
    }

    @FXML
    private void setup(ActionEvent event) {
        ServerUtil serverUtil = this.getServerUtil();
        if (null == serverUtil){
            return;
        }
        // Any exception from opening the setup pane is shown to the user instead of being thrown.
        try {
            setupAction.openSetupPane(serverUtil);
        } catch (Exception e) {
            JavaFxTools.fail(e.getMessage());
        }
    }
    @FXML
    private void startFileTransfer(ActionEvent event) throws IOException {
        FxServer server = tilePane.getCurServer();
        if (null == server){
            JavaFxTools.fail("请选择服务器");
            return;
        }
        // The view is fetched before init(server) is called on the same action, so the FXML
        // controls exist when init uses them.
        Region view = (Region) fileTransferAction.getView().getView();
        fileTransferAction.init(server);
        Pane pane = new Pane(view);
        Scene scene = new Scene(pane);
        Stage stage = new Stage();
        stage.setScene(scene);
        stage.setTitle("文件传输");
        stage.getIcons().add(new Image("/images/titleicon/folders.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(false);
        // Unlike add and edit, show does not block, so the close handler and the connection step
        // below run while the window is open.
        stage.show();
        stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                // While a transfer is running, consuming the event cancels the close. Otherwise
                // both flags are reset and the ServerUtil held by the action is closed.
                if (fileTransferAction.getIsTransfer()) {
                    JavaFxTools.fail("文件正在传输无法退出，请等待传输完成", stage);
                    event.consume();
                } else {
                    fileTransferAction.setIsTransfer(false);
                    fileTransferAction.setIsConnect(false);
                    fileTransferAction.getServerUtil().close();
                }
            }
        });
        // 加载数据
        final boolean[] connected = {false};
        // The connection is made under a loading dialog owned by the transfer stage; remote files
        // are listed, starting from a null path, only when initConnect returns true.
        JavaFxTools.loading("正在连接服务", stage, ()->{
            connected[0] = fileTransferAction.initConnect(server);
        });
        if (connected[0]){
            fileTransferAction.loadRemoteInfo(null);
        }
    }
    @FXML
    private void startTerminal(ActionEvent event){
        FxServer server = tilePane.getCurServer();
        if (null == server){
            JavaFxTools.fail("请选择服务器");
            return;
        }
        try {
            // An IOException from opening the terminal is printed and its message shown; other
            // exceptions are not caught here.
            TremialUtil.openTermial(server);
        } catch (IOException e) {
            // The error is printed and shown to the user.
            e.printStackTrace();
            JavaFxTools.fail(e.getMessage());
        }
    }

    @FXML
    private void firewallSet(ActionEvent event) {
        ServerUtil serverUtil = this.getServerUtil();
        if (null == serverUtil){
            return;
        }
        // Unlike setup, no exception handling surrounds this call, so anything thrown by
        // FirewallUtil.setting propagates out of the handler.
        FirewallUtil.setting(serverUtil);
    }
    /**
     * Exposes the injected SetupAction to callers outside this controller.
     */
    public SetupAction getSetupAction() {
        return setupAction;
    }
}
