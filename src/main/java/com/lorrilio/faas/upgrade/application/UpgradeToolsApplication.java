/*
 * Starts the JavaFX upgrade tool and guards its main window against being closed carelessly. The
 * launcher is handed the main view and a splash screen. start keeps the primary stage and host
 * services in the shared RunDataTools singleton, then installs a close-request handler. That
 * handler asks the user whether to save, discard or stay. Only when saving succeeds, or the user
 * discards, does it shut down MainAction and end the process.
 */
package com.lorrilio.faas.upgrade.application;

import com.lorrilio.faas.upgrade.client.apps.home.main.action.MainAction;
import com.lorrilio.faas.upgrade.client.apps.home.main.views.MainView;
import com.lorrilio.faas.upgrade.client.base.application.BaseStartApplication;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.splash.StartSplashScreen;
import com.lorrilio.faas.upgrade.client.utils.BeanFactory;

import java.io.IOException;
import java.util.Optional;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class UpgradeToolsApplication extends BaseStartApplication {

    public static void main(String[] args) {
        launch(UpgradeToolsApplication.class, MainView.class, new StartSplashScreen(), args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        super.start(primaryStage);
        // Other code reaches the stage and host services through RunDataTools.getInstance().
        RunDataTools.getInstance().setPrimaryStage(primaryStage);
        RunDataTools.getInstance().setHostServices(getHostServices());
        //主窗口关闭事件监听
        primaryStage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent e) {
                // 点击X的时候也执行这个方法
                int choice = confirm();
                // The codes come from confirm(): 1 means save and exit, 2 means discard and exit,
                // and 3, the default for any other button, means stay.
                if (3 == choice) {
                    //取消退出，保留窗口
                    e.consume();
                    return;
                }
                if (2 == choice) {
                    //放弃
                    close();
                    return;
                }
                //保存
                try {
                    boolean saved = RunDataTools.getInstance().saveCurrentProjectN();
                    // A false result from saving keeps the window open, so unsaved work is not
                    // lost. An IOException does the same, after a failure message is shown.
                    if (!saved) {
                        e.consume();
                        return;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    JavaFxTools.fail("保存项目文件失败：" + ex.getMessage());
                    e.consume();
                    return;
                }
                close();
            }

            private int confirm() {
                //1 保存， 2 不保存， 3 放弃退出
                Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                alert.initOwner(primaryStage);
                alert.setTitle("提示");
                alert.setHeaderText("当前项目已修改，是否保存？");
                ButtonType buttonTypeOne = new ButtonType("保存并退出");
                ButtonType buttonTypeTwo = new ButtonType("放弃并退出");
                ButtonType buttonTypeCancel = new ButtonType("朕再考6考6", ButtonBar.ButtonData.CANCEL_CLOSE);
                alert.getButtonTypes().setAll(buttonTypeOne, buttonTypeTwo, buttonTypeCancel);
                Optional<ButtonType> result = alert.showAndWait();
                // Identity comparison works because showAndWait returns one of the ButtonType
                // instances passed to setAll.
                if (result.get() == buttonTypeOne) {
                    return 1;
                } else if (result.get() == buttonTypeTwo) {
                    return 2;
                } else {
                    // 用户取消
                    return 3;
                }
            }

            private void close() {
                MainAction main = BeanFactory.getBean(MainAction.class);
                main.shutdown();
                Platform.exit();
                // Exits with status -9 after Platform.exit, so the process ends even if other
                // non-daemon threads are still running.
                System.exit(-9);
            }
        });

    }
}
