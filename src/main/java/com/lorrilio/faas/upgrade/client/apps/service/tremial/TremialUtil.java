/*
 * Opens a modal terminal window for one server by loading the terminal FXML into a new stage owned
 * by the application's primary stage. The loaded controller is handed the server and stage only
 * once the window is shown, and its channels are closed when the user asks to close the window.
 */
package com.lorrilio.faas.upgrade.client.apps.service.tremial;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.tremial.action.ServiceTermialAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * <> 终端操作工具
 */
public class TremialUtil {

    private static final String FXML = "/fxmls/service/termial/ServiceTermial.fxml";

    /**
     * 服务器终端打开
     *
     * @param server 服务
     * @throws IOException
     */
    public static void openTermial(FxServer server) throws IOException {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(TremialUtil.class.getResource(FXML));
        Parent root = fxmlLoader.load();
        Scene scene = new Scene(root);
        Stage creatPackageStage = new Stage();
        creatPackageStage.setScene(scene);
        creatPackageStage.getIcons().add(new Image("/images/titleicon/monitor.png"));
        // Application-modal, so the rest of the application is blocked until this terminal window
        // is closed.
        creatPackageStage.initModality(Modality.APPLICATION_MODAL);
        creatPackageStage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        // The controller exists only after load() has run, which is why this lookup follows it.
        ServiceTermialAction action = fxmlLoader.getController();
        // setServer starts the connection, so it waits until the window is on screen and the stage
        // can take a title.
        creatPackageStage.setOnShown(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                action.setServer(server, creatPackageStage);
            }
        });

        creatPackageStage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                // Closes both SSH channels the controller opened; without this they stay open
                // after the window goes away.
                action.closeChannel();
            }
        });

        creatPackageStage.show();
    }
}
