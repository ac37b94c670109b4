/*
 * Drives a simple SSH terminal window: setServer fills in the prompt and title, wires the key
 * handling on the command field, and connects on a background thread. Typed commands go to a
 * SchShell, whose output is appended to the text area; appended text beginning with "cd " moves
 * the tracked working directory and the window title. A separate SchCommand connection is opened
 * and closed alongside the shell. Entered commands are kept in a history list that the up and down
 * arrows step through.
 */
package com.lorrilio.faas.upgrade.client.apps.service.tremial.action;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.command.SchCommand;
import com.lorrilio.tools.ssh.tools.command.SchShell;
import com.lorrilio.tools.ssh.tools.command.event.SessionOutEvent;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

public class ServiceTermialAction extends BaseAction {

    @FXML
    private Label staticLabel;

    @FXML
    private TextField txtCommandLine;

    @FXML
    private TextArea textArea;

    private String hostName;

    /**
     * Placeholder prompt until setServer builds one from the server's user and address.
     */
    private String staticName = "[root@localhost]#";

    private FxServer server;

    /**
     * Interactive shell that receives typed commands and streams output back through the listener
     * set in initConnect.
     */
    private SchShell shell = new SchShell();

    //不提供编辑的命令
    private static final List<String> unsport = Arrays.asList("vi", "vim", "tail", "top");

    /**
     * Second connection, opened with the server's SSH channel setting and closed together with the
     * shell.
     */
    private SchCommand command = new SchCommand();

    Stage stage;

    String currentPath = "";

    @Override
    public BaseView getView() {
        return null;
    }

    public void setServer(FxServer server, Stage stage) {
        this.server = server;
        this.stage = stage;
        staticName = "[" + server.getUserName() + "@" + server.getIp() + "]#";
        staticLabel.setText(staticName);
        // Only root starts in /root; every other user starts in /home/<user>, and the cd tracking
        // builds on this path.
        if ("root".equals(server.getUserName())) {
            currentPath = "/root";
            stage.setTitle(server.getName() + "[" + server.getIp() + "]  /root");
        } else {
            currentPath = "/home/" + server.getUserName();
            stage.setTitle("/home/" + server.getUserName());
        }
        addConsoleLine("initialize...");
        txtCommandLine.setOnKeyReleased(new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent event) {
                KeyCode kc = event.getCode();
                if (kc == KeyCode.ENTER) {
                    String cmd = txtCommandLine.getText();

                    // Matches the bare name or the name followed by a space. A blocked line is
                    // neither sent nor stored in history, and stays in the field.
                    for (String un : unsport) {
                        if (cmd.equals(un) || cmd.startsWith(un + " ")) {
                            addConsoleLine("当前终端不支持[" + un + "]命令");
                            return;
                        }
                    }

                    send(cmd);
                    //增加到命令缓存中
                    history.add(cmd);
                    // Points the cursor at the newest entry, so the next up arrow starts from the
                    // command just sent.
                    historyIndex = history.size() - 1;

                    txtCommandLine.setText("");
                }

                if (kc == KeyCode.C && event.isControlDown()) {
                    // Ctrl+C asks the shell to stop the running command instead of typing
                    // anything.
                    shell.stopCommand();
                }

                //历史命令
                if (kc == KeyCode.UP) {
                    if (history.size() == 0) {
                        return;
                    }
                    // With history [a, b, c] and index 2, the field is empty after sending, so the
                    // first up arrow stays at 2 and shows "c"; the field is no longer blank, so
                    // the next one moves to 1 and shows "b". The index never goes below 0.
                    txtCommandLine.setText(history.get(historyIndex > 0 && StringUtil.isNotBlank(txtCommandLine.getText()) ? --historyIndex : historyIndex));
                    txtCommandLine.end();
                }
                if (kc == KeyCode.DOWN) {
                    int hsize = history.size();
                    if (hsize == 0) {
                        return;
                    }
                    // Moves one entry newer and stops at the last one; with index 1 of three
                    // entries this shows entry 2.
                    txtCommandLine.setText(history.get(historyIndex < hsize - 1 ? ++historyIndex : historyIndex));
                    txtCommandLine.end();
                }
            }
        });
        // Connecting blocks, so it runs on its own thread. Commands can be typed once it is done.
        txtCommandLine.setDisable(true);
        // The command field stays disabled until initConnect re-enables it on the FX thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initConnect();
            }
        }).start();
    }

    private void addConsoleText(String msg) {
        // The connecting thread's lines are moved onto the FX thread in order.
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> addConsoleText(msg));
            return;
        }
        // Text is appended as it comes; newlines are added only by addConsoleLine.
        textArea.appendText(msg);
        //刷新title
        String cmd = msg.trim();
        // Text containing "-bash:" is skipped, so a cd that the shell reports as failing does not
        // move the title.
        if (cmd.startsWith("cd ") && !cmd.contains("-bash:")) {
            String target = "";
            // Takes the first non-space run after "cd" and any spaces; "cd   /var/log" yields
            // "/var/log". The lookbehind needs a bounded length, hence the cap of 50 spaces.
            Pattern patternx = Pattern.compile("(?<=(cd\\s{0,50}))\\S+");
            Matcher matcherx = patternx.matcher(cmd);
            if (matcherx.find()) {
                target = matcherx.group();
                //跳过.
                if (".".equals(target)) {
                    return;
                }
                if ("..".equals(target)) {
                    // Goes to the part of currentPath before its last slash, and falls back to "/"
                    // when nothing is left, as when leaving a top-level directory.
                    freshTittle(StringUtil.defaultIfEmpty(StringUtil.substringBeforeLast(currentPath, "/"), "/"));
                } else if (target.startsWith("/")) {
                    freshTittle(target);
                } else {
                    // Relative targets are joined to currentPath: "logs" from "/root" gives
                    // "/root/logs", and "etc" from "/" gives "/etc" without a doubled slash.
                    freshTittle("/".equals(currentPath) ? currentPath + target : currentPath + "/" + target);
                }
            }
        }
    }

    private void addConsoleLine(String msg) {
        addConsoleText(msg + "\n");
    }

    private void send(String cmd) {
        try {
            shell.execute(cmd);
        } catch (RemoteErrorException e) {
            addConsoleLine(e.getMessage());
        } catch (IOException e) {
            addConsoleLine(e.getMessage());
        }
    }

    private void initConnect() {
        addConsoleLine(String.format("Using username %s ." , server.getUserName()));
        String msg = String.format("connect to %s...", server.getIp());
        addConsoleText(msg);
        // Both connections use the same host, port and credentials, and this runs on the
        // background thread because connecting blocks.
        shell.connect(server.getIp(), server.getPort(), server.getUserName(), server.getPassword());
        command.connect(server.getIp(), server.getPort(), server.getUserName(), server.getPassword(), server.getSshChannel());
        addConsoleLine(" ok!!");
        try {
            // Output and error text both go to the console on the FX thread, in the order they
            // arrive.
            shell.openShell(new SessionOutEvent() {
                public void onMessage(String msg) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            ServiceTermialAction.this.addConsoleText(msg);
                        }
                    });
                }

                public void onError(String msg) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            ServiceTermialAction.this.addConsoleText(msg);
                        }
                    });
                }
            });
        } catch (JSchException e) {
            // A shell that fails to open is reported in the console, but the field is still
            // enabled below.
            addConsoleLine("open shell error : " + e.getMessage());
        } catch (IOException e) {
            addConsoleLine("open shell error : " + e.getMessage());
        }
        // Runs after the connect attempt whether or not it succeeded, restoring the prompt and
        // letting the user type.
        Platform.runLater(() -> {
            buildName();
            txtCommandLine.setDisable(false);
        });
    }

    private void buildName() {
        this.staticLabel.setText(this.staticName);
    }

    public void closeChannel() {
        shell.close();
        command.close();
    }

    /**
     * Every command that is sent is stored here; blocked commands are not.
     */
    ArrayList<String> history = new ArrayList<>();

    /**
     * -1 while the history is empty; the arrow handlers return early in that case, so it is never
     * read as an index.
     */
    int historyIndex = -1;

    /**
     * Stores the new directory, so later relative cd targets build on it, and shows it in the
     * title after the server name and address.
     */
    public void freshTittle(String path) {
        currentPath = path;
        stage.setTitle(server.getName() + "[" + server.getIp() + "]  " + path);
    }
}
