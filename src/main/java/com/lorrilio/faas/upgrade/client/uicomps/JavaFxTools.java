/*
 * Builds and shows the client's JavaFX windows as static helpers: message and confirmation alerts,
 * selection and input dialogs, tile pickers for disks and servers, a memory slider, file and
 * folder choosers, short-lived popups, a loading overlay and a download progress window, plus FXML
 * loading and table cell factories. Many dialogs use the RunDataTools primary stage as owner when
 * none is given, are application-modal, and block in showAndWait so the chosen value can be
 * returned directly, with null, false or 0 when the user cancels. Long work such as a download or
 * a loading task runs on a new thread and reports back through Platform.runLater, so these methods
 * are meant to be entered on the FX application thread. The choosers share the last used folder
 * through the RunDataTools config, and the table value factory shares CELL_LISTENERS so each
 * property drives only its newest label.
 */
package com.lorrilio.faas.upgrade.client.uicomps;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.home.login.action.LoginAction;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.icons.IconFont;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.bean.RemoteFile;
import com.lorrilio.tools.ssh.bean.item.ServerDiskInfo;
import com.lorrilio.tools.ssh.bean.item.ServerMemInfo;
import com.google.common.collect.Maps;
import com.jcraft.jsch.SftpProgressMonitor;

import de.felixroske.jfxsupport.GUIState;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogEvent;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Slider;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Popup;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import javafx.util.Callback;
import javafx.util.StringConverter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JavaFX 常用工具类
 */
public class JavaFxTools {

    private static final Log log = LogFactory.getLog(JavaFxTools.class);
    /**
     * Classpath resource loaded by openLoginDialog; the leading slash makes Class.getResource
     * resolve it from the classpath root rather than from this package.
     */
    private static final String LOGIN_FXML = "/fxmls/home/login/Login.fxml";
    /**
     * Holds the label-updating listener that getTableCellValue attached to each StringProperty, so
     * a later call for the same property can detach it before adding a new one. Weak keys let an
     * entry drop once nothing else references the property.
     */
    private static final Map<StringProperty, ChangeListener<String>> CELL_LISTENERS = new WeakHashMap<>();
    /**
     * @Param [text]
     * 弹出信息提示框
     **/
    public static void alert(String text) {
        // Delegates with a null owner, which the two-argument form replaces with the primary
        // stage.
        alert(text, null);
    }

    public static void alert(String text, Window owner) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        // A null owner falls back to the primary stage from RunDataTools; initOwner has to be
        // called before the alert is shown.
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle("提示");
        alert.setContentText(text);
        // A null header leaves only the title bar and the content text.
        alert.setHeaderText(null);
        // Blocks until the user dismisses it, so this must be called on the FX application thread.
        alert.showAndWait();
    }

    /**
     * @Param [text]
     * 弹出错误提示框
     **/
    public static void error(String text) {
        error(text, null);
    }

    public static void error(String text, Window owner) {
        // Built the same way as alert, differing only in the ERROR type and its title; it also
        // blocks the caller until dismissed.
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle("错误");
        alert.setContentText(text);
        alert.setHeaderText(null);
        alert.showAndWait();
    }

    /**
     * @Param [text]
     * 弹出确认提示框
     **/
    public static boolean confirm(String text) {
        return confirm(text, null);
    }

    public static boolean confirm(String text, Window owner) {
        // Supplies the same fixed title that alert uses, so every confirm variant ends in the
        // three-argument form.
        return confirm("提示", text, owner);
    }

    public static boolean confirm(String header, String text, Window owner) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle(header);
        alert.setContentText(text);
        alert.setHeaderText(null);
        Optional<ButtonType> bts = alert.showAndWait();
        // True only when the pressed button's data is OK_DONE, as for ButtonType.OK; Cancel
        // carries CANCEL_CLOSE and yields false.
        return bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE);
    }

    /**
     * @return
     * @Param [title : 标题，text : 提示内容，list ：下拉列表]
     * 弹出下拉选择框
     **/
    public static <T> T choiceDialog(String title, String text, List<T> list, StringConverter<T> converter, Window owner) {
        // A CONFIRMATION alert comes with OK and Cancel buttons; its content is replaced below
        // with a label beside a ChoiceBox.
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle(title);
        alert.setHeaderText(null);

        ChoiceBox<T> choiceBox = new ChoiceBox<>();
        choiceBox.getItems().addAll(list);
        // 200 is one of the widths setChoiceBoxWidth accepts, so a matching stylesheet is
        // attached.
        setChoiceBoxWidth(choiceBox, 200);

        // Without a converter the ChoiceBox renders each item through toString.
        if (converter != null)
            choiceBox.converterProperty().set(converter);

        HBox hBox = new HBox();
        hBox.setSpacing(10);
        Label label = new Label(text);
        hBox.getChildren().addAll(label, choiceBox);
        hBox.setAlignment(Pos.CENTER_LEFT);

        alert.getDialogPane().setContent(hBox);

        Optional<ButtonType> bts = alert.showAndWait();
        // On OK the current selection is returned, which is null if the user picked nothing
        // because no item is preselected; Cancel also returns null, so callers cannot tell the two
        // apart.
        if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
            return choiceBox.getSelectionModel().getSelectedItem();
        }
        return null;
    }

    /**
     * Asks the user for a disk with at least expectedMinCapacity free, then joins its mount path
     * with path. Examples: mount "/" and path "opt/app" give "/opt/app"; mount "/data" and path
     * "/app" give "/data/app"; a blank path returns the mount path alone; a picker closed without
     * a choice returns null.
     */
    public static String getServerPath(ServerUtil server, int expectedMinCapacity, String path) {
        ServerDiskInfo disk = choiceDiskDialog(server, expectedMinCapacity, null);
        if (null == disk)
            return null;
        String basePath = disk.getPath().trim();
        if (StringUtil.isBlank(path))
            return basePath;
        path = path.trim();
        // A bare "/" mount is dropped and relative paths get a leading slash, so the joined result
        // always has exactly one separator between the two parts.
        basePath = (basePath.equals("/") ? "" : basePath) + (path.startsWith("/") ? path : ("/" + path));
        return basePath;
    }

    public static ServerDiskInfo choiceDiskDialog(ServerUtil server, int expectedMinCapacity, Window owner) {
        List<ServerDiskInfo> list = server.getLinuxTools().getDisks();
        // A threshold of zero or less skips filtering. Otherwise each disk whose getFreeSize is
        // below it is removed from the list getDisks returned; the removal runs in a second loop
        // so the indexed scan is not disturbed.
        if (expectedMinCapacity > 0) {
            List<ServerDiskInfo> disableList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ServerDiskInfo disk = list.get(i);
                if (disk.getFreeSize() < expectedMinCapacity) {
                    disableList.add(disk);
                }
            }
            for (ServerDiskInfo disk : disableList) {
                list.remove(disk);
            }
        }
        // One-element holder so the click handler can write the result while the local stays
        // effectively final; it stays null if the window is closed without a double click.
        ServerDiskInfo[] returnDisk = {null};
        Stage stage = new Stage();
        TilePane tilePane = new TilePane();
        tilePane.setHgap(10);
        tilePane.setVgap(10);
        tilePane.setPadding(new Insets(10));

        // Dashed, rounded border inset from the pane edges, framing all the tiles.
        BorderStroke strokeStyle = new BorderStroke(Paint.valueOf("#d7d7d7"), BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2), new Insets(5, 20, 20, 20));
        tilePane.setBorder(new Border(strokeStyle));
        // Each disk becomes a clickable tile that stores the disk in its userData, and the click
        // handler reads it back from there.
        for (ServerDiskInfo disk : list) {
            VBox vBox = new VBox();
            vBox.setUserData(disk);
            String normalStype = "-fx-background-color: #d7d7d7;-fx-background-radius: 10;-fx-border-radius: 10;";
            String hoverStype = "-fx-background-color:#ff8d19;-fx-background-radius: 10;-fx-border-radius: 10;";
            vBox.setStyle(normalStype);
            vBox.setPrefHeight(150);
            vBox.setPrefWidth(150);
            vBox.setAlignment(Pos.CENTER);
            vBox.setCursor(Cursor.HAND);
            vBox.setSpacing(2);
            IconFont iconFont = new IconFont("icon-dulibushu");
            iconFont.setSize(80);
            iconFont.setColor("black");
            StackPane pane = new StackPane(iconFont);
            vBox.getChildren().addAll(pane, new Label("挂载路径：" + disk.getPath()), new Label("可用：" + disk.getFreeSize() + "G/" + disk.getTotalSize() + "G"));
            // Switches to the hover style while the pointer is over the tile and restores the
            // normal style when it leaves.
            vBox.hoverProperty().addListener((observableValue, oldValue, newValue) -> {
                if(newValue)
                    vBox.setStyle(hoverStype);
                else
                    vBox.setStyle(normalStype);
            });
            vBox.setOnMouseClicked(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent mouseEvent) {
                    // Only a double click selects and closes; a single click does nothing.
                    if (mouseEvent.getClickCount() == 2) {
                        returnDisk[0] = (ServerDiskInfo) vBox.getUserData();
                        stage.close();
                    }
                }
            });
            tilePane.getChildren().add(vBox);
        }
        stage.setScene(new Scene(tilePane));
        // initOwner and initModality must be called before the stage is first shown, which is why
        // they come before showAndWait.
        stage.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.getIcons().add(new Image("/images/titleicon/server.png"));
        stage.setTitle("选择磁盘分区");
        stage.setHeight(400);
        stage.setWidth(550);
        // Blocks until a tile is double-clicked or the window is closed.
        stage.showAndWait();
        return returnDisk[0];
    }

    /**
     * 选择内存大小
     *
     * @param server
     * @param owner
     * @return
     */
    public static int choiceMemoryDialog(ServerUtil server, Window owner) {
        // Reads total and free memory once; these fixed values set the slider range and the colour
        // bands for the life of the dialog.
        ServerMemInfo info = server.getLinuxTools().getServerMemInfo();
        // Rounds both sizes to two decimals by formatting and re-parsing; Locale.ROOT keeps a dot
        // as the decimal mark so Double.valueOf can read the string back.
        Double talMem = Double.valueOf(String.format(Locale.ROOT, "%.2f", Double.valueOf(info.getTalMemSize())));
        Double freeMem = Double.valueOf(String.format(Locale.ROOT, "%.2f", Double.valueOf(info.getTalFreeMemSize())));
        // The amount already in use, the span between free and total, which scales how strongly an
        // over-allocation is tinted.
        Double overMem = talMem - freeMem;
        String labelStype = "-fx-text-inner-color: green;";
        String overLabelStype = "-fx-text-inner-color: red;";
        String notSetStyle = "-fx-text-inner-color: #A9A9A9;";

        Text talLabel = new Text("总内存：" + talMem + " G，空闲内存：" + freeMem + " G");
        // The field starts at the free amount in the normal style, matching the slider's starting
        // value.
        final TextField textField = new TextField(String.valueOf(freeMem));
        textField.setPrefWidth(80);
        textField.setStyle(labelStype);
        TextFlow textFlow = new TextFlow(new Text("分配内存："), textField, new Text(" G"));
        //创建Slider
        final Slider slider = new Slider(0, talMem, freeMem);
        //设置Slider的属性
        slider.setShowTickMarks(true);
        slider.setShowTickLabels(true);
        slider.setPrefWidth(300);
        // A major tick every 2 units along the 0 to total range.
        slider.setMajorTickUnit(2);
        // Shared guard between the two listeners: whichever one is updating sets it, so the other
        // returns at once instead of echoing the change back.
        boolean[] changing = {false};
        textField.textProperty().addListener((observableValue, oldText, newText) -> {
            if (changing[0])
                return;
            changing[0] = true;
            // Blank input counts as 0. Unparseable input leaves value at 0 through the ignored
            // exception and so lands in the first branch, which rewrites the field to "0".
            if (StringUtil.isBlank(newText))
                newText = "0";
            Double value = 0D;
            try {
                value = Double.valueOf(newText);
            } catch (Exception ignored) {

            }
            // Four bands: zero or less resets to 0 in the greyed style, up to free memory uses the
            // normal style, between free and total tints the slider, and above total clamps to the
            // total. Writing the field here does not re-enter this listener because changing is
            // still set.
            if(value <= 0){
                textField.setText("0");
                textField.setStyle(notSetStyle);
                slider.setBackground(null);
                slider.setValue(0);
            }else if(0 < value && value <= freeMem){
                textField.setStyle(labelStype);
                slider.setBackground(null);
                slider.setValue(value);
            }else if(value > freeMem && value <= talMem){
                textField.setStyle(overLabelStype);
                slider.setValue(value);
                // Tint strength is the used share of the over-free span, scaled to 0–255 and
                // written as two hex digits. Example: total 16, free 4, value 10 gives (6/12)*255
                // = 127.5, truncated to 127, hex "7f"; value 4.5 gives 10, hex "a", padded to "0a"
                // by prefixing "00" and keeping the last two characters.
                String alpha = "00"+Integer.toHexString(new Double(((value - freeMem)/overMem) * 255).intValue());
                alpha = alpha.substring(alpha.length() - 2,alpha.length());
                try {
                    // Paint.valueOf reads eight hex digits with the last two as alpha, so only the
                    // opacity of the fixed colour changes; if parsing throws, the alpha text is
                    // logged and the background is left as it was.
                    slider.setBackground(new Background(new BackgroundFill(Paint.valueOf(String.format("FF0000%s",alpha)),null,null)));
                }catch (Exception e){
                    log.info(alpha);
                }
            }else{
                textField.setText(String.valueOf(talMem));
                textField.setStyle(overLabelStype);
                slider.setValue(talMem);
                // Full alpha for the clamped maximum, the same as a tint at 255.
                slider.setBackground(new Background(new BackgroundFill(Paint.valueOf("FF0000FF"),null,null)));
            }
            changing[0] = false;
        });
        // Handles slider drags with the text listener's rules: zero gives the greyed style, above
        // free memory tints the slider, and anything else uses the normal style.
        slider.valueProperty().addListener((observableValue, oldText, newValue) -> {
            if (changing[0])
                return;
            changing[0] = true;
            Double value = newValue.doubleValue();
            if(value == 0){
                textField.setStyle(notSetStyle);
            }else if(value > freeMem){
                textField.setStyle(overLabelStype);
                String alpha = "00"+Integer.toHexString(new Double(((value - freeMem)/overMem) * 255).intValue());
                alpha = alpha.substring(alpha.length() - 2,alpha.length());
                try {
                    slider.setBackground(new Background(new BackgroundFill(Paint.valueOf(String.format("FF0000%s",alpha)),null,null)));
                }catch (Exception exception){
                    log.info(alpha);
                }
            }else{
                textField.setStyle(labelStype);
                slider.setBackground(null);
            }
            // The text is written later on the FX thread, after changing has been reset, so the
            // text listener then runs on the two-decimal value and re-applies style and slider
            // position, setting changing so the slider does not echo back.
            Platform.runLater(() -> {
                textField.setText(String.format("%.2f", value));
            });
            changing[0] = false;
        });
        VBox vBox = new VBox(talLabel,textFlow, slider);
        vBox.setSpacing(15);
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.getDialogPane().setContent(vBox);
        alert.setTitle("请选择分配的内存");
        alert.setHeaderText(null);
        alert.setContentText(null);
        Optional<ButtonType> bts = alert.showAndWait();

        // Reads the field text, not the slider, multiplies by 1024 and truncates to an int.
        // Example: "2.50" gives 2560 and "3.75" gives 3840.
        if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
            String val = StringUtil.defaultString(textField.getText(), "0");
            return new Double(Double.valueOf(val) * 1024).intValue();
        }

        // Cancel returns 0, the same value as an explicit zero allocation.
        return 0;
    }
    /**
     * 根据路径下载文件
     * @param server 需要下载文件的服务器
     * @param filePath 指定下载文件的绝对路径
     */
    public static void downloadFileDialog(ServerUtil server, String filePath, Window owner) {
        // Text after the last "/" is used only as the name shown in the completion or failure
        // popup.
        String fileName = StringUtil.substringAfterLast(filePath, "/");
        // The user picks a local folder first; cancelling returns before any window opens or any
        // transfer starts.
        File file = JavaFxTools.dirOpenChooser("选择保存路径", null, null);
        if (null == file) {
            return;
        }
        String localPath = file.getPath();
        HBox box = new HBox();
        final ProgressBar bar = new ProgressBar();
        bar.setMinHeight(25);
        bar.setPrefWidth(300);
        Label label = new Label("0%");
        label.setPadding(new Insets(2, 0, 0, 10));
        label.setFont(new Font(14));
        label.setPrefWidth(45);
        box.getChildren().addAll(bar, label);
        AnchorPane anchorPane = new AnchorPane(box);
        AnchorPane.setLeftAnchor(box, 10.0);
        AnchorPane.setTopAnchor(box, 10.0);
        AnchorPane.setBottomAnchor(box, 15.0);
        Stage stage = new Stage();
        stage.setResizable(false);
        stage.setScene(new Scene(anchorPane));
        // The progress window is always owned by the primary stage; the owner argument is only
        // used for the popup shown when the user tries to close it.
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.getIcons().add(new Image("/images/main/logo.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setTitle("正在下载");
        // show does not block, so the method goes on to start the transfer and returns while the
        // window stays open.
        stage.show();
        // Consuming the event refuses user attempts to close the window during the transfer. The
        // stage.close in the worker's finally block is a programmatic close and does not raise
        // this request.
        stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent windowEvent) {
                fail("请等待下载完成！", owner);
                windowEvent.consume();
            }
        });
        // Fetched on the calling thread before the worker starts; its size is the denominator of
        // the progress fraction and isDir selects the transfer call.
        RemoteFile remoteFile = server.getShell().getFile(filePath);
        // Running byte total kept in a one-element array so the anonymous monitor can add to it.
        long[] downloaded = {0L};
        SftpProgressMonitor monitor = new SftpProgressMonitor() {
            @Override
            public void init(int i, String s, String s1, long l) {
            }

            @Override
            public boolean count(long l) {
                // count receives the bytes moved in each chunk; the fraction is the running total
                // over the remote size, e.g. 512 of 2048 bytes gives 0.25. Returning true lets the
                // transfer continue.
                downloaded[0] += l;
                Double process = Double.valueOf(downloaded[0]) / Double.valueOf(remoteFile.getSize());
                // Controls may only be changed on the FX thread, so each progress update is posted
                // there.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        bar.setProgress(process);
                        // The percentage is the fraction times 100, rounded. For example, 0.5
                        // becomes "50" and 1.0 becomes "100".
                        label.setText(Math.round(process * 100) + "%");
                    }
                });
                return true;
            }

            @Override
            public void end() {
            }
        };
        // The transfer runs off the FX thread so the progress window keeps repainting while bytes
        // arrive.
        new Thread(() -> {
            try {
                // A directory goes through getDir and anything else through get; both report to
                // the same monitor.
                if (remoteFile.isDir())
                    server.getShell().getDir(localPath, filePath, monitor);
                else
                    server.getShell().get(localPath, filePath, monitor);
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // This is posted before the close in finally, so the success popup is
                        // queued ahead of closing the window.
                        info(fileName + "下载完成！");
                    }
                });
            } catch (Exception e) {
                // Any failure is printed and then reported with a fail popup naming the file.
                e.printStackTrace();
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        fail(fileName + "下载失败！");
                    }
                });
            } finally {
                // Runs after success and after failure alike, so the progress window always closes
                // when the transfer ends.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        stage.close();
                    }
                });
            }
        }).start();
    }

    /**
     * 自定义选项列表弹框
     *
     * @param title
     * @param menu
     * @param owner
     * @return
     */
    public static Map<String, String> choiceDialog(String title, Map<String, String[]> menu, Window owner) {

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle(title);
        alert.setHeaderText(null);

        VBox vBox = new VBox();
        vBox.setSpacing(10);

        // One row per menu entry: the key as a fixed 60-pixel label and its options in a
        // ChoiceBox, in the order menu's keySet iterates.
        for (String key : menu.keySet()) {
            String[] val = menu.get(key);
            ChoiceBox<String> choiceBox = new ChoiceBox<>();
            setChoiceBoxWidth(choiceBox, 150);
            choiceBox.getItems().addAll(val);
            // Because the first option is preselected, a row returns null on OK only when its
            // option array is empty.
            choiceBox.getSelectionModel().selectFirst();
            Label label = new Label(key);
            label.setMinWidth(60);
            label.setMaxWidth(60);
            HBox hBox = new HBox();
            hBox.setSpacing(10);
            hBox.getChildren().addAll(label, choiceBox);
            hBox.setAlignment(Pos.CENTER_LEFT);
            vBox.getChildren().add(hBox);
        }

        alert.getDialogPane().setContent(vBox);

        Optional<ButtonType> bts = alert.showAndWait();
        Map<String, String> selectMap = new HashMap<>();
        // Rows are read back by position, so child 0 must stay the Label and child 1 the
        // ChoiceBox. Keys come from the label texts and so mirror menu's keys; Cancel returns null
        // rather than an empty map.
        if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
            vBox.getChildren().forEach(h -> {
                Label k = (Label) ((HBox) h).getChildren().get(0);
                ChoiceBox<String> v = (ChoiceBox<String>) ((HBox) h).getChildren().get(1);
                selectMap.put(k.getText(), v.getSelectionModel().getSelectedItem());
            });

            return selectMap;
        }
        return null;
    }

    /**
     * 弹出输入对话框
     *
     * @param title  标题
     * @param prompt 提示
     * @return
     */
    public static String inputDialog(String title, String prompt, Window owner) {
        // Passes a null default, so the field starts empty.
        return inputDialog(title, prompt, null, owner);
    }

    /**
     * 弹出输入对话框
     *
     * @param title  标题
     * @param prompt 提示
     * @return
     */
    public static String inputDialog(String title, String prompt, String defaultValue, Window owner) {
        TextInputDialog dialog = new TextInputDialog(defaultValue);
        dialog.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        dialog.setHeaderText(null);
        dialog.setTitle(title);
        dialog.setContentText(prompt);
        Optional<String> result = dialog.showAndWait();
        String[] returnVal = {null};
        // Gives the entered text on OK, which may be empty, and null when the dialog is cancelled
        // or closed.
        result.ifPresent(s -> {
            returnVal[0] = result.get();
        });
        return returnVal[0];
    }

    /**
     * 弹出密码输入对话框
     *
     * @param title
     * @return
     */
    public static String passwordDialog(String title, Window owner, boolean confirm) {
        // 创建自定义对话框 -- password
        Dialog<String> dialog = new Dialog<>();
        // A blank title falls back to the default password title.
        dialog.setTitle(StringUtil.isBlank(title) ? "请输入密码" : title);
        dialog.setHeaderText(null);
        dialog.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        // Set the button type.
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        // Create the password labels and fields.
        PasswordField firstPassword = getPasswordField("请输入密码", dialog);
        HBox hBox_1 = getPasswordHBox("输入密码：", firstPassword);

        // The confirmation field is always built, but it is only shown and compared when confirm
        // is true.
        PasswordField confirmPassword = getPasswordField("请再次输入密码", dialog);
        HBox hBox_2 = getPasswordHBox("确认密码：", confirmPassword);

        VBox container = new VBox();
        container.getChildren().add(hBox_1);
        if(confirm) {
            container.getChildren().add(hBox_2);
        }
        container.setSpacing(10);
        dialog.getDialogPane().setContent(container);
        dialog.getDialogPane().setPadding(new Insets(5, 10, 5, 10));

        // Convert the result to the entered password when OK is clicked; validation errors keep the dialog open.
        final String[] errorText = {null};
        dialog.setResultConverter(dialogButton -> {
            // Cleared on every button press so that Cancel after a rejected OK is not blocked by
            // the earlier error.
            errorText[0] = null;
            if (dialogButton == ButtonType.OK) {
                String password = firstPassword.getText();
                String password2 = confirmPassword.getText();
                if(StringUtil.isBlank(password)){
                    errorText[0] = "密码不能为空！";
                }else if(confirm && !password.equals(password2)){
                    errorText[0] = "两次输入的密码不一致！";
                }
                // The text is returned even when a check failed; it is the close-request handler
                // below that refuses to close while errorText is set.
                return password;
            }
            return null;
        });

        // The dialog raises its close request after the result converter has run for the pressed
        // button, so errorText already reflects that press; consuming the event keeps the dialog
        // open and the reason appears in a popup over it.
        dialog.setOnCloseRequest(event -> {
            if (StringUtil.isNotBlank(errorText[0])) {
                fail(errorText[0], dialog.getDialogPane().getScene().getWindow());
                event.consume();
                return;
            }
        });
        String password = null;
        Optional<String> result = dialog.showAndWait();
        // Cancel leaves no result and gives null.
        if (result.isPresent()) {
            password = result.get();
        }
        return password;
    }
    /**
     * Keeps a password field free of spaces and at most 20 characters by putting back the previous
     * text. Each rollback fires the listener again with the old text, which then passes both
     * checks.
     */
    private static ChangeListener<String> checkPassword(PasswordField passwordField, Window owner){
        ChangeListener<String> listener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue observableValue, String oldText, String newText) {
                if (newText.contains(" ")) {
                    passwordField.setText(oldText);

                }
                if (newText.length() > 20) {
                    passwordField.setText(oldText);
                    // Only the length rule warns the user; a space is dropped silently.
                    fail("密码长度不可超过20位!",owner);
                }
            }
        };
        return listener;
    }

    /**
     * Builds a 180-pixel field with the checker attached; the checker's popup owner is the dialog
     * window as looked up when the field is created.
     */
    private static PasswordField getPasswordField(String text, Dialog<String> container) {
        PasswordField passwordField = new PasswordField();
        passwordField.setPromptText(text);
        passwordField.setPrefWidth(180);
        passwordField.textProperty().addListener(checkPassword(passwordField, container.getDialogPane().getScene().getWindow()));
        return passwordField;
    }

    /**
     * Places the prompt label and its field side by side on one left-aligned row.
     */
    private static HBox getPasswordHBox(String prompt, PasswordField passwordField) {
        Label pwd = new Label(prompt);
        HBox hBox_1 = new HBox();
        hBox_1.getChildren().addAll(pwd, passwordField);
        hBox_1.setAlignment(Pos.CENTER_LEFT);
        hBox_1.setSpacing(5);
        return hBox_1;
    }

    /**
     * 弹出修改密码对话框
     *
     * @param originPassword
     * @param title
     * @return
     */
    public static String passwordDialog(String originPassword, String title, Window owner) {
        // 创建自定义对话框 -- password
        Dialog<String> dialog = new Dialog<>();
        // A blank title falls back to the default change-password title.
        dialog.setTitle(StringUtil.isBlank(title) ? "修改密码" : title);
        dialog.setHeaderText(null);
        dialog.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        // Set the button type.
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        // Create the password labels and fields.
        PasswordField firstPassword = getPasswordField("请输入更新密码", dialog);
        HBox hBox_1 = getPasswordHBox("更新密码：", firstPassword);

        PasswordField confirmPassword = getPasswordField("请再次输入更新密码", dialog);
        HBox hBox_2 = getPasswordHBox("确认密码：", confirmPassword);

        PasswordField oldPassword = getPasswordField("请输入原始密码", dialog);
        HBox hBox_3 = getPasswordHBox("原始密码：", oldPassword);

        VBox container = new VBox();
        // Rows run old password, new password, then confirmation.
        container.getChildren().addAll(hBox_3, hBox_1, hBox_2);
        container.setSpacing(10);
        dialog.getDialogPane().setContent(container);
        dialog.getDialogPane().setPadding(new Insets(5, 10, 5, 10));

        // Convert the result to the new password when OK is clicked; validation errors keep the dialog open.
        final String[] errorText = {null};
        dialog.setResultConverter(dialogButton -> {
            errorText[0] = null;
            if (dialogButton == ButtonType.OK) {
                String password = firstPassword.getText();
                String password2 = confirmPassword.getText();
                String oldPwd = oldPassword.getText();
                // Checks run in order: the isBlankOne check on all three fields, the old password
                // against originPassword, then new against confirmation. Only the first failing
                // rule is reported, and as in the other password dialog the close handler keeps
                // the dialog open.
                if (StringUtil.isBlankOne(password, password2, oldPwd)) {
                    errorText[0] = "密码不能为空！";
                } else if (!oldPwd.equals(originPassword)) {
                    errorText[0] = "原始密码输入有误！";
                } else if (!password.equals(password2)) {
                    errorText[0] = "更新密码和确认密码不一致！";
                }
                return password;
            }
            return null;
        });

        dialog.setOnCloseRequest(event -> {
            if (StringUtil.isNotBlank(errorText[0])) {
                fail(errorText[0], dialog.getDialogPane().getScene().getWindow());
                event.consume();
                return;
            }
        });
        String password = null;
        Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
            password = result.get();
        }
        return password;
    }

    /**
     * @return
     * @Param [title : 标题，params : 输入项名称及默认值]
     * 弹出输入框对话框
     **/
    public static Map<String, String> inputDialog(String title, Map<String, String> params, Window owner) {

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle(title);
        alert.setHeaderText(null);

        VBox vBox = new VBox();
        vBox.setSpacing(5);
        vBox.setPadding(new Insets(5, 20, 5, 5));

        // One row per parameter: the key as a label, a two-space spacer label, then a text field
        // prefilled with the parameter's value.
        for (String key : params.keySet()) {
            String val = params.get(key);
            Label label = new Label(key);
            label.setPrefWidth(80);
            TextField textField = new TextField(val);
            textField.setPrefWidth(200);
            HBox hBox = new HBox();
            hBox.setAlignment(Pos.CENTER_LEFT);
            hBox.getChildren().addAll(label, new Label("  "), textField);
            vBox.getChildren().add(hBox);
        }

        alert.getDialogPane().setContent(vBox);

        Optional<ButtonType> bts = alert.showAndWait();
        Map<String, String> selectMap = new HashMap<>();
        if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
            // Rows are read by position, so the text field must stay at child index 2 behind the
            // spacer; keys come from the label texts. Cancel returns null.
            int size = vBox.getChildren().size();
            for (int i = 0; i < size; i++) {
                HBox h = (HBox) vBox.getChildren().get(i);
                String k = ((Label) h.getChildren().get(0)).getText();
                String v = ((TextField) h.getChildren().get(2)).getText();
                selectMap.put(k, v);
            }
            return selectMap;
        }
        return null;
    }

    /**
     * Wraps node in a scroll pane inside a resizable modal window and shows it without blocking;
     * the shown stage is returned so the caller can close it.
     */
    public static Stage dialog(String title, Node node, Window owner) {
        ScrollPane scrollPane = new ScrollPane();
        scrollPane.setPadding(new Insets(5, 20, 20, 20));
        scrollPane.setContent(node);

        Scene scene = new Scene(scrollPane);
        Stage stage = new Stage();
        stage.setScene(scene);
        stage.getIcons().add(new Image("/images/titleicon/cog.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        stage.setResizable(true);
        stage.setTitle(title);
        stage.show();
        return stage;
    }

    /**
     * Non-blocking variant with a size; a null width or height falls back to 900 or 700.
     */
    public static void dialog(Double width, Double height, String title, Node node, Window owner) {
        ScrollPane scrollPane = new ScrollPane();
        scrollPane.setPadding(new Insets(5, 20, 20, 20));
        scrollPane.setContent(node);

        Scene scene = new Scene(scrollPane);
        Stage stage = new Stage();
        stage.setWidth(null == width ? 900 : width);
        stage.setHeight(null == height ? 700 : height);
        stage.setScene(scene);
        stage.getIcons().add(new Image("/images/titleicon/text_horizontalrule.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        stage.setResizable(true);
        stage.setTitle(title);
        stage.show();
    }

    /**
     * Splits content into lines and rebuilds it as Text nodes, adding each break back; a line
     * whose trimmed text starts with "#" is filled SEAGREEN. Example: "a\n  # b" yields "a" in the
     * default fill and "  # b" in green.
     */
    public static void textDialog(Double width, Double height, String title, String content, Window owner) {
        TextFlow textFlow = new TextFlow();
        String[] t = content.split("\\n");
        for (String value : t) {
            Text p = new Text(value + "\n");
            if (value.trim().startsWith("#")) {
                p.setFill(Color.SEAGREEN);
            }
            textFlow.getChildren().add(p);
        }
        dialog(width, height, title, textFlow, owner);
    }

    /**
     * Builds but does not show an undecorated, transparent modal stage holding a spinner and
     * message on a translucent backdrop. owner must not be null and must already have a scene.
     */
    private static Stage getLoadingPane(String content, Window owner) {
        String progressColor = "#00FFFF";
        Scene scene = owner.getScene();

        Stage stage = new Stage();
        stage.initOwner(owner);
        stage.initStyle(StageStyle.TRANSPARENT);// 透明窗口
        stage.initModality(Modality.APPLICATION_MODAL);
        // 覆盖在所属窗口的内容区域上
        stage.setX(owner.getX() + scene.getX());
        stage.setY(owner.getY() + scene.getY());
        stage.setWidth(scene.getWidth());
        stage.setHeight(scene.getHeight());

        ProgressIndicator progressIndicator = new ProgressIndicator();
        progressIndicator.setProgress(-1);// 负值表示不确定进度，进度圈会一直转动
        progressIndicator.setStyle("-fx-progress-color:" + progressColor);

        Label label = new Label(content + ", 请稍候...");
        label.setTextFill(Paint.valueOf(progressColor));
        label.setFont(Font.font(null, FontWeight.BOLD, 15));

        VBox vBox = new VBox();
        vBox.setSpacing(10);
        vBox.setBackground(new Background(new BackgroundFill(Paint.valueOf("#00000090"), null, null)));
        vBox.getChildren().addAll(progressIndicator, label);
        vBox.setAlignment(Pos.CENTER);

        Scene loadingScene = new Scene(vBox);
        loadingScene.setFill(null);// 透明背景
        stage.setScene(loadingScene);
        return stage;
    }

    /**
     * Shows the overlay while task runs on a new thread and returns only when the task has
     * finished, because showAndWait keeps the caller in a nested event loop until the overlay
     * closes.
     */
    public static void loading(final String content, Window owner, Runnable task) {
        if (null == owner)
            owner = RunDataTools.getInstance().getPrimaryStage();
        final Window finalOwner = owner;

        Stage loadingStage = getLoadingPane(content, owner);

        // Any exception from task is printed and turned into a fail popup whose message is cut by
        // StringUtil.cut to 200; the overlay closes either way.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    final String msg = "操作失败：" + StringUtil.cut(e.getMessage(), 200);
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            fail(msg, finalOwner);
                        }
                    });
                }
                // This close is posted to the FX thread, which is busy inside this method until
                // showAndWait starts its nested loop, so it cannot run before the overlay is shown
                // even if task finishes at once.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        loadingStage.close();
                    }
                });
            }

        });
        thread.start();
        loadingStage.showAndWait();
    }

    /**
     * 选择文件
     *
     * @param owner
     */
    public static File fileSaveChooser(final String title, final String initialFileName, String initialDirectoryStr,
                                       Window owner, Map<String, String> filter) {
        if (null == owner)
            owner = RunDataTools.getInstance().getPrimaryStage();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(title);
        if (StringUtil.isNotBlank(initialFileName))
            fileChooser.setInitialFileName(initialFileName);
        // When StringUtil.isNull holds for the directory argument, the save path from RunDataTools
        // is used instead.
        if (StringUtil.isNull(initialDirectoryStr))
            initialDirectoryStr = RunDataTools.getInstance().getSavePath();
        fileChooser.setInitialDirectory(new File(initialDirectoryStr));
        // A null filter becomes a single all-files filter; otherwise each entry maps a description
        // to one extension pattern, added in the map's iteration order.
        if (null == filter) {
            filter = Maps.newHashMap();
            filter.put("所有文件", "*.*");
        }
        for (String key : filter.keySet()) {
            String val = filter.get(key);
            FileChooser.ExtensionFilter extensionFilter = new FileChooser.ExtensionFilter(key, val);
            fileChooser.getExtensionFilters().add(extensionFilter);
        }
        // A selection stores its parent folder as the config's last save path, and a cancel
        // returns null without touching it. Any exception from this first attempt is swallowed and
        // the chooser is shown again below.
        try {
            File selectedFile = fileChooser.showSaveDialog(owner);
            if (null != selectedFile)
                RunDataTools.getInstance().getConfig().setLastSavePath(selectedFile.getParent());
            return selectedFile;
        } catch (Exception e) {
        }
        // 初始目录不可用时，不指定初始目录重新打开
        fileChooser.setInitialDirectory(null);
        // The second attempt does not store a last save path.
        return fileChooser.showSaveDialog(owner);
    }

    /**
     * 选择文件
     *
     * @param owner
     */
    public static File fileOpenChooser(final String title, final String initialFileName, String initialDirectoryStr,
                                       Window owner, Map<String, String> filter) {
        if (null == owner)
            owner = RunDataTools.getInstance().getPrimaryStage();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(title);
        if (StringUtil.isNotBlank(initialFileName))
            fileChooser.setInitialFileName(initialFileName);
        // 上次保存路径
        if (StringUtil.isNull(initialDirectoryStr))
            initialDirectoryStr = RunDataTools.getInstance().getConfig().getLastSavePath();

        // The remembered path is only applied if it still exists, so a deleted folder leaves the
        // chooser at its default location.
        if (StringUtil.isNotNull(initialDirectoryStr)) {
            File lastSaveFile = new File(initialDirectoryStr);
            if (lastSaveFile.exists())
                fileChooser.setInitialDirectory(lastSaveFile);
        }
        if (null == filter) {
            filter = Maps.newHashMap();
            filter.put("所有文件", "*.*");
        }
        for (String key : filter.keySet()) {
            String val = filter.get(key);
            FileChooser.ExtensionFilter extensionFilter = new FileChooser.ExtensionFilter(key, val);
            fileChooser.getExtensionFilters().add(extensionFilter);
        }
        // Only a confirmed selection updates the remembered folder, which becomes the chosen
        // file's parent.
        File selectedFile = fileChooser.showOpenDialog(owner);
        if (null != selectedFile)
            RunDataTools.getInstance().getConfig().setLastSavePath(selectedFile.getParent());
        return selectedFile;
    }

    /**
     * 选择文件夹
     *
     * @param owner
     */
    public static File dirOpenChooser(final String title, String initialDirectoryStr, Window owner) {
        if (null == owner)
            owner = RunDataTools.getInstance().getPrimaryStage();
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(title);
        // 上次保存路径
        if (StringUtil.isNull(initialDirectoryStr))
            initialDirectoryStr = RunDataTools.getInstance().getConfig().getLastSavePath();

        if (StringUtil.isNotNull(initialDirectoryStr)) {
            File lastSaveDir = new File(initialDirectoryStr);
            // isDirectory is checked, so a remembered path that is now a file or missing is
            // ignored.
            if (lastSaveDir.isDirectory())
                directoryChooser.setInitialDirectory(lastSaveDir);
        }
        File selectedFile = directoryChooser.showDialog(owner);
        // Stores the chosen folder itself, not its parent, so the next chooser opens inside it.
        if (null != selectedFile)
            RunDataTools.getInstance().getConfig().setLastSavePath(selectedFile.getPath());
        return selectedFile;
    }

    /**
     * Type 1 picks the tishi icon and the 2-second display time in showPopup.
     */
    public static void info(String text) {
        showPopup(1, text, "#f0f9eb", "#67c23a", null);
    }

    public static void info(String text, Window owner) {
        showPopup(1, text, "#f0f9eb", "#67c23a", owner);
    }

    /**
     * Type 0 is the error kind per showPopup's documentation, with the cuowu icon and the 5-second
     * display time.
     */
    public static void fail(String text) {
        showPopup(0, text, "#fef0f0", "#f56c6c", null);
    }

    public static void fail(String text, Window owner) {
        showPopup(0, text, "#fef0f0", "#f56c6c", owner);
    }

    /**
     * @param type   0：错误，1：提示
     * @param text
     * @param bg     背景色
     * @param color  前景色
     * @param owner
     * @Method showPopup
     * @Desc 消息提示框
     */
    private static void showPopup(int type, String text, String bg, String color, Window owner) {
        // Without an owner the popup anchors to GUIState.getStage(), not to the RunDataTools
        // primary stage.
        owner = null == owner ? GUIState.getStage() : owner;
        Popup popup = new Popup();
        Label label = new Label(text);
        String typeStr = 0 == type ? "cuowu" : "tishi";
        IconFont iconFont = new IconFont("icon-" + typeStr);
        iconFont.setColor(color);
        label.setGraphic(iconFont);
        label.setMinWidth(100);
        // The foreground colour doubles as border colour, so color is passed to the format twice.
        String style = "-fx-background-color: %s;-fx-text-fill: %s;-fx-border-color: %s;-fx-border-radius:4px;-fx-padding:6px;-fx-background-radius: 4px;";
        style = String.format(style, bg, color, color);
        label.setStyle(style);
        popup.getContent().add(label);
        // Shown before positioning so that the label has a measured width to centre with.
        popup.show(owner);
        // 确定X轴坐标和Y轴坐标
        double anchorY = owner.getY() + owner.getHeight() * 0.05;
        double anchorX = owner.getX();
        double windowWidth = owner.getWidth();
        double hehe = windowWidth / 2;
        popup.setAnchorY(anchorY);
        popup.setAnchorX(anchorX + hehe - label.getWidth() / 2);
        // Info popups stay 2000 ms, and every other type stays 5000 ms.
        int delay = type == 1 ? 2000 : 5000;
        // Each popup gets its own Timer thread; cancelling it inside the task ends that thread
        // after one run. The hide is posted to the FX thread, and a popup already hidden is left
        // alone.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!popup.isShowing())
                    return;
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        popup.hide();
                    }
                });
            }
        }, delay);
    }

    /**
     * Loads the login FXML, hands its LoginAction the stage and blocks until the window is closed
     * from code.
     */
    public static void openLoginDialog() {
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(JavaFxTools.class.getResource(LOGIN_FXML));
        try {
            Parent root = loader.load();
            LoginAction controller = loader.getController();
            Scene scene = new Scene(root);
            Stage stage = new Stage();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setTitle("请登录");
            stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
            stage.getIcons().add(new Image("/images/titleicon/administrator.png"));
            stage.setResizable(false);
            stage.initStyle(StageStyle.UTILITY);
            stage.setScene(scene);
            // Closing the login window from its title bar exits the JVM with status 0; a
            // programmatic stage.close does not raise this request.
            stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
                @Override
                public void handle(WindowEvent windowEvent) {
                    System.exit(0);
                }
            });
            controller.setStage(stage);
            stage.showAndWait();
        } catch (IOException e) {
            // A load failure is logged and shown in an error alert, and the method then returns
            // normally.
            log.error(e.getMessage(), e);
            error("打开登录对话框失败：" + e.getMessage());
        }
    }

    /**
     * The FXML root must be a Pane and its controller a BaseNodeAction; the controller receives
     * the root through setUiNode and is returned with an unchecked cast to the caller's T. A load
     * failure shows an error alert and then throws a RuntimeException carrying the message.
     */
    public static <T extends BaseNodeAction> T loadFxmlNode(String fxml) {
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(JavaFxTools.class.getResource(fxml));
        try {
            Pane node = loader.load();
            BaseNodeAction controller = loader.getController();
            controller.setUiNode(node);
            return (T) controller;
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            error("加载控件失败：" + e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The same tile picker as choiceDiskDialog, over the given servers: a double click returns
     * that server, and closing the window returns null.
     */
    public static FxServer choiceServerDialog(List<FxServer> serverList, Window owner) {
        FxServer[] returnServer = {null};
        Stage stage = new Stage();
        TilePane tilePane = new TilePane();
        tilePane.setHgap(10);
        tilePane.setVgap(10);
        tilePane.setPadding(new Insets(10));

        BorderStroke strokeStyle = new BorderStroke(Paint.valueOf("#d7d7d7"), BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2), new Insets(5, 20, 20, 20));
        tilePane.setBorder(new Border(strokeStyle));
        for (FxServer server : serverList) {
            VBox vBox = new VBox();
            vBox.setUserData(server);
            String normalStype = "-fx-background-color: #d7d7d7;-fx-background-radius: 10;-fx-border-radius: 10;";
            String hoverStype = "-fx-background-color:#ff8d19;-fx-background-radius: 10;-fx-border-radius: 10;";
            vBox.setStyle(normalStype);
            vBox.setPrefHeight(150);
            vBox.setPrefWidth(150);
            vBox.setAlignment(Pos.CENTER);
            vBox.setCursor(Cursor.HAND);
            IconFont iconFont = new IconFont("icon-weifuwujiagou");
            iconFont.setSize(80);
            iconFont.setColor("black");

            StackPane pane = new StackPane(iconFont);
            // Servers with isSsh true get a small badge icon stacked at the lower left of the main
            // icon, pushed inward by the 45-pixel left margin.
            if (server.isSsh()) {
                IconFont iconFont1 = new IconFont("icon-zaixianfabu");
                iconFont1.setSize(20);
                iconFont1.setColor("#2d8cf0");
                StackPane pane1 = new StackPane(iconFont1);
                pane1.setAlignment(Pos.BOTTOM_LEFT);
                StackPane.setMargin(iconFont1, new Insets(0, 0, 5, 45));
                pane.getChildren().add(pane1);
            }
            // Each tile shows the server name and its ip:port.
            vBox.getChildren().addAll(pane, new Label(server.getName()), new Label(server.getIp() + ":" + String.valueOf(server.getPort())));
            vBox.hoverProperty().addListener((observableValue, oldValue, newValue) -> {
                if(newValue)
                    vBox.setStyle(hoverStype);
                else
                    vBox.setStyle(normalStype);
            });
            vBox.setOnMouseClicked(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent mouseEvent) {
                    if (mouseEvent.getClickCount() == 2) {
                        returnServer[0] = (FxServer) vBox.getUserData();
                        stage.close();
                    }
                }
            });
            tilePane.getChildren().add(vBox);
        }

        stage.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.getIcons().add(new Image("/images/titleicon/server.png"));
        stage.setScene(new Scene(tilePane));
        stage.setTitle("服务器列表");
        stage.setHeight(400);
        stage.setWidth(550);
        stage.showAndWait();
        return returnServer[0];
    }

    /**
     * Cell factory for String columns that shows the value as plain text; a null alignment means
     * CENTER.
     */
    public static <T> Callback<TableColumn<T, String>, TableCell<T, String>> getTableCell(Pos alignment) {
        return new Callback<TableColumn<T, String>, TableCell<T, String>>() {
            @Override
            public TableCell<T, String> call(TableColumn<T, String> column) {
                TableCell<T, String> tc = new TableCell<T, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // Cells are reused across rows, so an empty cell must clear text and
                        // graphic and drop selection or it would keep a previous row's content.
                        if (empty) {
                            setText(null);
                            setGraphic(null);
                            updateSelected(false);
                        } else {
                            setText(item);
                        }
                    }
                };
                tc.setAlignment(null == alignment ? Pos.CENTER : alignment);
                return tc;
            }
        };
    }

    /**
     * A Node value is shown as the cell's graphic, any other non-null value as its toString, and a
     * null or empty cell is cleared; a null alignment means CENTER_LEFT.
     */
    public static <T, E> Callback<TableColumn<T, E>, TableCell<T, E>> getTableCellGeneric(Pos alignment) {
        return new Callback<TableColumn<T, E>, TableCell<T, E>>() {
            @Override
            public TableCell<T, E> call(TableColumn<T, E> column) {
                TableCell<T, E> tc = new TableCell<T, E>() {
                    public void updateItem(E item, boolean empty) {
                        super.updateItem(item, empty);
                        if (!empty && null != item) {
                            if (item instanceof Node) {
                                setText(null);
                                setGraphic((Node) item);
                            } else {
                                setGraphic(null);
                                setText(item.toString());
                            }
                        } else {
                            setText(null);
                            setGraphic(null);
                            updateSelected(false);
                        }
                    }
                };
                tc.setAlignment(null == alignment ? Pos.CENTER_LEFT : alignment);
                return tc;
            }
        };
    }

    /**
     * Value factory that reaches each row's data by reflection: getContentMethod, if given, names
     * a no-argument getter returning a Label to reuse, and getPropertyMethod names one returning
     * the StringProperty that drives the label's text.
     */
    public static <T> Callback<TableColumn.CellDataFeatures<T, Label>, ObservableValue<Label>> getTableCellValue(String getPropertyMethod, String getContentMethod) {
        return new Callback<TableColumn.CellDataFeatures<T, Label>, ObservableValue<Label>>() {
            @Override
            public ObservableValue<Label> call(TableColumn.CellDataFeatures<T, Label> param) {
                Object object = param.getValue();
                Method method = null;
                Label label = null;
                // 已被显示的内容
                if (StringUtil.isNotBlank(getContentMethod)) {
                    try {
                        // A failure or null result here is printed and ignored, and a new Label is
                        // then built from the property's current value.
                        method = object.getClass().getMethod(getContentMethod);
                        method.setAccessible(true);
                        Object o = method.invoke(object);
                        if (null != o) {
                            label = (Label) o;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StringProperty property = null;
                try {
                    method = object.getClass().getMethod(getPropertyMethod);
                    property = (StringProperty) method.invoke(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 被更新后的内容
                if (null == label)
                    label = new Label(property.get());
                final Label cellLabel = label;
                // Detaches the listener left by an earlier call for the same property, so repeated
                // calls as the table refreshes cells do not stack listeners on stale labels.
                ChangeListener<String> previous = CELL_LISTENERS.remove(property);
                if (null != previous)
                    property.removeListener(previous);
                ChangeListener<String> listener = new ChangeListener<String>() {
                    @Override
                    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                        // Text and tooltip are updated through runLater, so the property may be
                        // changed off the FX thread.
                        Platform.runLater(() -> {
                            cellLabel.setText(newValue);
                            cellLabel.setTooltip(new Tooltip(newValue));
                        });
                    }
                };
                CELL_LISTENERS.put(property, listener);
                property.addListener(listener);

                // A fixed property wrapping the label; later text changes reach the screen through
                // the listener above, not through this property.
                return new SimpleObjectProperty(cellLabel);
            }
        };
    }
    /**
     * Builds a table whose rows are maps: each key of params becomes a column titled with the key
     * and showing the row's value for that key, in params' key iteration order. An Integer or
     * Double value is the column's preferred width, and a two-item String[] gives width and Pos
     * name, e.g. {"120", "CENTER_RIGHT"}.
     */
    public static TableView<Map<String, Object>> getTableView(Map<String, Object> params) {
        TableView<Map<String, Object>> tableView = new TableView<>();

        for (String k : params.keySet()) {
            TableColumn<Map<String, Object>, Object> col = new TableColumn<>(k);
            Object val = params.get(k);
            Pos alignment = Pos.CENTER;
            if (val instanceof Integer || val instanceof Double) {
                col.setPrefWidth(Double.valueOf(val.toString()));
            } else {
                // Values that are not Integer or Double must be a String[]; any length other than
                // 2 keeps no preferred width and CENTER alignment.
                String[] attrs = (String[]) val;
                if (attrs.length == 2) {
                    col.setPrefWidth(Double.valueOf(attrs[0]));
                    alignment = Pos.valueOf(attrs[1]);
                }
            }
            Pos finalAlignment = alignment;
            col.setCellFactory(new Callback<TableColumn<Map<String, Object>, Object>, TableCell<Map<String, Object>, Object>>() {
                @Override
                public TableCell<Map<String, Object>, Object> call(TableColumn<Map<String, Object>, Object> column) {
                    TableCell<Map<String, Object>, Object> tc = new TableCell<Map<String, Object>, Object>() {
                        public void updateItem(Object item, boolean empty) {
                            super.updateItem(item, empty);
                            if (!empty && null != item) {
                                if (item instanceof Node) {
                                    setText(null);
                                    setGraphic((Node) item);
                                } else {
                                    setGraphic(null);
                                    setText(item.toString());
                                }
                            } else {
                                setText(null);
                                setGraphic(null);
                                updateSelected(false);
                            }
                        }
                    };
                    tc.setAlignment(finalAlignment);
                    return tc;
                }
            });
            col.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<Map<String, Object>, Object>, ObservableValue<Object>>() {
                @Override
                public ObservableValue<Object> call(TableColumn.CellDataFeatures<Map<String, Object>, Object> param) {
                    Map<String, Object> map = param.getValue();
                    // Looks up the column key in the row map; a missing key gives null, which the
                    // cell renders as empty.
                    return new SimpleObjectProperty(map.get(k));
                }
            });
            tableView.getColumns().add(col);
        }
        return tableView;
    }

    /**
     * Builds a modal, non-resizable stage holding node but does not show it, so the caller chooses
     * show or showAndWait. padding true centres node in an HBox with margins; false places it in a
     * plain Pane.
     */
    public static Stage getStage(Node node, String title, Window owner, boolean padding){
        owner = null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner;
        Stage stage = new Stage();
        if(padding) {
            HBox hBox = new HBox(node);
            hBox.setAlignment(Pos.CENTER);
            hBox.setPadding(new Insets(5, 15, 20, 15));
            stage.setScene(new Scene(hBox));
        }else{
            Pane pane = new Pane(node);
            stage.setScene(new Scene(pane));
        }
        stage.setResizable(false);
        stage.initOwner(owner);
        stage.getIcons().add(new Image("/images/main/logo.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setTitle(title);
        return stage;
    }

    /**
     * Attaches a stylesheet only for widths 100, 150, 200 or 250; e.g. 150 loads
     * /styles/choicebox/choicebox150.css, and any other width returns with the box unchanged.
     */
    public static void setChoiceBoxWidth(ChoiceBox choiceBox, int width){
        List<Integer> cans = Arrays.asList(100, 150, 200, 250);
        if(!cans.contains(width))
            return;
        String cssPath = String.format("/styles/choicebox/choicebox%d.css", width);
        choiceBox.getStylesheets().add(
                JavaFxTools.class
                        .getResource(cssPath)
                        .toExternalForm()
        );
    }

    /**
     * Wraps the text in a size-20 Text and shows it through the Node form.
     */
    public static void showTipDialog(String text, boolean exit, Window owner){
        Text content = new Text(text);
        content.setFont(new Font(20));
        showTipDialog(content, exit, owner);
    }
    /**
     * Modal tip window that blocks until closed by its button or title bar; with exit true the JVM
     * then exits with status 0, however the window was closed.
     */
    public static void showTipDialog(Node content, boolean exit, Window owner){
        Text title = new Text("温馨提示");
        title.setFill(Color.GREEN);
        title.setFont(new Font(25));

        Stage stage = new Stage();
        Button confirm = new Button("确认");
        confirm.setFont(new Font(20));
        confirm.setPrefSize(250, 35);
        confirm.setCursor(Cursor.HAND);
        // The button closes the stage on a mouse click, which lets showAndWait below return.
        confirm.setOnMouseClicked(event -> {
            stage.close();
        });

        VBox vBox = new VBox(title, content, confirm);
        vBox.setSpacing(30);
        VBox.setMargin(confirm, new Insets(25, 0, 0, 0));
        vBox.setPrefWidth(400);
        vBox.setAlignment(Pos.TOP_CENTER);

        HBox pane = new HBox(vBox);
        pane.setPadding(new Insets(30, 10, 25, 15));

        stage.setScene(new Scene(pane));
        stage.getIcons().add(new Image("/images/titleicon/administrator.png"));
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setMaximized(false);
        stage.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        stage.setResizable(false);
        stage.showAndWait();
        if(exit)
            System.exit(0);
    }

}
