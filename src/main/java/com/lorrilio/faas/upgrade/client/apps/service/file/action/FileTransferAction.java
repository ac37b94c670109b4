/*
 * Drives a two-pane file transfer window. The left table lists a local folder read through
 * java.io.File, and the right table lists a remote folder read through the shell of the ServerUtil
 * that initConnect opens. init resets the window for a server, and initConnect opens the
 * connection; until it succeeds, isConnect stays false, so remote loads and transfers are refused.
 * Each pane keeps its current folder in localPath or remotePath, and these change only when a
 * listing succeeds. Upload and download run on a background thread through transfer, which shows
 * JSch progress, holds isTransfer while busy and refreshes the target pane afterwards.
 */
package com.lorrilio.faas.upgrade.client.apps.service.file.action;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.file.bean.FileDetail;
import com.lorrilio.faas.upgrade.client.apps.service.file.views.FileTransferView;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.bean.RemoteFile;
import com.jcraft.jsch.SftpProgressMonitor;

import de.felixroske.jfxsupport.FXMLController;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 文件传输界面控制器
 * Browses the local and the remote folder and copies the selected entry between them over the
 * ServerUtil connection opened by initConnect.
 */
@FXMLController
public class FileTransferAction extends BaseAction {

    @Autowired
    private FileTransferView fileTransferView;

    // 本地路径
    @FXML
    private TextField localPathField;
    // 远程路径
    @FXML
    private TextField remotePathField;
    // 远程服务器名称
    @FXML
    private Label remoteLabel;
    // 本地文件列表
    @FXML
    private TableView<FileDetail> localTable;
    // 远程文件列表
    @FXML
    private TableView<FileDetail> remoteTable;
    // 传输进度
    @FXML
    private ProgressBar progressBar;
    /**
     * While a transfer runs, this shows the action, the current file name and the percent;
     * afterwards it shows the final 完成 or 失败 text.
     */
    @FXML
    private Label progressLabel;

    /**
     * Replaced on every initConnect and never reset, so the window close handler always has a
     * connection to close.
     */
    private ServerUtil serverUtil;
    // 当前本地目录
    private String localPath;
    // 当前远程目录
    private String remotePath;
    // 是否正在传输
    private boolean isTransfer = false;
    // 是否已连接
    private boolean isConnect = false;

    @Override
    public FileTransferView getView() {
        return fileTransferView;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The base class is initialised first. Then both tables get the same four columns before
        // their double-click handlers are attached.
        super.initialize(location, resources);
        initTable(localTable);
        initTable(remoteTable);
        // 双击文件夹进入
        localTable.setOnMouseClicked(event -> {
            FileDetail detail = localTable.getSelectionModel().getSelectedItem();
            // Only a double click on a folder row navigates; files and an empty selection are
            // ignored. The local pane navigates by the entry's absolute path.
            if (event.getClickCount() == 2 && null != detail && detail.isFolder()) {
                loadLocalInfo(detail.getAbsolutePath());
            }
        });
        // Links are opened too; a link to a file fails in the listing and is reported there.
        remoteTable.setOnMouseClicked(event -> {
            FileDetail detail = remoteTable.getSelectionModel().getSelectedItem();
            if (event.getClickCount() == 2 && null != detail && (detail.isFolder() || detail.isSoftLink())) {
                loadRemoteInfo(detail.getPath());
            }
        });
    }

    /**
     * 初始化界面
     * Called before the window has a scene, so nothing here may use getWindow().
     */
    public void init(FxServer server) {
        // Clears all state left by any previous server. Until initConnect runs again, remote loads
        // and transfers fail with the not-connected message.
        isTransfer = false;
        isConnect = false;
        remotePath = null;
        remoteLabel.setText(String.format("远程：%s(%s)", server.getName(), server.getIp()));
        remotePathField.setText("");
        remoteTable.getItems().clear();
        progressBar.setProgress(0);
        progressLabel.setText("");
        // 本地从用户目录开始
        loadLocalInfo(System.getProperty("user.home"));
    }

    /**
     * 连接服务器，在loading线程中执行
     * A failure is thrown so that loading shows it; the ServerUtil is kept either way.
     */
    public boolean initConnect(FxServer server) {
        // A new ServerUtil replaces the old one on every call. isConnect mirrors whether its
        // connection is open, and it gates every remote load and transfer.
        serverUtil = ServerUtil.getServerUtil(server);
        isConnect = !serverUtil.isClose();
        if (!isConnect) {
            // The connection's own error message becomes the thrown error.
            BaseException.throwException(serverUtil.getErrMsg());
        }
        return isConnect;
    }

    /**
     * 加载远程目录
     * @param path 远程目录，为空时取登录用户的主目录
     */
    public void loadRemoteInfo(String path) {
        // Checked before the loading dialog, so a window with no connection only shows a message.
        if (!isConnect) {
            JavaFxTools.fail("服务器未连接", getWindow());
            return;
        }
        // The loading lambda hands back the resolved path and a success flag through one-element
        // arrays, because captured locals must be effectively final.
        String[] paths = {path};
        List<FileDetail> list = new ArrayList<>();
        boolean[] loaded = {false};
        JavaFxTools.loading("正在加载远程目录", getWindow(), () -> {
            // A blank path, such as the empty field after init, resolves to the shell's working
            // directory as printed by pwd.
            if (StringUtil.isBlank(paths[0])) {
                paths[0] = serverUtil.getShell().execute("pwd");
            }
            for (RemoteFile file : serverUtil.getShell().getDirFiles(paths[0], false)) {
                list.add(new FileDetail(file));
            }
            // Set only after every entry has been converted, so a failure in pwd or in the listing
            // leaves it false.
            loaded[0] = true;
        });
        // 加载失败时保留原目录，loading已提示错误
        if (!loaded[0]) {
            // Puts the last good folder back into the field, undoing whatever was typed.
            // remotePath itself is not changed.
            remotePathField.setText(remotePath);
            return;
        }
        // State changes only here, after a complete listing, so remotePath is either null after
        // init or the last folder that listed.
        remotePath = paths[0];
        remotePathField.setText(remotePath);
        remoteTable.setItems(FXCollections.observableArrayList(sort(list)));
    }

    /**
     * 加载本地目录
     */
    private void loadLocalInfo(String path) {
        // listFiles returns null when the path is not a readable directory, for example a typed
        // file name or a missing folder.
        File[] files = new File(path).listFiles();
        if (null == files) {
            JavaFxTools.fail("无法打开本地目录：" + path, getWindow());
            // Restores the field to the last folder that listed and keeps localPath unchanged.
            localPathField.setText(localPath);
            return;
        }
        List<FileDetail> list = new ArrayList<>();
        for (File file : files) {
            // Broken links do not exist and would have no name.
            FileDetail detail = new FileDetail(file);
            if (detail.isExists()) {
                list.add(detail);
            }
        }
        // As in the remote pane, the current folder changes only after a successful listing.
        localPath = path;
        localPathField.setText(localPath);
        localTable.setItems(FXCollections.observableArrayList(sort(list)));
    }

    /**
     * 文件夹在前，按名称排序
     */
    private List<FileDetail> sort(List<FileDetail> list) {
        // Sorts the given list in place and returns it. Sorting on !isFolder puts folders first,
        // because false orders before true; ties sort by name in String order. So with Docs and a
        // as folders, [b.txt, Docs, a] becomes [Docs, a, b.txt].
        list.sort(Comparator.comparing((FileDetail detail) -> !detail.isFolder()).thenComparing(FileDetail::getFileName));
        return list;
    }

    /**
     * 设置表格列：名称(图标)、修改时间、类型、大小
     */
    private void initTable(TableView<FileDetail> table) {
        // The name column holds a Label with the entry's icon, so it uses the generic cell factory
        // rather than the text one used for the other columns.
        TableColumn<FileDetail, Label> name = new TableColumn<>("名称");
        name.setPrefWidth(150);
        name.setCellFactory(JavaFxTools.getTableCellGeneric(Pos.CENTER_LEFT));
        name.setCellValueFactory(param -> {
            FileDetail detail = param.getValue();
            return new SimpleObjectProperty<>(new Label(detail.getFileName(), new ImageView(detail.getIconInfo().getImg())));
        });
        table.getColumns().add(name);
        // Text columns read FileDetail values by property name through PropertyValueFactory, so
        // each string must match a property or getter on FileDetail, such as getLastModified.
        table.getColumns().add(textColumn("修改时间", "lastModified", 130, Pos.CENTER_LEFT));
        table.getColumns().add(textColumn("类型", "type", 70, Pos.CENTER_LEFT));
        table.getColumns().add(textColumn("大小", "length", 80, Pos.CENTER_RIGHT));
    }

    private TableColumn<FileDetail, String> textColumn(String title, String property, double width, Pos alignment) {
        TableColumn<FileDetail, String> column = new TableColumn<>(title);
        column.setPrefWidth(width);
        column.setCellFactory(JavaFxTools.getTableCell(alignment));
        column.setCellValueFactory(new PropertyValueFactory<FileDetail, String>(property));
        return column;
    }

    /**
     * 本地路径回车跳转
     */
    @FXML
    private void openLocalPath(ActionEvent event) {
        // trim drops stray spaces around a typed path. An unreadable path is reported by
        // loadLocalInfo, and the field reverts.
        loadLocalInfo(localPathField.getText().trim());
    }

    /**
     * 远程路径回车跳转
     */
    @FXML
    private void openRemotePath(ActionEvent event) {
        // A field left empty after trimming reloads the remote working directory through pwd.
        loadRemoteInfo(remotePathField.getText().trim());
    }

    /**
     * 本地上级目录
     */
    @FXML
    private void localParent(ActionEvent event) {
        // getParentFile returns null at a root such as / or C:\, and then nothing happens.
        File parent = new File(localPath).getParentFile();
        // 已是根目录
        if (null != parent) {
            loadLocalInfo(parent.getPath());
        }
    }

    /**
     * 远程上级目录
     */
    @FXML
    private void remoteParent(ActionEvent event) {
        // "/root" gives "" and so "/".
        String parent = StringUtil.substringBeforeLast(remotePath, "/");
        // For example, "/opt/app/logs" gives "/opt/app", and the blank check turns the root case
        // into "/".
        loadRemoteInfo(StringUtil.isBlank(parent) ? "/" : parent);
    }

    /**
     * 上传选中的本地文件或文件夹到当前远程目录
     */
    @FXML
    private void upload(ActionEvent event) {
        // The selection is read at click time. checkTransfer rejects a running transfer, a missing
        // connection or an empty selection before anything starts.
        FileDetail detail = localTable.getSelectionModel().getSelectedItem();
        if (!checkTransfer(detail)) {
            return;
        }
        // The target folder is copied into a local before the thread starts, so browsing elsewhere
        // during the upload does not move it. The refresh, however, reloads whichever folder
        // remotePath names when the upload ends.
        String remoteDir = remotePath;
        transfer("上传", monitor -> {
            // putDir copies the folder's contents, so the target is the same-named remote folder.
            if (detail.isFolder()) {
                // For a folder Docs and a remoteDir of /home/u, the target is /home/u/Docs.
                serverUtil.getShell().putDir(detail.getAbsolutePath(), childPath(remoteDir, detail.getFileName()), monitor);
            } else {
                serverUtil.getShell().put(detail.getAbsolutePath(), remoteDir, detail.getFileName(), monitor);
            }
        }, () -> loadRemoteInfo(remotePath));
    }

    /**
     * 下载选中的远程文件或文件夹到当前本地目录
     */
    @FXML
    private void download(ActionEvent event) {
        FileDetail detail = remoteTable.getSelectionModel().getSelectedItem();
        if (!checkTransfer(detail)) {
            return;
        }
        // Fixed at click time like remoteDir in upload. The refresh reloads the local folder that
        // is shown when the transfer ends.
        String localDir = localPath;
        transfer("下载", monitor -> {
            // getDir creates the same-named folder under localDir; get keeps the remote name.
            if (detail.isFolder()) {
                serverUtil.getShell().getDir(localDir, detail.getPath(), monitor);
            } else {
                serverUtil.getShell().get(localDir, detail.getPath(), monitor);
            }
        }, () -> loadLocalInfo(localPath));
    }

    private boolean checkTransfer(FileDetail detail) {
        // The checks run in this order, so only the first problem is reported.
        if (isTransfer) {
            JavaFxTools.fail("文件正在传输，请等待传输完成", getWindow());
            return false;
        }
        if (!isConnect) {
            JavaFxTools.fail("服务器未连接", getWindow());
            return false;
        }
        if (null == detail) {
            JavaFxTools.fail("请选择文件", getWindow());
            return false;
        }
        return true;
    }

    private static String childPath(String dir, String name) {
        // Avoids a double slash: ("/home", "a") gives "/home/a", and ("/", "a") gives "/a".
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    /**
     * 后台线程执行传输，进度按文件显示，结束后刷新目标目录
     * isTransfer stays true until the end, so the window refuses to close meanwhile.
     */
    private void transfer(String actName, Consumer<SftpProgressMonitor> task, Runnable refresh) {
        // Set on the FX thread before the worker starts and cleared only in the runLater at the
        // end, so checkTransfer refuses a second click in between.
        isTransfer = true;
        progressBar.setProgress(0);
        progressLabel.setText("");
        // JSch calls init once per file, so a folder shows the progress of its current file.
        SftpProgressMonitor monitor = new SftpProgressMonitor() {
            private String fileName;
            private long max;
            private long sent;

            @Override
            public void init(int op, String src, String dest, long max) {
                // Only the file name of src is shown, and sent restarts at 0 for each file.
                this.fileName = new File(src).getName();
                this.max = max;
                this.sent = 0;
            }

            @Override
            public boolean count(long count) {
                sent += count;
                // For a max of 2048 and counts totalling 512, rate is 0.25 and the label reads
                // 正在上传[name] 25%.
                double rate = (double) sent / max;
                String text = String.format("正在%s[%s] %d%%", actName, fileName, (int) (rate * 100));
                // rate and text are fixed as locals, so the FX thread shows a snapshot while sent
                // keeps growing on the worker thread; controls may be touched only on the JavaFX
                // thread.
                Platform.runLater(() -> {
                    progressBar.setProgress(rate);
                    progressLabel.setText(text);
                });
                // Returning true tells JSch to keep transferring.
                return true;
            }

            @Override
            public void end() {
            }
        };
        // The transfer blocks, so it runs on its own thread to keep the window responsive.
        new Thread(() -> {
            String error = null;
            try {
                task.accept(monitor);
            } catch (Exception e) {
                e.printStackTrace();
                // When an exception has no message, its toString is used, so the dialog still
                // names the exception class.
                error = null == e.getMessage() ? e.toString() : e.getMessage();
            }
            final String msg = error;
            // All UI updates and the isTransfer reset happen on the FX thread.
            Platform.runLater(() -> {
                isTransfer = false;
                if (null == msg) {
                    progressLabel.setText(actName + "完成");
                    JavaFxTools.info(actName + "完成", getWindow());
                } else {
                    progressLabel.setText(actName + "失败");
                    JavaFxTools.fail(actName + "失败：" + msg, getWindow());
                }
                // A failed folder transfer may have copied part of it, so both cases refresh.
                refresh.run();
            });
        }).start();
    }

    /**
     * These accessors let code outside the controller read or set the transfer and connection
     * flags and reach the current connection.
     */
    public boolean getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(boolean isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public ServerUtil getServerUtil() {
        return serverUtil;
    }
}
