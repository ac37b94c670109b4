/*
 * Controls the dialog for adding or editing a server. getView(listAction, oldServer) chooses the
 * mode and refills the controls through initInfo; initialize sets up the type labels and the SSH
 * checkbox toggle. Test and confirm both validate the fields first, then connect inside a loading
 * dialog through connectService, which opens a ServerUtil, reads the hostnamectl output into
 * serverHost and closes the connection. Confirm then replaces or adds the FxServer in the shared
 * RunDataTools server list, refreshes the list, closes the window, and offers a scan for new
 * servers only. oldServer decides between add and edit, and it also supplies the kept server id.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.action;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerHost;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerType;
import com.lorrilio.faas.upgrade.client.apps.service.list.views.AddServiceView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.bean.base.BaseServerInfo;

import de.felixroske.jfxsupport.FXMLController;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 添加/修改服务器界面控制器
 */
@FXMLController
public class AddServiceAction extends BaseAction {
    @Autowired
    private AddServiceView addServiceView;

    @FXML
    private Button testConnectBnt;
    @FXML
    private Button confirmBnt;
    @FXML
    private Button cannelBnt;

    @FXML
    private ChoiceBox<ServerType> serverTypeChoice = new ChoiceBox<>();
    //服务器名称
    @FXML
    private TextField name = new TextField();
    // ip
    @FXML
    private TextField ip = new TextField();
    // 端口
    @FXML
    private TextField port = new TextField();
    // 账号
    @FXML
    private TextField userName = new TextField();
    // 密码
    @FXML
    private PasswordField password = new PasswordField();
    // ssh通道
    @FXML
    private CheckBox sshCheckBox = new CheckBox();
    @FXML
    private TextField sshIp = new TextField();
    @FXML
    private TextField sshPort = new TextField();
    @FXML
    private TextField sshUserName = new TextField();
    @FXML
    private PasswordField sshPassword = new PasswordField();

    // sudo执行权限
    @FXML
    private CheckBox sudoCheckBox = new CheckBox();
    // 调试
    @FXML
    private CheckBox debugCheckBox = new CheckBox();
    // 禁止扫描
    @FXML
    private CheckBox disableScanCheckBox = new CheckBox();

    // 列表控制器
    private ServiceListAction listAction;
    // 修改时传递的old服务器
    private FxServer oldServer;

    /**
     * initInfo resets this to null. Only a connection whose hostnamectl output parses sets it, so
     * the saved FxServer carries the host details read during confirm.
     */
    private ServerHost serverHost;

    @Override
    public BaseView getView() {
        return this.addServiceView;
    }

    /**
     * 添加或修改操作获取视图
     * @param listAction
     * @param oldServer
     * @return
     */
    public BaseView getView(ServiceListAction listAction,FxServer oldServer) {
        // oldServer must be set before initInfo runs, because initInfo branches on it to choose
        // default or stored values.
        this.oldServer = oldServer;
        initInfo();
        this.listAction = listAction;
        return this.addServiceView;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);

        // 服务器类型显示名称
        serverTypeChoice.setConverter(new StringConverter<ServerType>() {
            @Override
            public String toString(ServerType object) {
                // initInfo clears the selection, and the skin then shows a null value
                return null == object ? "" : object.getName();
            }
            @Override
            public ServerType fromString(String string) {
                // A ChoiceBox only shows values and never parses typed text, so the reverse
                // conversion is not needed.
                return null;
            }
        });
        // ssh通道勾选的联动事件
        sshCheckBox.setOnAction(event -> {
            boolean flag = sshCheckBox.isSelected();
            sshIp.setDisable(!flag);
            sshPort.setDisable(!flag);
            sshUserName.setDisable(!flag);
            sshPassword.setDisable(!flag);
        });
        initInfo();
    }

    /**
     * 控件初始化
     */
    public void initInfo(){
        // The items are the shared observable list from RunDataTools, so later changes to the
        // server types show up in the choice box.
        ObservableList<ServerType> myServerTypes = RunDataTools.getInstance().getData().getServerTypes();
        // 先清空下拉框
        serverTypeChoice.getSelectionModel().clearSelection();
        serverTypeChoice.setItems(myServerTypes);
        // clear leaves the port and user-name fields untouched; the add branch below overwrites
        // them with 22 and root, and the edit branch fills them from oldServer.
        clear();
        // 没有的时候进行默认初始化
        if (null == oldServer) {
            port.setText("22");
            userName.setText("root");
            sshPort.setText("22");
            sshUserName.setText("root");
            this.serverHost = null;
            return;
        }
        // 存在时填充数据
        name.setText(oldServer.getName());
        ip.setText(oldServer.getIp());
        port.setText(String.valueOf(oldServer.getPort()));
        userName.setText(oldServer.getUserName());
        password.setText(oldServer.getPassword());

        sshCheckBox.setSelected(oldServer.isSsh());
        BaseServerInfo sshChannel = oldServer.getSshChannel();
        // Without a stored channel the SSH fields are left empty and disabled.
        if (null == sshChannel) {
            sshPort.clear();
            sshUserName.clear();
        } else {
            sshIp.setText(sshChannel.getIp());
            sshIp.setDisable(!oldServer.isSsh());
            sshPort.setText(String.valueOf(sshChannel.getPort()));
            sshPort.setDisable(!oldServer.isSsh());
            sshUserName.setText(sshChannel.getUserName());
            sshUserName.setDisable(!oldServer.isSsh());
            sshPassword.setText(sshChannel.getPassword());
            sshPassword.setDisable(!oldServer.isSsh());
        }

        sudoCheckBox.setSelected(this.oldServer.isSudo());
        debugCheckBox.setSelected(oldServer.isDebug());
        disableScanCheckBox.setSelected(oldServer.isDisableScan());

        this.serverHost = null;
        // 选择对应的服务器类型
        for (ServerType serverType: myServerTypes) {
            if (serverType.getCode().equals(oldServer.getServerType())) {
                serverTypeChoice.getSelectionModel().select(serverType);
            }
        }
    }

    /**
     * Unchecks SSH and disables its four fields together, so the form matches the unchecked state.
     */
    private void clear() {
        name.clear();
        ip.clear();
        password.clear();
        sshIp.clear();
        sshPassword.clear();

        sshIp.setDisable(true);
        sshCheckBox.setSelected(false);
        sudoCheckBox.setSelected(false);
        debugCheckBox.setSelected(false);
        disableScanCheckBox.setSelected(false);

        sshPort.setDisable(true);
        sshUserName.setDisable(true);
        sshPassword.setDisable(true);
    }

    /**
     * 测试连接服务器
     * @param event
     */
    @FXML
    private void testConnect(ActionEvent event) {
        String message = checkConnectInfo();

        if (StringUtil.isNotBlank(message)) {
            JavaFxTools.fail(message,getWindow());
            return;
        }

        // The one-element array lets the loading task's lambda hand back its message, which is
        // read after loading returns; a blank message means the connection succeeded.
        String[] result = {null};
        JavaFxTools.loading("正在测试连接",getWindow(), ()->{
            result[0] = this.connectService();
        });
        if (StringUtil.isBlank(result[0])) {
            JavaFxTools.info("连接成功！",getWindow());
        } else {
            JavaFxTools.fail(result[0],getWindow());
        }
    }

    /**
     * Returns "" on success, or the exception message followed by " ！". For example, a port of
     * "abc" makes Integer.valueOf in getFxServer throw, giving "For input string: \"abc\" ！". The
     * finally block closes any ServerUtil that was created, even when getHostInfomation fails.
     */
    public String connectService() {
        String message = "";
        ServerUtil server = null;
        try {
            server = new ServerUtil(getFxServer());
            getHostInfomation(server);
        } catch (Exception e) {
            message = e.getMessage() + " ！";
        } finally {
            if (null != server) {
                server.close();
            }
        }
        return message;
    }

    public void getHostInfomation(ServerUtil server) {
        String output = server.linux.execute(new String[]{ShellCmd.hostnamectl()});

        HashMap<String,String> hostMap = new HashMap<>();

        // Each line becomes a lowercase key with all whitespace removed, plus a trimmed value: "
        // Static hostname: web01" gives statichostname → web01. A line without a colon empties the
        // map and stops the parse, which leaves serverHost unchanged.
        String[] split = output.split("\\n");
        for (String value:split) {
            if (!value.contains(":")) {
                hostMap.clear();
                break;
            }
            // 去除空格，统一转小写
            String key = StringUtil.substringBefore(value,":").replaceAll("\\s","").toLowerCase();
            String inpValue = StringUtil.substringAfter(value,":").trim();
            hostMap.put(key,inpValue);
        }

        // Keys missing from the output become null fields on the ServerHost.
        if (!hostMap.isEmpty()) {
            this.serverHost = new ServerHost(hostMap.get("statichostname"),hostMap.get("iconname"),
                    hostMap.get("chassis"),hostMap.get("machineid"),hostMap.get("bootid"),
                    hostMap.get("virtualization"),hostMap.get("operatingsystem"),hostMap.get("cpeosname"),
                    hostMap.get("kernel"),hostMap.get("architecture"));
        }
    }

    /**
     * Each problem is added with a leading "；" and the first one is stripped at the end: if ip and
     * password are blank, the result is "ip地址不可为空；密码不可为空". The SSH fields are checked only when
     * the tunnel is selected, and the ports are checked only for being non-blank.
     */
    private String checkConnectInfo() {
        String message = "";
        if (StringUtil.isBlank(ip.getText())) {
            message += "；ip地址不可为空";
        }
        if (StringUtil.isBlank(port.getText())) {
            message += "；端口不可为空";
        }
        if (StringUtil.isBlank(userName.getText())) {
            message += "；用户名不可为空";
        }
        if (StringUtil.isBlank(password.getText())) {
            message += "；密码不可为空";
        }
        if (sshCheckBox.isSelected()) {
            if (StringUtil.isBlank(sshIp.getText())) {
                message += "；SSH隧道ip地址不可为空";
            }
            if (StringUtil.isBlank(sshPort.getText())) {
                message += "；SSH隧道端口不可为空";
            }
            if (StringUtil.isBlank(sshUserName.getText())) {
                message += "；SSH隧道用户名不可为空";
            }
            if (StringUtil.isBlank(sshPassword.getText())) {
                message += "；SSH隧道密码不可为空";
            }
        }
        return message.startsWith("；") ? message.substring(1):message;
    }

    /**
     * This builds on the already-stripped connection message, so it strips again. With valid
     * connection fields and a blank name, "；服务名称不可为空" becomes "服务名称不可为空".
     */
    private String checkSaveInfo() {
        String message = checkConnectInfo();
        if (StringUtil.isBlank(name.getText())) {
            message += "；服务名称不可为空";
        }
        if (null == serverTypeChoice.getSelectionModel().getSelectedItem()) {
            message += "；服务类型不可为空";
        }
        return message.startsWith("；") ? message.substring(1):message;
    }

    /**
     * 确认按钮方法
     * @param event
     */
    @FXML
    private void confirm(ActionEvent event) {
        String message = checkSaveInfo();
        if (StringUtil.isNotBlank(message)) {
            JavaFxTools.fail(message,getWindow());
            return;
        }

        String[] result = {null};
        // A server is saved only after a successful connection; on failure an error is shown and
        // the list is left unchanged.
        JavaFxTools.loading("正在连接服务",getWindow(), ()->{
            result[0] = this.connectService();
        });
        if (StringUtil.isNotBlank(result[0])) {
            JavaFxTools.error(result[0],getWindow());
            return;
        }
        // 修改时将原数据删除
        if (null != this.oldServer) {
            // In edit mode the old entry is removed and a fresh FxServer with the same id is
            // appended, so the edited server moves to the end of the list.
            RunDataTools.getInstance().getData().getServers().remove(this.oldServer);
        }
        // 将服务器数据添加
        FxServer fxServer = getFxServer();
        RunDataTools.getInstance().getData().getServers().add(fxServer);

        // Refreshes the list dialog so it shows the added or replaced server.
        this.listAction.filterServices();

        ((Stage) this.getWindow()).close();


        // The scan is only offered for newly added servers, never after an edit. It is asked once
        // the closed dialog's event loop has ended: until then JavaFX runs no later tasks or pulses.
        boolean isNew = null == this.oldServer;
        Platform.runLater(() -> {
        if (StringUtil.isBlank(result[0]) &&
                isNew &&
                JavaFxTools.confirm("添加服务器成功，是否立即启动服务器安全加固扫描进程？",getWindow())) {
            // The loading dialog gets no owner window here. The new ServerUtil is handed to the
            // setup controller's systemCheck.
            ServerUtil[] serverUtil = {null};
            JavaFxTools.loading("正在连接",null, ()->{
                serverUtil[0] = new ServerUtil(fxServer);
            });

            this.listAction.getSetupAction().systemCheck(serverUtil[0]);
        }
        });
    }

    /**
     * Builds a new FxServer from the current controls on every call, both for connection tests and
     * for saving. A non-numeric port makes Integer.valueOf throw NumberFormatException, and
     * connectService turns that into the returned message.
     */
    private FxServer getFxServer() {
        // Saving needs a selected server type; checkSaveInfo enforces this. A connection test may run without one.
        ServerType selectedType = serverTypeChoice.getSelectionModel().getSelectedItem();
        String serverType = null == selectedType ? null : selectedType.getCode();
        String serverId = newServerId();
        String serverName = name.getText();
        String ipAddr = ip.getText();
        Integer portNum = Integer.valueOf(port.getText());
        String username = userName.getText();
        String pwd = password.getText();

        FxServer fxServer = new FxServer(serverId, serverName, ipAddr, portNum, username, pwd, serverType, this.serverHost, getSshChannelInfo(),disableScanCheckBox.isSelected());
        fxServer.setSudo(sudoCheckBox.isSelected());
        fxServer.setDebug(debugCheckBox.isSelected());
        return fxServer;
    }

    /**
     * In edit mode the existing id is kept. Otherwise a GUID is generated, and a new one is drawn
     * recursively if any stored server already has that id.
     */
    private String newServerId(){
        if (null != this.oldServer) {
            return this.oldServer.getServerId();
        }
        String serverId = StringUtil.GUID();
        List<FxServer> servers = RunDataTools.getInstance().getServers();

        if (null == servers || servers.isEmpty()) {
            return serverId;
        } else {
            for (FxServer server: servers) {
                if (StringUtil.equals(server.getServerId(),serverId)) {
                    return newServerId();
                }
            }
            return serverId;
        }
    }

    /**
     * Returns null when the tunnel is unchecked, so the FxServer has no SSH channel. A non-numeric
     * SSH port throws NumberFormatException when the FxServer is built.
     */
    private BaseServerInfo getSshChannelInfo() {
        BaseServerInfo baseServerInfo = null;
        if (!sshCheckBox.isSelected()) {
            return baseServerInfo;
        }
        baseServerInfo = new BaseServerInfo();
        baseServerInfo.setIp(sshIp.getText());
        baseServerInfo.setUserName(sshUserName.getText());
        baseServerInfo.setPort(Integer.valueOf(sshPort.getText()));
        baseServerInfo.setUserName(sshUserName.getText());
        baseServerInfo.setPassword(sshPassword.getText());

        return baseServerInfo;
    }


    /**
     * 取消按钮方法
     * @param event
     */
    @FXML
    private void cannel(ActionEvent event) {
        ((Stage)this.getWindow()).close();
    }
}
