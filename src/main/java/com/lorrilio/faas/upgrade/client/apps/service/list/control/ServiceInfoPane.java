/*
 * A 230 by 130 card for one server, with a logo and an icon when isSsh() is true. It also shows a
 * bold name and a column of title/value label pairs for IP, port and user. Host name, operating
 * system and architecture rows follow only when the server has host details. Each row method
 * places its labels at the running layoutY and then advances it by 16, so the constructor's call
 * order is the vertical order. Clicking the card asks the owning ServiceListPane to focus it, and
 * that pane calls setFocus to toggle the "focused" style class.
 */
package com.lorrilio.faas.upgrade.client.apps.service.list.control;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.uicomps.icons.IconFont;

import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.text.Font;

public class ServiceInfoPane extends Pane {
    private static final String IMAGE = "/images/server/serverImg.png";
    private static final String focusClassName = "focused";

    /**
     * Matches the preferred width set in the constructor and bounds the widths below: value labels
     * start at x 100 with a max width of 124, so they end at x 224.
     */
    private static final double paneWidth = 230;

    /**
     * X position of every row title label; the name label is also placed at 65.
     */
    private static final double defLabelX = 65;
    private static final double defLabelW = 35;
    private static final double defLabelL = 124;


    private final ServiceListPane parent;
    private final FxServer server;
    private boolean isFocus;

    /**
     * Y position for the next row: initNameLabel sets it to 30, so IP sits at 30, port at 46, user
     * at 62, and the host rows at 78, 94 and 110.
     */
    private int layoutY = 0;

    private Label nameLabel;
    private Label ipLabel;
    private Label portLabel;
    private Label userNameLabel;
    private Label hostNameLabel;
    private Label systemLabel;
    private Label architectureLabel;

    public ServiceInfoPane(ServiceListPane parent, FxServer server) {
        this.server = server;
        this.parent = parent;

        setPrefHeight(130);
        setPrefWidth(paneWidth);

        initLogo();
        initNameLabel();
        initIpLabel();
        initPortLabel();
        initUserNameLabel();
        initHostNameLabel();
        initSystemLabel();
        initArchitectureLabel();

        // The parent removes the focus style from the previously focused card before focusing this
        // one, so only one card looks focused.
        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                ServiceInfoPane.this.parent.setLastFocusCtrl(ServiceInfoPane.this);
            }
        });
        getStyleClass().add("server-info-panel");
    }

    private void initLogo(){
        ImageView logo = new ImageView();
        Image image = new Image(IMAGE);
        logo.setImage(image);
        logo.setLayoutX(6);
        logo.setLayoutY(6);
        logo.setFitHeight(120);
        logo.setFitWidth(53);

        getChildren().add(logo);
        // The icon is drawn at y 120, over the lower part of the 120-high logo.
        if(server.isSsh()){
            IconFont icon = new IconFont("icon-shebei");
            icon.setSize(20);
            icon.setColor("#2d8cf0");
            icon.setLayoutX(6);
            icon.setLayoutY(120);
            getChildren().add(icon);
        }
    }
    private void initNameLabel(){
        nameLabel = new Label();
        nameLabel.setEllipsisString(null);
        nameLabel.setLayoutX(65);
        nameLabel.setLayoutY(2);
        nameLabel.setFont(new Font("System Bold", 18));
        nameLabel.setText(server.getName());
        // A 156-wide name starting at x 65 ends at x 221, inside the card, and is shown with ".."
        // when cut.
        nameLabel.setMaxWidth(156);

        nameLabel.setEllipsisString("..");
        getChildren().add(nameLabel);
        // Row placement starts at 30 so the label rows begin below the 18-point name.
        layoutY = 30;
    }
    private void initIpLabel(){
        Label titleLabel = new Label("IP:");
        titleLabel.setLayoutY(layoutY);
        titleLabel.setLayoutX(defLabelX);
        getChildren().add(titleLabel);

        ipLabel = new Label();
        ipLabel.setMaxWidth(defLabelL);

        ipLabel.setEllipsisString("..");
        // The tooltip shows the full value when the 124-wide label cuts it short.
        ipLabel.setTooltip(new Tooltip(server.getIp()));
        ipLabel.setLayoutY(layoutY);
        ipLabel.setLayoutX(100);
        ipLabel.setText(server.getIp());
        getChildren().add(ipLabel);

        layoutY+=16;
    }
    private void initPortLabel(){
        Label titleLabel = new Label("端口:");
        titleLabel.setLayoutY(layoutY);
        titleLabel.setLayoutX(defLabelX);
        getChildren().add(titleLabel);

        portLabel = new Label();
        portLabel.setMaxWidth(defLabelL);

        portLabel.setEllipsisString("..");
        portLabel.setTooltip(new Tooltip(String.valueOf(server.getPort())));
        portLabel.setLayoutY(layoutY);
        portLabel.setLayoutX(100);
        portLabel.setText(Integer.toString(server.getPort()));
        getChildren().add(portLabel);

        layoutY+=16;
    }
    private void initUserNameLabel(){
        Label titleLabel = new Label("用户:");
        titleLabel.setLayoutY(layoutY);
        titleLabel.setLayoutX(defLabelX);
        getChildren().add(titleLabel);

        userNameLabel = new Label();
        userNameLabel.setMaxWidth(defLabelL);

        userNameLabel.setEllipsisString("..");
        userNameLabel.setTooltip(new Tooltip(server.getUserName()));
        userNameLabel.setLayoutY(layoutY);
        userNameLabel.setLayoutX(100);
        userNameLabel.setText(server.getUserName());
        getChildren().add(userNameLabel);

        layoutY+=16;
    }

    private void initHostNameLabel(){
        // With no host details, all three host rows are skipped and the card shows only IP, port
        // and user.
        if(null == server.getServerHost()){return;}
        Label titleLabel = new Label("主机:");
        titleLabel.setLayoutY(layoutY);
        titleLabel.setLayoutX(defLabelX);
        getChildren().add(titleLabel);

        hostNameLabel = new Label();
        hostNameLabel.setMaxWidth(defLabelL);

        hostNameLabel.setEllipsisString("..");
        // The tooltip copies the property's value once, at construction, while the label text
        // below is bound and follows later changes.
        hostNameLabel.setTooltip(new Tooltip((String) server.getServerHost().getTaticHostnameProperty().get()));
        hostNameLabel.setLayoutY(layoutY);
        hostNameLabel.setLayoutX(100);
        // The raw cast lets the label text bind to the property.
        hostNameLabel.textProperty().bind((ObservableValue) server.getServerHost().getTaticHostnameProperty());
        getChildren().add(hostNameLabel);

        layoutY+=16;
    }

    private void initSystemLabel(){
        if(null == server.getServerHost()){return;}
        Label titleLabel = new Label("系统:");
        titleLabel.setLayoutY(layoutY);
        titleLabel.setLayoutX(defLabelX);
        getChildren().add(titleLabel);

        systemLabel = new Label();
        systemLabel.setMaxWidth(defLabelL);

        systemLabel.setEllipsisString("..");
        systemLabel.setTooltip(new Tooltip((String) server.getServerHost().getOperatingSystemProperty().get()));
        systemLabel.setLayoutY(layoutY);
        systemLabel.setLayoutX(100);
        systemLabel.textProperty().bind((ObservableValue) server.getServerHost().getOperatingSystemProperty());
        getChildren().add(systemLabel);

        layoutY+=16;
    }

    private void initArchitectureLabel(){
        if(null == server.getServerHost()){return;}
        Label titleLabel = new Label("架构:");
        titleLabel.setLayoutY(layoutY);
        titleLabel.setLayoutX(defLabelX);
        getChildren().add(titleLabel);

        architectureLabel = new Label();
        architectureLabel.setMaxWidth(defLabelL);

        architectureLabel.setEllipsisString("..");
        architectureLabel.setTooltip(new Tooltip((String) server.getServerHost().getArchitectureProperty().get()));
        architectureLabel.setLayoutY(layoutY);
        architectureLabel.setLayoutX(100);
        architectureLabel.textProperty().bind((ObservableValue) server.getServerHost().getArchitectureProperty());
        getChildren().add(architectureLabel);

        layoutY+=16;
    }


    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
        // Removing before adding keeps at most one "focused" entry, even when setFocus(true) is
        // called repeatedly.
        getStyleClass().remove(focusClassName);
        if(isFocus) {
            getStyleClass().add(focusClassName);
        }
    }
    public FxServer getServer() {
        return server;
    }
}
