/*
 * Checks the center server for a different client package, asks whether to upgrade, and if so
 * downloads the new jar with a progress window and restarts through a generated startup.bat. check
 * runs checkVersion under a loading dialog. checkVersion stores the server response in the static
 * upGradeResult only when the versions differ, and check, upGrade and the download thread read it
 * afterwards. upGrade opens the window built by showWin. Its FileProgressMonitor is fed by
 * HttpUtil.downloadFile and drives both the progress bar and a once-a-second speed thread. Closing
 * the window asks before stopping the download, and a stopped download skips the restart.
 */
package com.lorrilio.faas.upgrade.client.apps.home.main.tools;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.utils.gson.deserialize.GsonTypeAdapter;
import com.lorrilio.faas.upgrade.client.utils.http.HttpUtil;
import com.lorrilio.faas.upgrade.client.utils.http.bean.upgrade.UpGradeResult;
import com.lorrilio.faas.upgrade.client.utils.http.file.FileProgressMonitor;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.http.v3.HttpPost;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpGradeUtils {
    private static Logger log = LoggerFactory.getLogger(UpGradeUtils.class);

    /**
     * Null means no upgrade is pending. checkVersion sets it, and each call to check resets it
     * first.
     */
    private static UpGradeResult upGradeResult;//检测更新接口返回数据

    /**
     * Returns true when an upgrade is started or the primary stage is closed. Returns false when
     * no upgrade is offered, when the properties resource is absent, or when the user declines and
     * the versions match. Reading upGradeResult after loading assumes checkVersion has completed
     * by then.
     */
    public static boolean check(){

        upGradeResult = null;
        JavaFxTools.loading("正在校验版本", null,() -> checkVersion());//检测更新

        if (null != upGradeResult) {
            boolean yes = JavaFxTools.confirm("检测到最新版本，是否立即升级？");

            if (yes) {
                upGrade();//执行更新
                return true;
            } else {
                // On decline, the server's "version" is compared with golden.build.version from
                // application-upgrade.properties. The lookbehind allows up to 50 whitespace
                // characters on each side of "=", so "golden.build.version = 2.3.1" yields
                // "2.3.1". A mismatch closes the primary stage.
                String version = String.valueOf(upGradeResult.getData().getBean().get("version"));

                byte[] bytes = FileUtil.readResourceFile("/application-upgrade.properties");

                if (null == bytes) {
                    return false;
                }
                String text = new String(bytes, StandardCharsets.UTF_8).trim();
                String localVersion = ServerUtil.matchStr(text, "(?<=(golden.build.version\\s{0,50}=\\s{0,50}))\\d+.\\d+.\\d+");
                if(!version.equals(localVersion)){
                    RunDataTools.getInstance().getPrimaryStage().close();//关闭窗口
                    return true;
                }
            }
        }
        return false;
    }


    /** 检测版本 **/
    private static void checkVersion() {
        // Compares the trimmed /version resource with the server's dateVersion using equals, so
        // any difference counts as an upgrade. A missing response, a failed result or a missing
        // /version is reported through BaseException.throwException.
        String centerUrl = AppProperty.getCenterUrl();//中心服务器地址
        centerUrl = String.format("%s/open/basesetup/runpack/getServerRunPackInfo.htm?packType=5", centerUrl);

        byte[] bytes = HttpPost.doGet(centerUrl);
        if (null == bytes) {
            BaseException.throwException("检查版本失败，请确认您的电脑已经连接互联网");
        }

        String json = new String(bytes, StandardCharsets.UTF_8);
        // The adapter is registered for Map<String, Object>, so GsonTypeAdapter builds the maps
        // inside the result instead of Gson's default mapping.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new GsonTypeAdapter()).create();
        UpGradeResult result = gson.fromJson(json, new TypeToken<UpGradeResult>() {}.getType());

        if (result.isFail()) {
            BaseException.throwException(result.getMessage());
        }

        bytes = FileUtil.readResourceFile("/version");
        if (null == bytes) {
            BaseException.throwException("版本文件[{}]不存在或为空", "/version");
        }
        String localVersion = new String(bytes, StandardCharsets.UTF_8).trim();
        String remoteVersion = String.valueOf(result.getData().getBean().get("dateVersion"));// 远程版本

        // Deletes every gusen-upgrader*.jar in the working directory on each check, before the
        // version comparison and whatever its outcome.
        String dir = System.getProperty("user.dir");//工作目录
        File dirFile = new File(dir);
        for (File file : dirFile.listFiles()) {
            String name = file.getName();
            if (name.startsWith("gusen-upgrader") && name.endsWith(".jar")) {
                file.delete();
            }
        }

        log.info("本地版本[" + localVersion + "]远程版本[" + remoteVersion + "]");

        //比较版本信息
        boolean same = localVersion.equals(remoteVersion);
        upGradeResult = same ? null : result;
    }


    /** 升级 **/
    private static void upGrade() {
        // fileLength may carry thousands separators, so commas are stripped. "1,234,567" becomes
        // 1234567, the total used for percentages and time estimates.
        String fileLengthText = upGradeResult.getData().getBean().get("fileLength").toString();
        long fileLength = Long.valueOf(fileLengthText.replace(",", ""));//升级包总大小

        // The window is built on the calling thread, while the download runs on a new thread. UI
        // changes from that thread go through Platform.runLater.
        FileProgressMonitor monitor = showWin(fileLength);//弹出窗口


        new Thread(() -> {
            try {
                String fileUrl = upGradeResult.getData().getFileUrl();
                String filePath = String.valueOf(upGradeResult.getData().getBean().get("filePath"));
                if (StringUtil.isBlankOne(fileUrl, filePath)) {
                    BaseException.throwException("无法获取升级包信息");
                }
                // name is the part of filePath after the last "/". Resolving it under the working
                // directory and requiring its canonical parent to be that directory rejects names
                // such as ".." or ones that would place the jar elsewhere.
                String name = StringUtil.substringAfterLast(filePath, "/").trim();


                String dir = System.getProperty("user.dir");//工作目录
                File packFile = new File(dir, name).getCanonicalFile();
                if (StringUtil.isBlankOne(name) || !new File(dir).getCanonicalFile().equals(packFile.getParentFile())) {
                    BaseException.throwException("无法获取升级包信息");
                }
                //下载升级包
                HttpUtil.downloadFile(fileUrl + filePath, dir + "/" + name, monitor);

                // startup.bat is rewritten to launch the downloaded jar with the bundled jre.
                String batPath = dir + "/startup.bat";
                String jarName = "\"./jre/bin/java\" -jar " + name;//启动命令
                FileUtil.saveFile(batPath, jarName.getBytes());

                if (!monitor.isStop()) {
                    log.info("升级成功，当前版本jar包：{}", name);
                    Platform.runLater(() -> {
                        try {
                            // The new version is started before the primary stage closes. If exec
                            // fails, the window stays open and the error is shown.
                            Runtime.getRuntime().exec(new String[]{batPath});
                            RunDataTools.getInstance().getPrimaryStage().close();//关闭窗口
                        } catch (IOException e) {
                            log.error("启动新版本失败", e);
                            JavaFxTools.fail("升级失败：" + StringUtil.cut(e.getMessage(), 100));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();

                Platform.runLater(() -> {
                    // Shows the failure with its message shortened by StringUtil.cut to 100.
                    JavaFxTools.fail("升级失败：" + StringUtil.cut(e.getMessage(), 100));
                });
            }
        }).start();
    }


    /** 弹出显示升级包下载进度 **/
    private static FileProgressMonitor showWin(long totalSize) {
        // Builds and shows the progress window and returns the monitor that HttpUtil.downloadFile
        // reports to.
        HBox progressBox = new HBox();
        ProgressBar progressBar = new ProgressBar();
        progressBar.setMinHeight(25);
        progressBar.setPrefWidth(300);
        Label process = new Label("0%");
        process.setPadding(new Insets(2, 0, 0, 10));
        process.setFont(new Font(14));
        process.setPrefWidth(45);
        progressBox.getChildren().addAll(progressBar, process);

        VBox vBox = new VBox();
        Text text = new Text();
        text.setFont(new Font(12));
        vBox.setSpacing(10);
        vBox.getChildren().addAll(progressBox, text);

        AnchorPane pane = new AnchorPane(vBox);
        AnchorPane.setLeftAnchor(vBox, 10D);
        AnchorPane.setTopAnchor(vBox, 10D);
        AnchorPane.setBottomAnchor(vBox, 15D);

        Stage stage = JavaFxTools.getStage(pane, "正在升级", null, false);
        stage.show();

        // list collects the chunk sizes reported since the last speed tick. It is a Vector because
        // the download thread adds to it while the speed thread reads and clears it. count is a
        // one-element array so the anonymous class can update the downloaded total.
        List<Long> list = new Vector<>();
        long[] count = {0L};
        FileProgressMonitor monitor = new FileProgressMonitor() {
            @Override
            public void whenAdd(long size) {
                list.add(size);
                count[0] = getSize();
                // Fraction done, from the monitor's running total: 5,000,000 of 20,000,000 bytes
                // gives 0.25, shown as "25%".
                Double d = Double.valueOf(getSize()) / Double.valueOf(totalSize);

                Platform.runLater(() -> {
                    progressBar.setProgress(d);
                    process.setText(Math.round(d * 100) + "%");
                });
            }

            @Override
            public void whenOver() {
                // The window closes on the FX thread once the monitor reports the download over.
                Platform.runLater(() -> stage.close());
            }
        };

        // Once a second, sums the chunks received since the previous tick as bytes per second.
        // Remaining seconds are (total − downloaded) / speed + 1, with a speed of 0 treated as 1.
        // For example, 15,000,000 bytes left at 1,000,000 B/s gives 16, shown as "16s"; 150
        // seconds shows as "2m" by integer division. The loop ends once the monitor is over.
        new Thread(() -> {//显示下载速度
            while (!monitor.isOver()) {
                long speed = 0L;
                for (int i = 0; i < list.size(); i++) {
                    speed += list.get(i);
                }
                String speed2 = RunDataTools.byteFormate(speed) + "/s";

                long time = (totalSize - count[0]) / (speed == 0 ? 1 : speed) + 1;
                String time2;
                if (time <= 60) {
                    time2 = time + "s";
                } else {
                    time2 = (time / 60) + "m";
                }

                //更新显示文本
                Platform.runLater(() -> text.setText("下载速度 " + speed2 + "，预计剩余时间 " + time2));
                try {
                    list.clear();
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
        }).start();




        // While the download runs, closing asks for confirmation. Declining consumes the event so
        // the window stays open; confirming stops the monitor, which makes upGrade skip the
        // restart. After completion the window closes without asking.
        stage.setOnCloseRequest(event -> {
            if (!monitor.isOver() && !JavaFxTools.confirm("是否取消升级？", stage)) {
                event.consume();
            } else {
                if (!monitor.isOver()) {
                    monitor.stop();//停止下载
                }
            }
        });
        return monitor;
    }

}
