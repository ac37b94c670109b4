/*
 * Installs, reconfigures and removes MySQL on a remote Linux server through ServerUtil, reporting
 * each step to a ProgressWin. installServer runs a fixed sequence: dependencies, SELinux, the
 * mysql user, package upload and install, initialisation, root passwords and the firewall port.
 * The JavaFX dialogs gather input. choiceSetting asks for a password, and editMysqlConfig, using
 * configSetting on a first setup, shows config keys as editable rows and returns only the entries
 * to write. editConfig applies such a map to /etc/my.cnf and restarts the service, while
 * removeServer uninstalls the given packages and deletes the data directory and the paths that
 * whereis reports.
 */
package com.lorrilio.faas.upgrade.client.apps.service.mysql.utils;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.utils.RpmUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.mysql.MysqlConfig;
import com.lorrilio.faas.upgrade.client.common.config.mysql.MysqlConfigInfo;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class MysqlUtil {

    /**
     * Server-side MySQL config file read by removeServer and rewritten by editConfig;
     * installServer copies the chosen cnf onto the same path.
     */
    private static final String configPath = "/etc/my.cnf";

    /**
     * Expects info to carry remotePath, basedir, mysqlPort, cnfPath and password. Only the last
     * four are checked for blanks, so a missing remotePath is not rejected before the upload.
     */
    public static void installServer(ServerUtil server, Map<String, String> info, MysqlConfig obj,
            ProgressWin win) throws IOException {

        String remotePath = info.get("remotePath");
        String basedir = info.get("basedir");
        String mysqlPort = info.get("mysqlPort");
        String cnfPath = info.get("cnfPath");
        String password = info.get("password");

        if (StringUtil.isBlankOne(basedir, mysqlPort, cnfPath, password)) {
            BaseException.throwException("传入参数错误");
        }

        RunDataTools runDataTools = RunDataTools.getInstance();

        win.add("读取mysql配置");
        FxServer fxServer = (FxServer) server.getServer();
        // The package file name and its RPM list are chosen by matching the server's architecture
        // and OS against the configured entries; no match aborts before anything is changed on the
        // server.
        MysqlConfigInfo config = ConfigUtils.getConfig(obj.getList(), fxServer.getServerArchAndOs());
        if (null == config) {
            BaseException.throwException("不支持的服务架构或操作系统");
        }
        String fileName = config.getFileName();
        List<String> installRpm = config.getRpmlist();

        if (!server.linux.isInstallRpm("libaio")) {
            win.add("安装libaio");
            RpmUtil.installRpm("libaio", server);
        }

        if (!server.linux.isInstallRpm("net-tools")) {
            win.add("安装net-tools");
            RpmUtil.installRpm("net-tools", server);
        }

        if (!server.linux.isInstallPerl()) {
            win.add("安装perl");
            RpmUtil.installRpm("perl", server);
        }

        win.add("关闭SELinux");
        // A restart happens only when closeSelinux reports true, so the remaining steps run after
        // the reboot.
        if (server.linux.closeSelinux()) {
            win.add("重启Linux");
            server.linux.restart();
        }

        win.add("创建mysql用户组");
        server.linux.addGroup("mysql");
        win.add("创建mysql用户");
        server.linux.addUser("mysql", "mysql");

        // The package is fetched only when it is not already in the local MYSQL cache, so repeated
        // installs reuse one download.
        if (StringUtil.isNotBlank(fileName) && !runDataTools.isFileExist(RunDataTools.Path.MYSQL, fileName)) {
            win.add("下载安装包");
            if(!runDataTools.downloadFile(fileName, RunDataTools.Path.MYSQL)) {
                BaseException.throwException("mysql安装包下载失败");
            }

        }
        win.add("上传安装包");
        server.getShell().put(RunDataTools.Path.MYSQL.get(fileName), remotePath, fileName, null);

        win.add("解压安装包");
        server.linux.execute("cd " + remotePath, ShellCmd.uncompress(fileName));
        // RPMs are installed in the order the config lists them, each from the directory where the
        // archive was unpacked.
        for (String rpm : installRpm) {
            win.add("安装" + rpm);
            server.linux.execute(ShellCmd.installRpm(remotePath + "/" + rpm));
        }

        win.add("初始化配置文件");
        // The chosen cnf must be in place before initialisation, because mysqld --initialize reads
        // basedir, datadir and the log path from it.
        server.linux.execute(ShellCmd.cp(cnfPath, "/etc/my.cnf"));

        win.add("建立logs目录[" + basedir + "/logs]");
        // The logs directory is created first, then all of basedir is handed to the mysql user so
        // the server can write its data and log there.
        server.linux.execute(ShellCmd.mkdir(basedir + "/logs"), ShellCmd.chown("mysql", "mysql", basedir));

        win.add("初始化数据库");
        server.linux.execute("mysqld --initialize --user=mysql --lower-case-table-names=1");

        win.add("读取初始密码");
        String initialPassword = null;
        // The path matches the log-error value that configSetting assigns, so the temporary
        // password is found only if the cnf logs under basedir/logs.
        String mysqlLog = basedir + "/logs/mysqld.log";
        mysqlLog = server.linux.execute("cat " + mysqlLog);
        // The lookbehind skips "root@localhost:" and up to 50 spaces and captures the next
        // non-space token. The loop keeps the last match, so a log with several initialisations
        // yields the newest password.
        Pattern p = Pattern.compile("(?<=(root@localhost:\\s{0,50}))\\S+");
        Matcher m = p.matcher(mysqlLog);
        while (m.find()) {
            initialPassword = m.group();
        }
        if (StringUtil.isBlank(initialPassword)) {
            BaseException.throwException("读取初始密码失败");
        }

        win.add("启动服务");
        server.linux.execute(ShellCmd.systemctlStart("mysqld"), ShellCmd.systemctlEnable("mysqld"),
                ShellCmd.systemctlReload() );

        win.add("修改root密码[" + password + "]");
        String sql = "ALTER USER 'root'@'localhost' IDENTIFIED WITH mysql_native_password BY '" + sqlQuoted(password)
                + "' PASSWORD EXPIRE NEVER;FLUSH PRIVILEGES;";

        // mysqladmin logs in with the expired temporary password and replaces it. The passwords go
        // inside double quotes, so shellQuoted escapes the characters the shell would still expand
        // there.
        server.mysql.execute("mysqladmin -h 127.0.0.1 -uroot -p\"" + shellQuoted(initialPassword) + "\" password \""
                + shellQuoted(password) + "\"");

        // This runs only after mysqladmin has set the new password, because executeSql logs in as
        // root with it; it then switches root to mysql_native_password and stops the password from
        // expiring.
        server.mysql.executeSql(sql, "root", password);

        win.add("创建远程连接用户root/" + password);
        // A second root account for any host gets the same password and full grant rights, which
        // allows remote logins.
        sql = "create user 'root'@'%' identified by '" + sqlQuoted(password) + "' PASSWORD EXPIRE NEVER;";
        sql += "ALTER USER 'root'@'%' IDENTIFIED WITH mysql_native_password BY '" + sqlQuoted(password) + "';";
        sql += "grant all privileges on *.* to root@'%' WITH GRANT OPTION;"
                + "FLUSH PRIVILEGES;";

        server.mysql.executeSql(sql, "root", password);

        win.add("添加防火墙端口[" + mysqlPort + "]");
        server.firewall.open(mysqlPort);

    }

    /**
     * Puts a backslash before each backslash, double quote, dollar sign and backtick; for example
     * a$b"c becomes a\$b\"c, safe inside a double-quoted shell word.
     */
    private static String shellQuoted(String s) {
        return s.replaceAll("([\\\\\"$`])", "\\\\$1");
    }

    /**
     * Doubles backslashes first and then single quotes, so O'a\b becomes O''a\\b inside a
     * single-quoted SQL literal; the reverse order would not change the result but keeps each rule
     * independent.
     */
    private static String sqlQuoted(String s) {
        return s.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * <p>
     * 方法说明-弹出Mysql配置对话框
     * 
     * @return 确定时返回[主从类型(master), 密码]，否则返回null
     */

    public static String[] choiceSetting() {

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(RunDataTools.getInstance().getPrimaryStage());
        alert.setTitle("Mysql配置");
        alert.setHeaderText(null);

        VBox vbox = new VBox();
        vbox.setSpacing(10);
        vbox.setPadding(new Insets(5, 10, 5, 10));

        Label serviceLabel = new Label("主从库");
        serviceLabel.setMinWidth(50);
        serviceLabel.setMaxWidth(50);

        // The role field is fixed and disabled, so the result always reports "master".
        TextField serviceText = new TextField("主数据库");
        serviceText.setDisable(true);

        HBox serviceHBox = new HBox();
        serviceHBox.setSpacing(10);
        serviceHBox.getChildren().addAll(serviceLabel, serviceText);
        serviceHBox.setAlignment(Pos.CENTER_LEFT);

        Label passLabel = new Label("密码");
        passLabel.setMinWidth(50);
        passLabel.setMaxWidth(50);

        TextField passText = new TextField("golden");
        passText.setMinWidth(150);
        passText.setMaxWidth(150);

        HBox passHBox = new HBox();
        passHBox.setSpacing(10);
        passHBox.getChildren().addAll(passLabel, passText);
        passHBox.setAlignment(Pos.CENTER_LEFT);

        vbox.getChildren().addAll(serviceHBox, passHBox);
        alert.getDialogPane().setContent(vbox);

        Optional<ButtonType> bts = alert.showAndWait();
        String result[] = { null, null };
        // Only the OK button returns a value; cancelling returns null rather than an array of
        // nulls.
        if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
            result[0] = "master";
            result[1] = passText.getText();
            return result;
        }
        return null;
    }

    /**
     * serverMap is the current config and is changed in place: binlog-ignore-db is removed before
     * anything else. With second set, the generated first-setup values from configSetting are
     * added as changes, along with the existing port. The result holds only new or changed
     * entries, or null when the user cancels either dialog.
     */
    public static Map<String, String> editMysqlConfig(Map<String, String> serverMap,	ServerUtil server, boolean second) {
    	serverMap.remove("binlog-ignore-db");
        // LinkedHashMap keeps the rows in the order of serverMap, with generated keys after them.
        Map<String, String> returnMap = new LinkedHashMap<>();
        Map<String, String> changeMap = new HashMap<>();

        returnMap.putAll(serverMap);

        if (second) {
            Map<String, String> setMap = configSetting(server);
            if (null == setMap) {
                return null;
            }
            returnMap.putAll(setMap);
            changeMap.putAll(setMap);
            changeMap.put("port", serverMap.get("port"));
        }

        VBox vbox = new VBox();
        vbox.setPadding(new Insets(5, 20, 20, 20));

        // Each key becomes one row of a label and a text field. The OK handler relies on this
        // two-child layout, reading child 0 as the key and child 1 as the value.
        for (String key : returnMap.keySet()) {
            String value = returnMap.get(key);
            HBox hbox = new HBox();
            hbox.setPadding(new Insets(5, 5, 5, 5));
            Label label = new Label(key);
            label.setFont(new Font(15));
            label.setPrefWidth(200);
            label.setTooltip(new Tooltip(key));
            hbox.getChildren().add(label);
            TextField field = new TextField(value);
            field.setPrefWidth(350);
            hbox.getChildren().add(field);
            hbox.setSpacing(10);
            vbox.getChildren().add(hbox);
        }

        Button addButton = new Button("新增");
        addButton.setMinWidth(80);
        Button okButton = new Button("确定");
        okButton.setMinWidth(80);
        HBox hb = new HBox();
        hb.getChildren().addAll(addButton, okButton);
        hb.setSpacing(20);
        hb.setPadding(new Insets(5, 0, 5, 5));
        hb.setAlignment(Pos.BOTTOM_RIGHT);
        hb.setMaxWidth(550);

        VBox windowVBox = new VBox();
        windowVBox.getChildren().addAll(vbox, hb);
        VBox.setMargin(hb, new Insets(0, 0, 20, 0));
        ScrollPane root = new ScrollPane(windowVBox);

        Scene scene = new Scene(root);
        Stage stage = new Stage();
        stage.setHeight(800);
        stage.setWidth(650);
        stage.setScene(scene);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.getIcons().add(new Image("/images/titleicon/cog.png"));
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());

        stage.setResizable(true);

        stage.setTitle("Mysql配置信息");

        // An added parameter gets an empty row. The window grows by 35 pixels for each row so the
        // buttons stay visible.
        addButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                String param = JavaFxTools.inputDialog("增加配置参数",
                        "参数名称：", stage);
                if (StringUtil.isNotBlank(param)) {
                    HBox hbox = new HBox();
                    hbox.setPadding(new Insets(5, 5, 5, 5));
                    Label label = new Label(param);
                    label.setFont(new Font(15));
                    label.setMinWidth(200);
                    hbox.getChildren().add(label);
                    TextField field = new TextField();
                    field.setPrefWidth(350);
                    hbox.getChildren().add(field);
                    vbox.getChildren().add(hbox);
                    stage.setHeight(stage.getHeight() + 35);
                }
            }
        });

        okButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // The user data marks that OK was pressed. Closing the window any other way leaves
                // it null, and the method then returns null.
                vbox.setUserData(true);
                int size = vbox.getChildren().size();
                for (int i = 0; i < size; i++) {
                    HBox hb = (HBox) vbox.getChildren().get(i);
                    String key = ((Label) hb.getChildren().get(0)).getText();
                    String value = ((TextField) hb.getChildren().get(1)).getText();
                    // The text of each row is written back, so edited values replace the old ones
                    // and added parameters become new keys.
                    returnMap.put(key, value);
                }
                //有添加和修改的
                if (!returnMap.isEmpty() && serverMap.hashCode() != returnMap.hashCode()) {
                	for(String key : returnMap.keySet()) {
                		String value=returnMap.get(key);
                		// Values equal to the original are skipped; for example, an unchanged port
                		// is not added here, although with second it is already in changeMap.
                		if(value.equals(serverMap.get(key))) continue;
                		changeMap.put(key, value);
                	}
                }
                stage.close();
            }
        });
        stage.showAndWait();

        if (null == vbox.getUserData()) {
            return null;
        }

        // datadir and port must be present and non-blank in the full edited map. Otherwise an
        // exception is thrown even though the changes were collected.
        Map<String, String> mustMap = new HashMap<>();
        mustMap.put("datadir", "数据库文件路径");
        mustMap.put("port", "数据库端口");
        for (String key : mustMap.keySet()) {
            String value = mustMap.get(key);
            //代码逻辑需要的配置文件不能为空
            if (!returnMap.keySet().contains(key) || StringUtil.isBlank(returnMap.get(key))) {
                BaseException.throwException("{}[{}]不能为空！", value, key);;
            }

        }

        return changeMap;

    }

    /**
     * Builds the first-setup values from an install path and a memory figure chosen in dialogs.
     * Cancelling either dialog, with a blank path or a memory of zero or less, returns null.
     */
    private static Map<String, String> configSetting(ServerUtil server) {
        Map<String, String> result = new HashMap<>();
        String path = JavaFxTools.getServerPath(server, 5, "mysql");
        if (StringUtil.isBlank(path)) {
            return null;
        }
        result.put("basedir", path);
        result.put("datadir", path + "/data");
        result.put("mysqlx_socket", path + "/mysqlx.sock");
        result.put("socket", path + "/mysql.sock");
        result.put("log-error", path + "/logs/mysqld.log");
        result.put("pid-file", path + "/mysqld.pid");

        int MemoryInt = JavaFxTools.choiceMemoryDialog(server, null);
        
        if (MemoryInt <= 0) {
            return null;
        }
        
        // Sizes are formatted with no decimals and an M suffix. For example, 8192 gives
        // key_buffer_size 491.52, written as 492M, and innodb_buffer_pool_size 7372.8, written as
        // 7373M.
        result.put("key_buffer_size", String.format("%.0fM", MemoryInt*0.06));
        result.put("innodb_buffer_pool_size", String.format("%.0fM", MemoryInt*0.9));
        // Larger fixed buffer and thread-cache values are added only when the chosen memory is at
        // least 4096.
        if(MemoryInt>=4096) {
        	result.put("innodb_log_buffer_size", "64M");
        	result.put("read_buffer_size", "4M");
        	result.put("sort_buffer_size", "4M");
        	result.put("read_rnd_buffer_size", "8M");
        	result.put("tmp_table_size", "16M");
        	result.put("thread_cache_size", "64");
        }
        
        // back_log 取系统 TCP 监听队列大小，最多 500
        int tcpListenSize = server.system.getTcpListenSize();
        // For example, a listen queue of 128 gives back_log 128, and 1024 is capped at 500; a size
        // of zero or less leaves back_log unset.
        if (tcpListenSize >= 500) {
            result.put("back_log", "500");
        } else if (tcpListenSize > 0) {
            result.put("back_log", String.valueOf(tcpListenSize));
        }

        result.put("wait_timeout", "7200");
        result.put("interactive_timeout", "7200");
        
        result.put("max_connections", "1000");

        result.put("long_query_time", "2");
        result.put("slow_query_log", "ON");
        result.put("slow_query_log_file", path + "/gdt-db01-slow.log");
        

        result.put("transaction_isolation", "READ-COMMITTED");
        result.put("max_binlog_cache_size", "2048M");

        return result;

    }

    /**
     * command holds package names, one per line, each uninstalled in turn.
     */
    public static void removeServer(ServerUtil server, String command, ProgressWin win) {
        win.add("读取配置文件");
        // datadir is read from the config file before any package is removed, so the data
        // directory can still be found.
        String datapath = (String) server.config.readConfigFile(configPath).get("datadir");

        String[] list = command.split("\\n");
        for (String name : list) {
            win.add("卸载" + name);
            server.linux.unInstallRpm(name);
        }

        if (StringUtil.isNotBlank(datapath)) {
            win.add("删除数据库文件");
            server.file.deleteFile(datapath);
        }

        win.add("删除Mysql文件、文件夹");
        String mysqlPlace = server.linux.execute(ShellCmd.whereIs("mysql"));
        // whereis output starts with a "mysql:" label. Only tokens that begin with a slash are
        // absolute paths, and each of those is deleted.
        String[] mysqlPlaceList = mysqlPlace.split("\\s+");
        for (String s : mysqlPlaceList) {
            if (s.startsWith("/")) {
                server.file.deleteFile(s);
            }
        }
    }

    /**
     * Writes the given entries into /etc/my.cnf, then restarts the service so they take effect.
     */
    public static void editConfig(ServerUtil server, Map<String, String> configMap, ProgressWin win) {
        win.add("更新配置文件");
        server.config.editConfigFile(configPath, configMap, false);
        // The firewall is opened only when the map carries a port, meaning the port was changed or
        // set during a first setup.
        if (configMap.keySet().contains("port")) {
            String port = configMap.get("port");
            win.add("添加防火墙端口[" + port + "]");
            server.firewall.open(port);
        }
        win.add("重启Mysql");
        String command = "service mysqld restart";
        server.linux.execute(command);
    }

}
