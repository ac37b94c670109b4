/*
 * Installs a JDK, an NTP service and a Tomcat-based file service on a remote Linux server through
 * a ServerUtil session, and builds two JavaFX dialogs around that work. Each installer follows the
 * same path. It picks the per-architecture and per-OS config from LibConfig using the server's
 * ServerArchAndOs, and fetches any missing package into the local RunDataTools cache. It then
 * uploads it, unpacks it and deletes the archive remotely, rewrites configuration, then opens
 * ports and starts services, reporting each step to the ProgressWin. ntpSetting gathers an NTP
 * role and generated config lines from the user. getSystemCheckStage prepares a modal check table
 * whose rows the caller fills in later.
 */
package com.lorrilio.faas.upgrade.client.apps.service.setup.utils;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Firewall;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.lib.FileServiceConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.JdkConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.NtpConfig;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Holds only static helpers with no fields; each method acts on the ServerUtil session passed to
 * it.
 */
public class SetupUtil {

    /**
     * 安装jdk
     */
    public static void installJdk(ServerUtil serverUtil, LibConfig libConfig, ProgressWin progressWin) throws Exception {
        progressWin.add("校验服务架构和系统版本");

        RunDataTools runDataTools = RunDataTools.getInstance();

        // The cast assumes the session's server is an FxServer, since only that type carries the
        // detected architecture and OS used to pick a package.
        ServerArchAndOs serverArchAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();

        // A null result means no JDK entry matches this architecture and OS, so the install stops
        // before any download or upload.
        JdkConfig jdkConfig = ConfigUtils.getConfig(libConfig.getJdk(), serverArchAndOs);
        if (null == jdkConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }

        String file = jdkConfig.getFile();
        String pack = jdkConfig.getPack();
        String home = jdkConfig.getHome();

        // An existing OpenJDK is removed first, presumably so the unpacked JDK's paths take effect
        // instead of it; other JDK versions are left in place.
        String javaVersion = serverUtil.java.getJdkVersion();
        if (null != javaVersion && javaVersion.startsWith("openjdk")) {
            progressWin.add("卸载openjdk");
            serverUtil.linux.execute(new String[]{
                    ShellCmd.uninstallOpenJdk()
            });
            // After uninstalling, the version is read again; if OpenJDK still reports itself, the
            // method aborts (with a null message) rather than installing alongside it.
            javaVersion = serverUtil.java.getJdkVersion();
            if (null != javaVersion && javaVersion.startsWith("openjdk")) {
                BaseException.throwException(null);
            }
        }

        // The package is downloaded only when it is not already in the local JDK cache, so
        // repeated installs reuse the same archive.
        if (!runDataTools.isFileExist(RunDataTools.Path.JDK, file)) {
            progressWin.add("下载安装包");
            if (!runDataTools.downloadFile(file, RunDataTools.Path.JDK)) {
                BaseException.throwException(file + "下载失败");
            }
        }


        // The home directory must exist before the upload, because the archive is placed directly
        // into it.
        progressWin.add("创建jdk目录[" + home + "]");
        serverUtil.linux.execute(new String[]{
                ShellCmd.mkdir(home)
        });

        progressWin.add("上传安装包");
        serverUtil.getShell().put(RunDataTools.Path.JDK.get(file), home, file, null);

        progressWin.add("解压安装包");
        // These commands run in one batch so that the uncompress and rm run inside the home
        // directory; the archive is deleted once unpacked.
        serverUtil.linux.execute(new String[]{
                "cd " + home,
                ShellCmd.uncompress(file),
                ShellCmd.rm(file)
        });

        progressWin.add("修改配置文件");
        // A LinkedHashMap keeps the JAVA_HOME entry ahead of the JRE_HOME, CLASSPATH and PATH
        // entries, which refer to $JAVA_HOME and $JRE_HOME.
        Map<String, String> profileEditMap = new LinkedHashMap<>();
        // The lookbehind anchors each pattern to a line start with at most 100 leading whitespace
        // characters, so only real export lines for that variable are rewritten, not commented or
        // inline text.
        profileEditMap.put("(?<=(\\n|^)\\s{0,100})export\\s+JAVA_HOME\\s*=\\s*\\S+", "export JAVA_HOME=" + home + "/" + pack);
        profileEditMap.put("(?<=(\\n|^)\\s{0,100})export\\s+JRE_HOME\\s*=\\s*\\S+", "export JRE_HOME=$JAVA_HOME/jre");
        profileEditMap.put("(?<=(\\n|^)\\s{0,100})export\\s+CLASSPATH\\s*=\\s*\\S+", "export CLASSPATH=$JAVA_HOME/lib:$JRE_HOME/lib:$CLASSPATH");
        profileEditMap.put("(?<=(\\n|^)\\s{0,100})export\\s+PATH\\s*=\\s*\\S+", "export PATH=$JAVA_HOME/bin:$JRE_HOME/bin:$PATH");
        // The extra pattern is a lookahead for the position just before an "unset i" line;
        // editFile receives it with the flag true, and its handling of both is not visible here.
        serverUtil.file.editFile("/etc/profile", profileEditMap, "(?=(\\nunset[ ]{1,50}i[ ]{0,100}\\n))", true);

        // This source runs in the remote session; the verification below polls getJdkVersion
        // rather than relying on this step alone.
        progressWin.add("设置立即生效");
        serverUtil.linux.execute(new String[]{
                "source /etc/profile"
        });


        progressWin.add("校验JDK");
        // Polling counts attempts in n: checks run at n = 0 through 21, with a one-second sleep
        // after each failure, so a JDK that never reports a version fails after 22 checks and
        // about 21 seconds.
        int n = 0;
        String version = null;
        do {
            version = serverUtil.java.getJdkVersion();
            if (null != version) {
                progressWin.addNoTime("校验JDK成功，当前版本为" + version);
                // Returning here is the only way out of the loop without an exception.
                return;
            }
            if (n > 20) {
                BaseException.throwException("校验JDK失败");
            }
            Thread.sleep(1000);
            n++;
        } while (true);
    }


    /**
     * 安装ntp
     */
    public static void installNtp(ServerUtil serverUtil, LibConfig libConfig, Map<String, String> paramsMap, ProgressWin progressWin) throws Exception {
        progressWin.add("校验服务架构和系统版本");

        RunDataTools runDataTools = RunDataTools.getInstance();

        ServerArchAndOs serverArchAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();

        NtpConfig ntpConfig = ConfigUtils.getConfig(libConfig.getNtp(), serverArchAndOs);
        if (null == ntpConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }

        // rpmPack comes from the matched NTP config, while the other four values must be supplied
        // by the caller in paramsMap under the keys read below.
        String rpmPack = ntpConfig.getRpmPack();

        String configStr = paramsMap.get("configStr");
        String config = paramsMap.get("config");
        String updateIp = paramsMap.get("updateIp");
        String remotePath = paramsMap.get("remotePath");

        // Any blank value among the five aborts before anything is downloaded or changed on the
        // server.
        if (StringUtil.isBlankOne(rpmPack, configStr, config, updateIp, remotePath)) {
            BaseException.throwException("安装ntp参数错误");
        }

        progressWin.add("下载安装包");
        if (!runDataTools.isFileExist(RunDataTools.Path.NTP, rpmPack)) {
            if (!runDataTools.downloadFile(rpmPack, RunDataTools.Path.NTP)) {
                BaseException.throwException(rpmPack + "下载失败");
            }
        }
        // The config template is cached and downloaded the same way as the package archive, so
        // both files must be available locally before upload.
        if (!runDataTools.isFileExist(RunDataTools.Path.NTP, config)) {
            if (!runDataTools.downloadFile(config, RunDataTools.Path.NTP)) {
                BaseException.throwException(config + "下载失败");
            }
        }

        progressWin.add("上传安装包");
        // Both files go to remotePath, which later commands use as their working directory.
        serverUtil.getShell().put(RunDataTools.Path.NTP.get(rpmPack), remotePath, rpmPack, null);
        serverUtil.getShell().put(RunDataTools.Path.NTP.get(config), remotePath, config, null);

        progressWin.add("解压安装包");
        // The archive is expected to unpack into .rpm files in remotePath, which the install step
        // picks up with a wildcard.
        serverUtil.linux.execute(new String[]{
                "cd " + remotePath,
                ShellCmd.uncompress(rpmPack),
                ShellCmd.rm(rpmPack)
        });

        progressWin.add("修改配置文件");
        // The template is read back over the shell, edited locally, and written back, so its
        // content travels through execute's returned output.
        String configPath = remotePath + "/" + config;
        String configContent = serverUtil.linux.execute(new String[]{
                "cat " + configPath
        });
        // The zero-width lookbehind inserts configStr right after each "#generate_config" marker
        // line without removing the marker; a template without the marker is written back
        // unchanged.
        configContent = configContent.replaceAll("(?<=#generate_config\\n)", configStr);
        serverUtil.file.echoToFile(configPath, configContent);
        // Moving the edited file over /etc/ntp.conf replaces the system config in one step once it
        // is fully written.
        serverUtil.linux.execute(new String[]{
                ShellCmd.mv(configPath, "/etc/ntp.conf")
        });

        progressWin.add("安装");
        // The rpms are force-installed from remotePath and then deleted; the wildcard covers every
        // rpm the archive produced.
        serverUtil.linux.execute(new String[]{
                "cd " + remotePath,
                ShellCmd.installRpmForce("*.rpm"),
                ShellCmd.rm("*.rpm")
        });

        progressWin.add("添加防火墙端口[123]");
        // NTP uses UDP port 123, so it is opened before the service starts answering.
        serverUtil.firewall.open("123", Firewall.SOCKET_TYPE.UDP);

        progressWin.add("停用Chronyd");
        // Any failure while stopping chronyd is ignored, so servers without that service continue
        // the install.
        try {
            serverUtil.linux.execute(new String[]{
                    ShellCmd.stopChronyd()
            });
        } catch (Exception e) {
        }

        progressWin.add("首次同步时间");
        // updateIp is single-quoted before being placed in the ntpdate command so spaces or shell
        // characters in it cannot split the command; the clock is then written to the hardware
        // clock.
        serverUtil.linux.execute(new String[]{
                "ntpdate -s " + shellQuote(updateIp),
                "clock -w"
        });

        progressWin.add("设置开机自启");
        // Enable and start run as one batch; a failure here is rethrown only when it carries a
        // real error text.
        try {
            serverUtil.linux.execute(new String[]{
                    ShellCmd.systemctlEnable("ntpd"),
                    ShellCmd.systemctlStart("ntpd"),
            });
        } catch (Exception e) {
            String message = e.getMessage();
            // Output starting with "Created" (systemctl's notice about the link it made) arrives
            // as an exception message, so such messages, and blank ones, are treated as success.
            if (StringUtil.isNotBlank(message) && !message.startsWith("Created")) {
                BaseException.throwException(message);
            }
        }

        // A restart follows so ntpd rereads the new /etc/ntp.conf even if the start above found it
        // already running.
        progressWin.add("重启NTP服务");
        serverUtil.linux.execute(new String[]{
                ShellCmd.systemctlRestart("ntpd")
        });

    }

    /**
     * Wraps a value in single quotes for the shell; each embedded quote ends the quoted run, adds
     * a double-quoted quote and reopens it, so a'b becomes 'a'"'"'b'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }

    /**
     * Shows a modal NTP dialog and returns {role, config text, first sync server}, or null when
     * cancelled or when the subscription table is empty. ntpServers is a comma list whose entries
     * prefill the subscription rows.
     */
    public static String[] ntpSetting(String ntpServers, ServerUtil serverUtil) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(RunDataTools.getInstance().getPrimaryStage());
        alert.setTitle("NTP配置");
        alert.setHeaderText(null);
        alert.setGraphic(null);

        VBox vBoxLayout = new VBox();
        vBoxLayout.setSpacing(10);
        vBoxLayout.setPadding(new Insets(5, 18, 0, 10));

        Label serverLabel = new Label("服务类型");
        serverLabel.setMinWidth(60);
        serverLabel.setMaxWidth(60);
        // The choice box starts on the server role, matching the grant table being part of the
        // initial layout below.
        ChoiceBox<String> serverSettingChoiceBox = new ChoiceBox();
        JavaFxTools.setChoiceBoxWidth(serverSettingChoiceBox, 150);
        serverSettingChoiceBox.getItems().addAll("服务端", "客户端");
        serverSettingChoiceBox.getSelectionModel().selectFirst();

        // These four buttons act on the two tables wired up in the block below; the grant buttons
        // are disabled in client mode.
        Button ntpSubScribeAdd = new Button("添加订阅");
        Button ntpGrantAdd = new Button("添加授权");
        Button ntpSubScribeDelete = new Button("清空订阅");
        Button ntpGrantDelete = new Button("清空授权");
        HBox hBox = new HBox();
        hBox.setSpacing(10);
        hBox.getChildren().addAll(serverLabel, serverSettingChoiceBox, new Label("     "), ntpSubScribeAdd, ntpGrantAdd, ntpSubScribeDelete, ntpGrantDelete);
        hBox.setAlignment(Pos.CENTER_LEFT);


        {
            Map<String, Object> headers = new LinkedHashMap<>();
            headers.put("订阅IP", 300);
            headers.put("优先级", 200);
            // Each row of these tables is a map from column header to an editable TextField;
            // ntpSubscript and ntpGrant build rows with exactly these keys.
            TableView<Map<String, Object>> ntpSubscribe = JavaFxTools.getTableView(headers);
            ntpSubscribe.setPrefHeight(200);

            headers = new LinkedHashMap<>();
            headers.put("授权IP", 150);
            headers.put("子网掩码", 150);
            headers.put("其他参数", 250);
            TableView<Map<String, Object>> ntpServer = JavaFxTools.getTableView(headers);
            ntpServer.setPrefHeight(200);

            final boolean[] visible = {true};

            if (StringUtil.isNotBlank(ntpServers)) {
                String[] servers = ntpServers.split(",");
                for (int n = 0; n < servers.length; n++) {
                    String server = servers[n];
                    // ntpServers is reduced to its first entry, which later seeds each row added
                    // with the "add subscription" button.
                    if (n == 0) {
                        ntpServers = server;
                    }
                    // Rows are added through Platform.runLater, so they appear on the FX thread
                    // once the dialog is being shown rather than during this setup.
                    Platform.runLater(() -> ntpSubscribe.getItems().add(ntpSubscript(server)));
                }
            }

            // One grant row is prefilled for each address and mask pair reported by the server's
            // network interfaces.
            Map<String, String> ipCards = serverUtil.linux.getIpInfo();
            // One-element arrays let the lambdas below read values set in the loop; after it they
            // hold the last interface seen, which the "add grant" button reuses.
            String[] ips = {""};
            String[] masks = {""};
            for (String ip : ipCards.keySet()) {
                ips[0] = ip;
                masks[0] = ipCards.get(ip);

                Platform.runLater(() -> ntpServer.getItems().add(ntpGrant(ip, ipCards.get(ip))));
            }

            String[] primaryNtpServers = new String[]{ntpServers};

            // Button handlers add rows directly because they already run on the FX thread.
            ntpSubScribeAdd.setOnMouseClicked(e -> ntpSubscribe.getItems().add(ntpSubscript(primaryNtpServers[0])));
            ntpGrantAdd.setOnMouseClicked(e -> ntpServer.getItems().add(ntpGrant(ips[0], masks[0])));
            ntpSubScribeDelete.setOnMouseClicked(e -> ntpSubscribe.getItems().clear());
            ntpGrantDelete.setOnMouseClicked(e -> ntpServer.getItems().clear());

            // Switching role adds or removes the grant table and changes the dialog height by 200,
            // the same as the table's preferred height, so the dialog grows or shrinks to fit.
            serverSettingChoiceBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
                if ("服务端".equals(newValue.toString())) {
                    //服务端
                    ntpGrantAdd.setDisable(false);
                    ntpGrantDelete.setDisable(false);
                    vBoxLayout.getChildren().add(ntpServer);
                    alert.setHeight(alert.getHeight() + 200);
                    visible[0] = true;
                } else {
                    //客户端
                    ntpGrantAdd.setDisable(true);
                    ntpGrantDelete.setDisable(true);
                    vBoxLayout.getChildren().remove(ntpServer);
                    alert.setHeight(alert.getHeight() - 200);
                    visible[0] = false;
                }
            });


            vBoxLayout.getChildren().addAll(hBox, ntpSubscribe, ntpServer);
            alert.getDialogPane().setContent(vBoxLayout);
            // showAndWait blocks until the user closes the dialog; only the OK button builds a
            // result.
            Optional<ButtonType> bts = alert.showAndWait();
            if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
                //[0]服务类型  [1]配置参数  [2]首次同步服务器
                String[] ntpInfo = new String[]{null, null, "127.0.0.1"};
                // Config text is built by appending lines to this header; a leading newline keeps
                // it off any text it is inserted after.
                String configInfo = "\n#订阅服务";
                if (ntpSubscribe.getItems().size() <= 0) {
                    return null;
                }
                for (Map<String, Object> ntpSub : ntpSubscribe.getItems()) {
                    String ip = ((TextField) ntpSub.get("订阅IP")).getText();
                    String level = ((TextField) ntpSub.get("优先级")).getText();
                    if (StringUtil.isBlank(ip)) {
                        continue;
                    } else {
                        ip = ip.trim();
                    }
                    if (!"127.0.0.1".equals(ip)) {
                        ntpInfo[2] = ip;
                    }
                    // A dotted numeric address gets a server line plus a Fudge line using the
                    // priority as stratum: with priority 10 that is "server <ip>" then "Fudge <ip>
                    // stratum 10". A host name gets "server <name> iburst".
                    if (ServerUtil.verifyStr(ip, "\\d+.\\d+.\\d+.\\d+")) {
                        configInfo += String.format("\nserver %s \nFudge %s stratum %s", ip, ip, level);
                    } else {
                        configInfo += String.format("\nserver %s iburst", ip);
                    }
                }
                if (StringUtil.isBlank(configInfo)) {
                    return null;
                }
                // Grant lines are written only in server mode, which also sets the role to
                // "master"; in client mode the role stays null.
                if ("服务端".equals(serverSettingChoiceBox.getSelectionModel().getSelectedItem())) {
                    configInfo += "\n\n#广播授权";
                    ntpInfo[0] = "master";
                    for (Map<String, Object> ntpSer : ntpServer.getItems()) {
                        String ip = ((TextField) ntpSer.get("授权IP")).getText();
                        String mask = ((TextField) ntpSer.get("子网掩码")).getText();
                        String other1 = ((TextField) ntpSer.get("其他参数")).getText();
                        if (StringUtil.isBlank(ip)) {
                            continue;
                        }
                        if (StringUtil.isBlank(mask)) {
                            configInfo += String.format("\nrestrict %s %s", ip, other1);
                        } else {
                            configInfo += String.format("\nrestrict %s mask %s %s", ip, mask, other1);
                        }
                    }
                }
                // A trailing newline ends the block so text that follows an insertion point starts
                // on its own line.
                ntpInfo[1] = configInfo + "\n";
                return ntpInfo;
            } else {
                return null;
            }
        }
    }

    /**
     * Builds one subscription row with the given IP (empty when blank) and a default priority of
     * 10; the keys must match the table headers.
     */
    private static Map<String, Object> ntpSubscript(String ip) {
        Map<String, Object> ntpSubscibe = new HashMap<>();

        TextField subIp = new TextField(StringUtil.isBlank(ip) ? "" : ip);
        TextField grade = new TextField("10");
        ntpSubscibe.put("订阅IP", subIp);
        ntpSubscibe.put("优先级", grade);

        return ntpSubscibe;
    }

    /**
     * Builds one grant row with the given address and mask (each empty when blank) and the default
     * restrict options "nomodify notrap".
     */
    private static Map<String, Object> ntpGrant(String ip, String mask) {
        Map<String, Object> ntpServer = new HashMap<>();
        TextField grantIp = new TextField(StringUtil.isBlank(ip) ? "" : ip);
        TextField grantMask = new TextField(StringUtil.isBlank(mask) ? "" : mask);
        TextField otherParams = new TextField("nomodify notrap");
        ntpServer.put("授权IP", grantIp);
        ntpServer.put("子网掩码", grantMask);
        ntpServer.put("其他参数", otherParams);

        return ntpServer;
    }


    /**
     * 安装fileservice
     */
    public static void installFile(ServerUtil serverUtil, LibConfig libConfig, String path, String java_home, ProgressWin progressWin) throws Exception {
        progressWin.add("校验服务架构和系统版本");

        RunDataTools runDataTools = RunDataTools.getInstance();

        ServerArchAndOs serverArchAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();

        // As with the JDK, a missing config entry for this architecture and OS stops the install
        // before any download.
        FileServiceConfig fileServiceConfig = ConfigUtils.getConfig(libConfig.getFileService(), serverArchAndOs);
        if (null == fileServiceConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }

        String file = fileServiceConfig.getFile();
        String pack = fileServiceConfig.getPack();
        String serviceFile = fileServiceConfig.getServiceFile();


        progressWin.add("下载安装包");
        if (!runDataTools.isFileExist(RunDataTools.Path.FILESERVICE, file)) {
            if (!runDataTools.downloadFile(file, RunDataTools.Path.FILESERVICE)) {
                BaseException.throwException(file + "下载失败");
            }
        }
        // The service unit file is downloaded and uploaded next to the archive, and its path is
        // later given to the service setup.
        if (!runDataTools.isFileExist(RunDataTools.Path.FILESERVICE, serviceFile)) {
            if (!runDataTools.downloadFile(serviceFile, RunDataTools.Path.FILESERVICE)) {
                BaseException.throwException(serviceFile + "下载失败");
            }
        }

        progressWin.add("上传安装包");
        serverUtil.getShell().put(RunDataTools.Path.FILESERVICE.get(file), path, file, null);
        serverUtil.getShell().put(RunDataTools.Path.FILESERVICE.get(serviceFile), path, serviceFile, null);

        progressWin.add("解压");
        // The archive is expected to unpack into a directory named by pack, which every later path
        // is built from.
        serverUtil.linux.execute(new String[]{
                "cd " + path,
                ShellCmd.uncompress(file),
                ShellCmd.rm(file)
        });

        progressWin.add("修改配置文件");
        String content = serverUtil.linux.execute(new String[]{
                "cat " + path + "/" + pack + "/bin/catalina.sh"
        });
        // Only the text between the quotes of a quoted "export JAVA_HOME=" line in catalina.sh is
        // replaced with java_home; an unquoted assignment is left alone.
        content = content.replaceAll("(?<=((\\n|^)\\s{0,100}export\\s{1,100}JAVA_HOME\\s{0,100}=\\s{0,100}\")).*(?=\")", java_home);
        serverUtil.file.echoToFile(path + "/" + pack + "/bin/catalina.sh", content);

        {
            // These unit-file keys point the service at the pid file and start and stop scripts
            // inside the unpacked directory; the map order keeps the keys in that order.
            Map<String, String> nameMap = new LinkedHashMap<>();
            nameMap.put("PIDFile", path + "/" + pack + "/tomcat.pid");
            nameMap.put("ExecStart", path + "/" + pack + "/bin/startup.sh");
            nameMap.put("ExecStop", path + "/" + pack + "/bin/shutdown.sh");
            serverUtil.config.editConfigFile(path + "/" + serviceFile, nameMap, false);
        }

        // Ports are added first and the firewall is reloaded last, so all three rules apply
        // together.
        progressWin.add("添加防火墙端口[8080,2100,10000-10500]");
        serverUtil.linux.execute(new String[]{
                ShellCmd.firewallAdd("8080"),
                ShellCmd.firewallAdd("2100"),
                ShellCmd.firewallAdd("10000-10500"),
                ShellCmd.firewallReload()
        });

        progressWin.add("设置开机自启");
        // The service is registered under the name "tomcat8" with the edited unit file before the
        // first start.
        serverUtil.service.setup("tomcat8", path + "/" + serviceFile);

        progressWin.add("启动服务");
        // The scripts are made executable before startup.sh runs, since the unpacked files may
        // lack the execute bit.
        serverUtil.linux.execute(new String[]{
                "cd " + path + "/" + pack + "/bin",
                "chmod 755 *.sh && ./startup.sh"
        });
    }

    /**
     * Fills and configures the given stage as a modal "system check" table and returns its rows;
     * the caller shows the stage and updates each row's status Text. The stage must not be shown
     * yet, since JavaFX forbids setting owner or modality afterwards.
     */
    public static ObservableList<Map<String, Object>> getSystemCheckStage(ServerUtil serverUtil, Map<String, String> typeMethodsMap, Stage stage) {
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());

        {
            Map<String, Object> headers = new LinkedHashMap<>();
            headers.put("检测项", new String[]{"330", "CENTER_LEFT"});
            headers.put("状态", 130);
            TableView<Map<String, Object>> systemCheckTable = JavaFxTools.getTableView(headers);

            //表格数据
            ObservableList<Map<String, Object>> showData = FXCollections.observableArrayList();
            // Each row holds display Text nodes plus its type and method string; rows with no
            // method show the plain type instead of a "checking" label.
            for (String type : typeMethodsMap.keySet()) {
                String methods = typeMethodsMap.get(type);

                Map<String, Object> map = new HashMap<>();
                Text labText = new Text(null == methods ? type : "正在检测" + type + "...");
                Text statusText = new Text("");
                map.put("检测项", labText);
                map.put("状态", statusText);
                map.put("type", type);
                map.put("method", methods);
                showData.add(map);
            }
            // The returned list is the table's own item list, so edits the caller makes to it show
            // in the table.
            systemCheckTable.setItems(showData);

            BorderPane border = new BorderPane();
            border.setCenter(systemCheckTable);
            border.setPadding(new Insets(5, 20, 20, 20));


            Scene scene = new Scene(border);
            stage.setHeight(400);
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setResizable(false);
            stage.setTitle("系统检测");
            stage.getIcons().add(new Image("/images/titleicon/cog.png"));
            stage.setScene(scene);
            // Closing is vetoed while any row after the first has a blank status or one containing
            // "正在" (in progress); otherwise the server session is closed along with the window.
            stage.setOnCloseRequest(e -> {
                int n = 0;
                for (Map<String, Object> data : systemCheckTable.getItems()) {
                    String status = ((Text) data.get("状态")).getText();
                    if (n > 0 && (StringUtil.isBlank(status) || status.contains("正在"))) {
                        JavaFxTools.fail("修复正在进行，无法退出，请等待处理完成", stage);
                        e.consume();
                        return;
                    }
                    n++;
                }
                serverUtil.close();
            });
            return showData;
        }
    }
}
