/*
 * Builds the server setup dialog and runs maintenance jobs on a remote server through the
 * connection stored in serverUtil. openSetupPane or systemCheck(ServerUtil) must run first,
 * because they store the connection and load the library config that every job reads. Setup
 * buttons and the check window's repair links both call job methods by name through reflection
 * with the signature (ProgressWin, Stage). With a null ProgressWin a job runs on its own: it asks
 * for confirmation, opens its own progress window and closes the connection when that window
 * closes. With a given ProgressWin it reports into that window, skips most prompts, and the check
 * window closes the connection.
 */
package com.lorrilio.faas.upgrade.client.apps.service.setup.action;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.action.RpmAction;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.utils.RpmUtil;
import com.lorrilio.faas.upgrade.client.apps.service.setup.utils.SetupUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.lib.CnFontsConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.NtpConfig;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.TilePane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.springframework.stereotype.Controller;

/**
 * 系统设置界面控制类
 */
@Controller
public class SetupAction {

    /**
     * Remote connection used by every job; each call to initInfo replaces it.
     */
    private ServerUtil serverUtil;

    private RunDataTools runDataTools;

    /**
     * Library config loaded once in initInfo and read by the JDK, font and NTP jobs; installFile
     * loads its own copy instead.
     */
    private LibConfig libConfig;

    /**
     * Stores the connection and loads the library config, throwing through BaseException when the
     * config cannot be loaded, so no job ever sees a null libConfig.
     */
    private void initInfo(ServerUtil server) {
        this.serverUtil = server;
        this.runDataTools = RunDataTools.getInstance();
        libConfig = runDataTools.loadLibConfig();
        if (null == libConfig) {
            BaseException.throwException("加载配置文件失败！");
        }
    }

    /**
     * Entry point for running only the system check; the null arguments make no difference because
     * the check method does not read them.
     */
    public void systemCheck(ServerUtil server) {
        initInfo(server);
        systemCheck(null, null);
    }

    /**
     * Opens the modal setup window with a tab of grouped job buttons and a tab for RPM packages,
     * all sharing the given connection.
     */
    public void openSetupPane(ServerUtil server) {

        initInfo(server);

        // 服务配置窗口
        Stage setupStage = new Stage();

        // 服务管理部分，按组别以TitledPane展示，组内按钮以TilePane布局
        GridPane serviceGrid = new GridPane();
        serviceGrid.setVgap(4);
        serviceGrid.setPadding(new Insets(5, 10, 5, 10));

        // 组别
        ArrayList<String[]> groupList = new ArrayList<>();
        // Group rows hold id, title and icon path; the id at index 0 is matched against each
        // button row's index 0 to decide which group a button belongs to.
        groupList.add(new String[]{"0", "必备工具", "/images/server/toolbox_16.png"});
        groupList.add(new String[]{"1", "安装服务", "/images/server/server_lightning_16.png"});
        groupList.add(new String[]{"2", "其他设置", "/images/server/setting_tools_16.png"});

        // 按钮：组别、名称、执行方法、图标
        ArrayList<String[]> btnList = new ArrayList<>();
        // Button rows hold group id, label, the name of a public SetupAction method taking
        // (ProgressWin, Stage), and icon; renaming a job method without updating its row makes the
        // button fail at runtime.
        btnList.add(new String[]{"0", "系统优化", "systemCheck", "/images/server/global_telecom.png"});
        btnList.add(new String[]{"0", "中文字体", "installCnFont", "/images/server/document_font_wizard.png"});
        btnList.add(new String[]{"0", "服务重启", "restart", "/images/server/server_connect.png"});
        btnList.add(new String[]{"1", "安装JDK", "installJdk", "/images/server/jdk_icon.png"});
        btnList.add(new String[]{"1", "安装时间服务（NTP）", "installNtp", "/images/server/time.png"});
        btnList.add(new String[]{"1", "安装文件服务", "installFile", "/images/server/file_manager.png"});
        btnList.add(new String[]{"2", "调整文件数限制", "editNofile", "/images/server/numeric_stepper.png"});
        btnList.add(new String[]{"2", "优化服务器网络配置", "setupTcp", "/images/server/network_adapter.png"});
        btnList.add(new String[]{"2", "关闭SELinux", "closeSeLinux", "/images/server/set_security_question.png"});

        // The loop index g is also the grid row, so groups appear top to bottom in list order.
        for (int g = 0; g < groupList.size(); g++) {
            String[] group = groupList.get(g);
            String groupId = group[0];
            String groupName = group[1];
            String groupIcon = group[2];

            // 标题面板
            TitledPane titledPane = new TitledPane();
            titledPane.setText(groupName);
            // 设置图标
            if (StringUtil.isNotBlank(groupIcon)) {
                Image groupImage = new Image(groupIcon);
                ImageView groupView = new ImageView(groupImage);
                titledPane.setGraphic(groupView);
            }

            TilePane tilePane = new TilePane();
            tilePane.setVgap(10);
            tilePane.setHgap(10);

            for (String[] btn : btnList) {
                String btnGroup = btn[0];
                // Buttons whose group field is not this group's id are skipped here and placed
                // when their own group is built.
                if (groupId != btnGroup) continue;

                String btnText = btn[1];
                String btnMethod = btn[2];
                String btnIcon = btn[3];

                Button button = new Button(btnText);
                // 设置图标
                if (StringUtil.isNotBlank(btnIcon)) {
                    Image btnImage = new Image(btnIcon);
                    ImageView btnView = new ImageView(btnImage);
                    button.setGraphic(btnView);
                }
                button.setCursor(Cursor.HAND);
                // 左对齐
                button.setAlignment(Pos.CENTER_LEFT);
                button.setMinHeight(40);
                button.setMaxHeight(40);
                button.setMinWidth(150);
                button.setMaxWidth(150);

                // 背景
                BackgroundFill bgFill = new BackgroundFill(null, new CornerRadii(10), new Insets(5));
                // 边框
                BorderStroke border = new BorderStroke(Paint.valueOf("#a1a3a6"),
                        BorderStrokeStyle.DASHED,
                        new CornerRadii(10), new BorderWidths(1));
                button.setBackground(new Background(bgFill));
                button.setBorder(new Border(border));
                // Rebuilds the border on every hover change: grey dashed by default, red dashed
                // while the pointer is over the button.
                button.hoverProperty().addListener(new ChangeListener<Boolean>() {
                    @Override
                    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                        // 边框，鼠标悬停时为红色
                        BorderStroke stroke = new BorderStroke(Paint.valueOf("#a1a3a6"),
                                BorderStrokeStyle.DASHED,
                                new CornerRadii(10), new BorderWidths(1));
                        if (newValue) {
                            stroke = new BorderStroke(Paint.valueOf("red"),
                                    BorderStrokeStyle.DASHED,
                                    new CornerRadii(10), new BorderWidths(1));
                        }
                        button.setBorder(new Border(stroke));
                    }
                });
                button.setOnAction(event -> {
                    Method method = null;
                    try {
                        // The setup window closes before the job runs, so a job's own dialogs are
                        // not stacked over it.
                        setupStage.close();
                        method = SetupAction.class.getMethod(btnMethod, ProgressWin.class, Stage.class);
                        // Null progress window and stage select standalone mode, in which the job
                        // asks for confirmation and manages the connection itself.
                        method.invoke(this, null, null);
                    } catch (Exception e) {
                        // A reflection failure or an exception thrown by the job closes the
                        // connection and the window, then shows the message.
                        server.close();
                        setupStage.close();
                        e.printStackTrace();
                        JavaFxTools.fail("操作失败：" + e.getMessage());
                    }
                });
                tilePane.getChildren().add(button);
            }
            titledPane.setContent(tilePane);
            serviceGrid.add(titledPane, 0, g);
        }

        // RPM包管理面板
        Node rpmPane = RpmAction.installRpm(server, setupStage);

        // 使用tab控制
        TabPane tabPane = new TabPane();
        tabPane.getTabs().add(new Tab("  服务管理  ", serviceGrid));
        tabPane.getTabs().add(new Tab(" RPM包管理 ", rpmPane));
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);

        Scene scene = new Scene(tabPane);
        setupStage.setScene(scene);
        setupStage.setWidth(550);
        setupStage.setHeight(380);
        // Application-modal and owned by the primary stage, so the main window is blocked until
        // this one closes.
        setupStage.initModality(Modality.APPLICATION_MODAL);
        setupStage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        setupStage.setResizable(false);
        setupStage.setTitle("服务配置");
        setupStage.getIcons().add(new Image("/images/titleicon/cog.png"));
        setupStage.show();
    }

    /**
     * 系统检测，入口
     */
    public void systemCheck(ProgressWin progressWin, Stage stage) {
        // 检测项及对应的修复方法
        Map<String, String> map = new LinkedHashMap<>();
        // LinkedHashMap keeps rows in insertion order; this first entry has a null repair method,
        // so the check loop skips it as a header row.
        map.put("系统检测开始...", null);
        // Keys are check types matched in the loop below; values are names of the repair methods
        // invoked when the user clicks a failed row.
        map.put("JDK", "installJdk");
        map.put("NTP", "installNtp");
        map.put("文件打开数限制", "editNofile");
        map.put("TCP", "setupTcp");
        map.put("SELinux", "closeSeLinux");
        map.put("中文字体", "installCnFont");

        Stage checkStage = new Stage();

        ObservableList<Map<String, Object>> list = SetupUtil.getSystemCheckStage(serverUtil, map, checkStage);
        checkStage.setOnCloseRequest(event -> {
            for (Map<String, Object> item : list) {
                Text status = ((Text) item.get("状态"));
                if (status.getText().contains("正在修复")) {
                    JavaFxTools.fail("修复正在进行，无法退出，请等待处理完成", checkStage);
                    event.consume();
                    return;
                }
            }
            serverUtil.close();
        });
        checkStage.show();

        // Checks run on a separate thread because each one runs remote commands; every text change
        // goes back to the FX thread through Platform.runLater.
        new Thread(() -> {
            for (Map<String, Object> row : list) {
                if (row.get("method") == null) {
                    continue;
                }
                Text itemText = ((Text) row.get("检测项"));
                Text statusText = ((Text) row.get("状态"));
                String methodName = row.get("method").toString();
                String type = row.get("type").toString();
                boolean result = true;
                if ("JDK".equals(type)) {
                    // A null version counts as not installed and a version starting with openjdk
                    // counts as needing reinstall; any other value passes.
                    String jdkVersion = serverUtil.java.getJdkVersion();
                    if (null == jdkVersion || jdkVersion.startsWith("openjdk")) {
                        result = false;
                        if (null == jdkVersion) {
                            setTextLater(itemText, "JDK未安装");
                        } else if (jdkVersion.startsWith("openjdk")) {
                            setTextLater(itemText, "已安装openjdk，版本为" + jdkVersion + "，需重新安装");
                        }
                    } else {
                        setTextLater(itemText, "JDK版本为" + jdkVersion);
                    }
                } else if ("NTP".equals(type)) {
                    if (serverUtil.linux.isInstallRpm("ntp")) {
                        setTextLater(itemText, "NTP服务已安装");
                    } else {
                        result = false;
                        setTextLater(itemText, "NTP服务未安装");
                    }
                } else if ("文件打开数限制".equals(type)) {
                    int nofile = serverUtil.system.getNofile();
                    // Only exactly 65535 passes; a negative value is shown as not set, and any
                    // other value is shown with its number, e.g. 1024 gives the 'not maximum
                    // [1024]' text.
                    if (nofile == 65535) {
                        setTextLater(itemText, "文件数限制已是最大[65535]");
                    } else {
                        result = false;
                        if (nofile < 0) {
                            setTextLater(itemText, "文件数限制未设置");
                        } else {
                            setTextLater(itemText, "文件数限制非最大[" + nofile + "]");
                        }
                    }
                } else if ("TCP".equals(type)) {
                    if (!serverUtil.system.needSetupTcp()) {
                        setTextLater(itemText, "TCP配置正常");
                    } else {
                        result = false;
                        setTextLater(itemText, "TCP配置需优化");
                    }
                } else if ("SELinux".equals(type)) {
                    if (!serverUtil.linux.selinuxState()) {
                        setTextLater(itemText, "SELinux已关闭");
                    } else {
                        result = false;
                        setTextLater(itemText, "SELinux未关闭");
                    }
                } else if ("中文字体".equals(type)) {
                    // The font check needs the fontconfig package for fc-list; a blank fc-list
                    // result for the zh language means no Chinese font, and a command error also
                    // marks the row failed.
                    if (!serverUtil.linux.isInstallRpm("fontconfig")) {
                        result = false;
                        setTextLater(itemText, "字体命令包未安装");
                    } else {
                        try {
                            String fontList = serverUtil.linux.execute(new String[]{"fc-list :lang=zh"});
                            if (StringUtil.isBlank(fontList)) {
                                result = false;
                                setTextLater(itemText, "未检测到中文字体");
                            } else {
                                setTextLater(itemText, "中文字体已安装");
                            }
                        } catch (Exception e) {
                            result = false;
                            setTextLater(itemText, "检测中文字体失败");
                        }
                    }
                }

                // Copied into a final local because result is reassigned above and the lambda
                // needs an effectively final value.
                boolean ok = result;
                Platform.runLater(() -> {
                    if (ok) {
                        statusText.setText("正常");
                    } else {
                        statusText.setText("修复");
                        statusText.setFill(Color.BLUE);
                        statusText.setCursor(Cursor.HAND);
                        // A failed row becomes a one-shot link: the handler, hand cursor and blue
                        // colour are removed on the first click, so one repair cannot be started
                        // twice.
                        statusText.setOnMouseClicked(event -> {

                            statusText.setFill(Color.BLACK);
                            statusText.setCursor(null);
                            statusText.setOnMouseClicked(null);
                            statusText.setText("正在修复");

                            // Repair window that writes progress into the row instead of opening a
                            // dialog; whenAdd shows each step and whenOver sets the final status
                            // and message.
                            ProgressWin repairWin = new ProgressWin() {
                                @Override
                                public void whenAdd(String state) {
                                    itemText.setText("正在修复" + type + "：" + state);
                                }

                                @Override
                                public void whenOver() {
                                    if (isFail()) {
                                        System.out.println(this);
                                        statusText.setText("修复失败");
                                        itemText.setText("修复" + type + "失败：" + getFailMsg());
                                    } else {
                                        statusText.setText("修复成功");
                                        itemText.setText("修复" + type + "完成");
                                    }
                                }
                            };
                            try {
                                // 反射调用对应的修复方法
                                Method repairMethod = SetupAction.class.getMethod(methodName, ProgressWin.class, Stage.class);
                                // Here this is the SetupAction, since lambdas do not rebind it;
                                // the check stage is passed so error dialogs open over it.
                                repairMethod.invoke(this, repairWin, checkStage);
                                // A repair method that returns early, for example because the item
                                // is already fine, never starts the window, so it is marked failed
                                // to leave the row in a final state.
                                if (!repairWin.isStart()) {
                                    repairWin.fail(null);
                                }
                            } catch (Exception e) {
                                repairWin.fail(e.getMessage());
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Lets the background check thread update a Text node on the FX thread.
     */
    private static void setTextLater(Text text, String value) {
        Platform.runLater(() -> text.setText(value));
    }

    // 获取ProgressWin 实例，重写afterClose
    private ProgressWin getProgressWin(ProgressWin progressWin, String title, String tempPath) {
        // In check mode the given window is started and reused, and its isStart flag later tells
        // systemCheck that the job began.
        if (null != progressWin) {
            progressWin.start();
            return progressWin;
        }
        // In standalone mode closing the progress window deletes the remote temp path, if any, and
        // closes the connection, so jobs given this window must not close it themselves.
        progressWin = new ProgressWin() {
            @Override
            public void afterClose() {
                // 删除临时文件
                if (StringUtil.isNotBlank(tempPath)) {
                    serverUtil.file.deleteFile(tempPath);
                }
                serverUtil.close();
            }
        };
        progressWin.show(title, null);
        return progressWin;
    }

    /**
     * 服务重启
     *
     */
    public void restart(ProgressWin progressWin, Stage stage) {

        // Declining closes the connection, since no other window will release it.
        if (!JavaFxTools.confirm("是否确定重启当前服务 ？")) {
            serverUtil.close();
            return;
        }
        JavaFxTools.loading("正在重启服务", null,
                () -> {
                    try {
                        serverUtil.linux.restart();
                        Platform.runLater(() -> JavaFxTools.info("服务重启成功"));
                    } catch (Exception e) {
                        Platform.runLater(() -> JavaFxTools.error("服务重启失败"));
                    } finally {
                        // Runs whether the restart succeeds or fails, so the connection is always
                        // released.
                        serverUtil.close();
                    }
                });
    }

    /**
     * 安装JDK
     *
     */
    public void installJdk(ProgressWin progressWin, Stage stage) {
        // 先判断是否已经安装
        String jdkVersion = serverUtil.java.getJdkVersion();
        // A null version skips every prompt and installs straight away; a non-openjdk JDK is
        // refused; an openjdk install is replaced after two confirmations in standalone mode.
        if (null != jdkVersion) {
            if (!jdkVersion.startsWith("openjdk")) {
                // Only standalone mode closes the connection here; in check mode the check window
                // owns it.
                if (null == progressWin) {
                    serverUtil.close();
                }
                JavaFxTools.fail("此服务已安装JDK，版本为" + jdkVersion + "，请不要重复操作", stage);
                return;
            }
            if (null == progressWin && !JavaFxTools.confirm("此服务已安装openjdk，版本为" + jdkVersion + ",是否卸载并重新安装？")) {
                serverUtil.close();
                return;
            }
            if (null == progressWin && !JavaFxTools.confirm("是否确定安装JDK?")) {
                serverUtil.close();
                return;
            }
        }

        ProgressWin jdkWin = getProgressWin(progressWin, "安装JDK", null);

        new Thread(() -> {
            try {
                SetupUtil.installJdk(serverUtil, libConfig, jdkWin);
                jdkWin.success("安装JDK完成");
            } catch (Exception e) {
                e.printStackTrace();
                jdkWin.fail(e.getMessage());
            }
        }).start();
    }

    /**
     * 安装中文字体
     *
     */
    public void installCnFont(ProgressWin progressWin, Stage stage) {
        try {
            // 先判断是否已经安装
            if (!serverUtil.linux.isInstallRpm("fontconfig")) {
                // 安装命令
                RpmUtil.installRpm("fontconfig", serverUtil);
            }

            // 再判断是否已安装字体
            String fontList = serverUtil.linux.execute(new String[]{"fc-list :lang=zh"});
            if (StringUtil.isNotBlank(fontList)) {
                // Throws to stop the job, so an existing font install is reported through the
                // outer catch.
                BaseException.throwException("中文字体已安装，请不要重复操作");
            }

            // 按系统架构和版本获取字体配置
            ServerArchAndOs archAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();
            CnFontsConfig cnFontsConfig = ConfigUtils.getConfig(libConfig.getCnFonts(), archAndOs);
            if (null == cnFontsConfig) {
                BaseException.throwException("不支持的架构或系统版本");
            }

            ProgressWin fontWin = getProgressWin(progressWin, "安装中文字体", null);
            new Thread(() -> {
                try {
                    String destDir = "/usr/share/fonts/zh_CN";
                    String confFile = "/etc/fonts/fonts.conf";
                    fontWin.add("创建目录[" + destDir + "]");
                    // Creates the font directory and opens its permissions to 755 before the
                    // archive is uploaded into it.
                    serverUtil.linux.execute(new String[]{ShellCmd.mkdir(destDir), "chmod -R 755 " + destDir});
                    // 下载字体包
                    fontWin.add("下载字体包");
                    // The archive is first downloaded to the local CNFONTS path, then uploaded
                    // from that path to the server.
                    if (!runDataTools.downloadFile(cnFontsConfig.getFile(), RunDataTools.Path.CNFONTS)) {
                        BaseException.throwException("下载失败");
                    }
                    fontWin.add("上传字体包");
                    serverUtil.getShell().put(RunDataTools.Path.CNFONTS.get(cnFontsConfig.getFile()), destDir, cnFontsConfig.getFile(), null);
                    // Unpacks the archive inside the font directory and removes it; the cd must
                    // come first in the same command list for the relative file name to resolve.
                    serverUtil.linux.execute(new String[]{
                            "cd " + destDir,
                            ShellCmd.uncompress(cnFontsConfig.getFile()),
                            ShellCmd.rm(cnFontsConfig.getFile())});
                    serverUtil.linux.execute(new String[]{"ttmkfdir -e /usr/share/X11/fonts/encodings/encodings.dir"});
                    // 在fonts.conf中/usr/share/fonts目录之后加入字体目录
                    String confText = serverUtil.file.cat(confFile);
                    // The lookbehind matches the position after '/usr/share/fonts' followed by up
                    // to 50 whitespace characters and '</dir>'; Java lookbehind needs a bounded
                    // length, hence {0,50}. For example '<dir>/usr/share/fonts</dir>' becomes
                    // '<dir>/usr/share/fonts</dir><dir>/usr/share/fonts/zh_CN</dir>'.
                    confText = confText.replaceAll("(?<=(/usr/share/fonts\\s{0,50}</dir>))", "<dir>" + destDir + "</dir>");
                    serverUtil.file.echoToFile(confFile, confText);
                    // Rebuilds the font cache so the new directory takes effect.
                    serverUtil.linux.execute(new String[]{"fc-cache"});
                    fontWin.success("安装完成");
                } catch (Exception e) {
                    e.printStackTrace();
                    fontWin.fail(e.getMessage());
                }
            }).start();
        } catch (Exception e) {
            if (null == progressWin) {
                serverUtil.close();
            }
            JavaFxTools.fail(e.getMessage(), stage);
            return;
        }
    }


    /**
     * 安装NTP
     *
     */
    public void installNtp(ProgressWin progressWin, Stage stage) {

        // Network and existing-install prompts appear only in standalone mode; declining either
        // closes the connection.
        if (null == progressWin && !serverUtil.linux.isConnectNetwork() && !JavaFxTools.confirm("此服务无法连接外网，可能会安装失败，是否继续安装？")) {
            serverUtil.close();
            return;
        }

        if (null == progressWin && serverUtil.linux.isInstallRpm("ntp") && !JavaFxTools.confirm("此服务已安装NTP，是否重新安装？")) {
            serverUtil.close();
            return;
        }

        try {

            // 获取系统架构和版本：
            ServerArchAndOs archAndOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();
            // NTP config is chosen by architecture and OS version; no match throws into the outer
            // catch.
            NtpConfig ntpConfig = ConfigUtils.getConfig(libConfig.getNtp(), archAndOs);
            if (null == ntpConfig) {
                BaseException.throwException("不支持的架构或系统版本");
            }

            // 选择节点
            String serviceIp = ntpConfig.getServiceIp();
            // The master config file is the default, replaced by the client file when the first
            // setting is blank.
            String configFile = ntpConfig.getMasterFile();

            // 返回null表示取消设置
            String[] ntpSettings = SetupUtil.ntpSetting(serviceIp, serverUtil);
            // A null result means the user cancelled the NTP settings dialog, so nothing is
            // stopped or installed and, outside the check window, the connection is released.
            if (null == ntpSettings) {
                if (null == progressWin) {
                    serverUtil.close();
                }
                return;
            }

            // 先停止NTP服务
            serverUtil.linux.exeshell(new String[]{ShellCmd.systemctlStop("ntpd")});

            // 第一项为空时，使用客户端配置文件
            if (StringUtil.isBlank(ntpSettings[0])) {
                configFile = ntpConfig.getClientFile();
            }

            // 存放上传下载文件目录
            String tempPath = runDataTools.getServerTempPath("ntp");

            Map<String, String> map = new HashMap<>();
            // Settings index 1 is the config text and index 2 the update IP, passed under these
            // keys to SetupUtil.installNtp.
            map.put("configStr", ntpSettings[1]);
            map.put("updateIp", ntpSettings[2]);
            map.put("config", configFile);
            map.put("remotePath", tempPath);

            ProgressWin ntpWin = getProgressWin(progressWin, "安装NTP", tempPath);

            new Thread(() -> {
                try {
                    SetupUtil.installNtp(serverUtil, libConfig, map, ntpWin);
                    ntpWin.success("安装NTP完成");
                } catch (Exception e) {
                    e.printStackTrace();
                    ntpWin.fail(e.getMessage());
                }
            }).start();

        } catch (Exception e) {
            if (null == progressWin) {
                serverUtil.close();
            }
            JavaFxTools.fail(e.getMessage(), stage);
            return;
        }
    }

    /**
     * 安装文件服务
     *
     */
    public void installFile(ProgressWin progressWin, Stage stage) {
        String fileService = "tomcat8";
        // A non-null result from isStarted is read as already installed; both prompts appear even
        // in check mode.
        if (null != serverUtil.service.isStarted(fileService)) {
            if (!JavaFxTools.confirm("此服务已安装文件服务，是否重新安装？")) {
                serverUtil.close();
                return;
            }
        } else {
            if (!JavaFxTools.confirm("是否确定安装文件服务?")) {
                serverUtil.close();
                return;
            }
        }

        // 加载配置
        LibConfig currentLibConfig = runDataTools.loadLibConfig();
        if (null == currentLibConfig) {
            serverUtil.close();
            JavaFxTools.fail("加载配置文件失败！", stage);
            return;
        }

        // JAVA_HOME is read from the server and passed to the installer; if it is missing the job
        // stops before anything is stopped or uploaded.
        String javaHome = serverUtil.file.getSysProperty("$JAVA_HOME");
        if (null == javaHome) {
            serverUtil.close();
            JavaFxTools.fail("检测依赖失败，无法获取环境变量JAVA_HOME", stage);
            return;
        }

        // 选择目录
        String fileServicePath = JavaFxTools.getServerPath(serverUtil, 5, "fileService");
        if (StringUtil.isBlank(fileServicePath)) {
            serverUtil.close();
            return;
        }

        // 停止服务
        serverUtil.linux.exeshell(new String[]{ShellCmd.systemctlStop(fileService)});

        ProgressWin fileWin = getProgressWin(progressWin, "安装文件服务", null);
        new Thread(() -> {
            try {
                SetupUtil.installFile(serverUtil, currentLibConfig, fileServicePath, javaHome, fileWin);
                fileWin.success("安装文件服务完成");
            } catch (Exception e) {
                e.printStackTrace();
                fileWin.fail(e.getMessage());
            }
        }).start();
    }

    /**
     * 修改文件打开数量限制，设置为最大65535
     *
     */
    public void editNofile(ProgressWin progressWin, Stage stage) {
        if (null == progressWin && !JavaFxTools.confirm("是否确定调整文件打开数量限制到最大[65535] ?")) {
            serverUtil.close();
            return;
        }

        // The same value the check treats as the maximum, so a successful run makes that check
        // pass.
        int nofileLimit = 65535;

        ProgressWin nofileWin = getProgressWin(progressWin, "修改文件打开数量限制", null);
        new Thread(() -> {
            try {
                nofileWin.add("修改配置文件");
                serverUtil.file.editNofile(nofileLimit, true);
                nofileWin.success("修改文件打开数量限制完成");
            } catch (Exception e) {
                e.printStackTrace();
                nofileWin.fail(e.getMessage());
            }
        }).start();
    }

    /**
     * Tcp配置优化，修改/etc/sysctl.conf并立即生效
     *
     */
    public void setupTcp(ProgressWin progressWin, Stage stage) {
        if (null == progressWin && !JavaFxTools.confirm("是否确定优化操作系统的TCP网络配置 ?")) {
            serverUtil.close();
            return;
        }

        ProgressWin tcpWin = getProgressWin(progressWin, "优化TCP网络配置", null);
        new Thread(() -> {
            try {
                tcpWin.add("修改配置文件[/etc/sysctl.conf]");
                // LinkedHashMap keeps these keys in this order when they are written to
                // /etc/sysctl.conf.
                Map<String, String> map = new LinkedHashMap<>();
                map.put("net.ipv4.tcp_max_tw_buckets", "10000");
                map.put("net.ipv4.tcp_tw_reuse", "1");
                map.put("net.ipv4.tcp_tw_recycle", "1");

                serverUtil.config.editConfigFile("/etc/sysctl.conf", map, true);
                tcpWin.add("设置立即生效");
                // sysctl -p reloads /etc/sysctl.conf so the new values apply without a reboot.
                serverUtil.linux.execute(new String[]{"sysctl -p"});
                tcpWin.success("优化TCP网络配置完成");
            } catch (Exception e) {
                e.printStackTrace();
                tcpWin.fail(e.getMessage());
            }
        }).start();
    }

    /**
     * 关闭seLinux
     *
     */
    public void closeSeLinux(ProgressWin progressWin, Stage stage) {
        if (null == progressWin && !JavaFxTools.confirm("是否确定关闭SeLinux ?")) {
            serverUtil.close();
            return;
        }

        ProgressWin seLinuxWin = getProgressWin(progressWin, "关闭SeLinux", null);
        new Thread(() -> {
            try {
                seLinuxWin.add("校验配置文件");
                // A true result adds the note that the service must be restarted for the change to
                // take effect; false adds only the note that SELinux is already off.
                boolean closed = serverUtil.linux.closeSelinux();
                if (closed) {
                    seLinuxWin.addNoTime("SeLinux已关闭，需重启服务生效");
                } else {
                    seLinuxWin.addNoTime("SeLinux已关闭");
                }
                seLinuxWin.success("关闭SeLinux完成");
            } catch (Exception e) {
                e.printStackTrace();
                seLinuxWin.fail(e.getMessage());
            }
        }).start();
    }
}
