/*
 * Starts the desktop program once per JVM on a background thread and answers its dialogs from a
 * robot thread, so tests can drive it without a person. Tests queue predicates with answer before
 * causing a dialog. Every 200 ms the robot, running on the FX thread, offers each newly shown
 * owned stage to the queued answers in order, removes the first one that accepts, and confirms or
 * hides a window that none accepts. Text shown in dialogs and popups collects in texts, and
 * requested exit codes in exits, so tests can wait on either. Helpers that read or change the
 * scene graph from a test thread go through onFx, and waits poll with waitFor; the xdotool helpers
 * drive native file dialogs, and startStub launches stub servers.
 */
package com.lorrilio.faas.upgrade.support;

import com.lorrilio.faas.upgrade.application.UpgradeToolsApplication;
import com.lorrilio.faas.upgrade.client.apps.home.main.control.LeftMenuButtonControl;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.client.utils.BeanFactory;

import de.felixroske.jfxsupport.GUIState;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * 测试用：像用户一样从 UpgradeToolsApplication.main 启动程序（一个 JVM 一次），
 * 并代替用户应答弹出的对话框。System.exit 被拦下并记录，授权检查照常运行。
 */
public class FxApp {

    /** 对话框里出现过的文字 */
    public static final List<String> texts = new CopyOnWriteArrayList<>();
    /** 程序请求过的退出码 */
    public static final List<Integer> exits = new CopyOnWriteArrayList<>();
    /** 依次应答对话框：一个应答返回 true 即用掉；无人应答的对话框按确定关闭 */
    private static final List<Predicate<Window>> answers = new CopyOnWriteArrayList<>();

    /**
     * Base URL of the dev center stub, passed to the program as both its dev center URL and its
     * dev URL.
     */
    private static String devCenterUrl;
    /**
     * Read and set under the class lock in start, so a second start returns without launching
     * again.
     */
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        // Exit requests from any thread not named "main" are recorded and refused with
        // SecurityException; the program runs on its own thread, so it cannot end the JVM, while
        // the runner's main thread still can. The empty checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                if (Thread.currentThread().getName().equals("main")) {
                    return;
                }
                exits.add(status);
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        // Each stub runs on a free port, and startStub returns only once that port accepts
        // connections, so the program never starts with an unreachable URL.
        devCenterUrl = "http://127.0.0.1:" + startStub("stubs/devcenter/DevCenter.java");
        String fileUrl = "http://127.0.0.1:" + startStub("stubs/fileserver/FileServer.java");
        // 如用户勾选高级模式并保存后再启动：配置中为模式 1
        File config = new File(RunDataTools.Path.CONFIG.getPath());
        // mkdirs creates the config folder when it is missing, so writeString does not fail; any
        // existing config is overwritten.
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "{\"useMode\":1}");
        // 登录对话框：填写后登录，再关闭
        answer(window -> {
            // Only the login window has #txtUserName, so other windows pass this answer by.
            if (null == lookup(window, "#txtUserName")) {
                return false;
            }
            ((TextInputControl) lookup(window, "#txtUserName")).setText("13800000000");
            ((TextInputControl) lookup(window, "#txtPassword")).setText("password");
            ((TextInputControl) lookup(window, "#txtVcode")).setText("1234");
            ((Button) lookup(window, "#bntLogin")).fire();
            // Reads the error label after firing, so the login outcome message lands in texts; the
            // window is then hidden whatever that outcome was.
            texts.add(((Labeled) lookup(window, "#errorMsg")).getText());
            window.hide();
            return true;
        });
        Thread main = new Thread(() -> UpgradeToolsApplication.main(new String[]{
                "--com.lorrilio.devCenter.url=" + devCenterUrl, "--com.lorrilio.dev.url=" + devCenterUrl,
                "--com.lorrilio.fileService.url=" + fileUrl}));
        // Daemon threads, so neither the program's main nor the robot keeps the JVM alive after
        // the tests end.
        main.setDaemon(true);
        main.start();
        Thread robot = new Thread(FxApp::robot);
        robot.setDaemon(true);
        robot.start();
        // The null checks run before onFx so the isShowing call never sees a missing stage; waits
        // up to 60 s.
        waitFor(() -> GUIState.getStage() != null && GUIState.getScene() != null && onFx(() -> GUIState.getStage().isShowing()), 60);
        // 授权检查在主窗口出现后运行，拒绝后请求退出；被拦下的退出再弹出一个提示框，等它也应答过
        waitFor(() -> !exits.isEmpty() && onFx(() -> Window.getWindows().stream()
                .noneMatch(w -> w instanceof Stage && w != GUIState.getStage() && w.isShowing())), 60);
    }

    public static <T> T bean(Class<T> clazz) {
        // Returns the bean from the program's own BeanFactory, so tests act on the same instances
        // as its views.
        return BeanFactory.getBean(clazz);
    }

    /** 在下一个对话框出现时执行 */
    public static void answer(Predicate<Window> answer) {
        // Appended to the end of the queue; the robot tries answers in queue order, so an earlier
        // answer that accepts a window takes it first.
        answers.add(answer);
    }

    /** 按 fx:id 或 CSS 选择器查找节点 */
    @SuppressWarnings("unchecked")
    public static <T extends Node> T lookup(Window window, String selector) {
        // Returns the first node in the window's scene matching the selector, or null; the cast is
        // unchecked, so a wrong type fails at the caller's use.
        return (T) window.getScene().getRoot().lookup(selector);
    }

    public static <T> T onFx(Callable<T> call) throws Exception {
        // Runs directly when already on the FX thread, because waiting there for a task queued
        // behind the current one would never finish.
        if (Platform.isFxApplicationThread()) {
            return call.call();
        }
        CompletableFuture<T> future = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                future.complete(call.call());
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        // Waits up to 120 s; a failure in call is rethrown wrapped in ExecutionException, and a
        // timeout raises TimeoutException.
        return future.get(120, TimeUnit.SECONDS);
    }

    /** 在 FX 线程上执行，等它完成 */
    public static void fx(Runnable job) throws Exception {
        onFx(() -> {
            job.run();
            return null;
        });
    }

    /** 在节点上单击（count 为 2 时双击） */
    public static boolean click(Node node, int count) {
        return mouse(MouseEvent.MOUSE_CLICKED, node, count);
    }

    /** 在节点上发出鼠标左键的 type 事件 */
    public static boolean mouse(EventType<MouseEvent> type, Node node, int count) {
        // All coordinates are zero, only primaryButtonDown is set, the event is marked
        // synthesized, and the pick result is null; fireEvent delivers it straight to the node
        // with no hit test.
        node.fireEvent(new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, count,
                false, false, false, false, true, false, false, true, false, false, null));
        // Always true, so a click can be the result of an answer predicate.
        return true;
    }

    /** 按文字按下 root 下的按钮 */
    public static boolean press(Node root, String text) {
        // lookupAll("*") walks root and all its descendants; the first ButtonBase whose text
        // equals text exactly is fired.
        Optional<ButtonBase> button = root.lookupAll("*").stream().filter(n -> n instanceof ButtonBase)
                .map(n -> (ButtonBase) n).filter(b -> text.equals(b.getText())).findFirst();
        button.ifPresent(ButtonBase::fire);
        // Reports whether a button was found, so an answer built on press stays queued when the
        // window lacks that button.
        return button.isPresent();
    }

    /** 如用户：点“打开项目”，在项目页点“新建项目”（有当前项目时放弃它），填写项目名 */
    public static void newProject(String name) throws Exception {
        // Only the project list window has #listView; there 新建项目 is pressed.
        answer(window -> null != lookup(window, "#listView") && press(window.getScene().getRoot(), "新建项目"));
        // The discard prompt is expected only when a project is already open, so its answer is
        // queued only then.
        if (null != RunDataTools.getInstance().getCurrentProject()) {
            answer(window -> press(window.getScene().getRoot(), "放弃并继续"));
        }
        // type accepts any window, so it is queued last to take the name window after the earlier
        // answers have taken theirs.
        answer(type(name));
        fx(() -> press(GUIState.getScene().getRoot(), "打开项目"));
    }

    /** 点左侧菜单 name */
    public static void menu(String name) throws Exception {
        // get() throws NoSuchElementException when no left menu button has that name.
        fx(() -> ((VBox) GUIState.getScene().lookup("#leftMenus")).getChildren().stream().map(n -> (LeftMenuButtonControl) n)
                .filter(b -> name.equals(b.getMenu().getName())).findFirst().get().fire());
    }

    public static boolean title(Window window, String title) {
        // False for windows that are not stages, such as popups, and for a null stage title.
        return window instanceof Stage && title.equals(((Stage) window).getTitle());
    }

    /** 等标题为 title 的窗口出现 */
    public static Stage window(String title) throws Exception {
        // A one-element array lets the lambda keep the stage it found.
        Stage[] found = {null};
        // Waits up to 60 s for a showing window with exactly this title; when several match, the
        // first in Window.getWindows order is returned.
        waitFor(() -> null != (found[0] = onFx(() -> (Stage) Window.getWindows().stream()
                .filter(w -> w.isShowing() && title(w, title)).findFirst().orElse(null))), 60);
        return found[0];
    }

    /** 等标题为 title 的进度窗口结束，关闭它，返回最后一步 */
    @SuppressWarnings("unchecked")
    public static String progress(String title) throws Exception {
        Stage stage = window(title);
        TableView<Progress> table = onFx(() -> (TableView<Progress>) stage.getScene().getRoot().lookup(".table-view"));
        String[] last = {""};
        waitFor(() -> onFx(() -> {
            // Only row 0 is read; an empty table gives "" and counts as not finished.
            last[0] = table.getItems().isEmpty() ? "" : table.getItems().get(0).getState();
            // Stops on a state ending in 完成 or containing 失败, within 300 s; the last state seen is
            // returned so the caller's assertion shows any failure text.
            return last[0].endsWith("完成") || last[0].contains("失败");
        }), 300);
        close(stage);
        return last[0];
    }

    /** 如用户点窗口的关闭按钮 */
    public static void close(Window window) throws Exception {
        // Fires a close request rather than hiding the window, so its close-request handlers run
        // as they would for the title-bar button.
        fx(() -> window.fireEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSE_REQUEST)));
    }

    public static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        // seconds * 1000L is computed in long; the condition is polled every 100 ms, and a null
        // result counts as not yet true.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                // The timeout message lists every collected dialog text, which shows what the
                // program displayed while the wait ran.
                throw new AssertionError("超时：" + texts);
            }
            Thread.sleep(100);
        }
    }

    /** 系统（GTK）文件对话框：让标题为 title 的窗口取得键盘焦点后按回车，接受它的默认选择，直到出现提示 text */
    public static void pressEnter(String title, String text) throws Exception {
        waitFor(() -> {
            // Each try focuses the window named title and sends Return; a try still running after
            // 10 s is killed.
            Process xdotool = new ProcessBuilder("xdotool", "search", "--name", title, "windowfocus", "--sync", "key", "Return")
                    .inheritIO().start();
            if (!xdotool.waitFor(10, TimeUnit.SECONDS)) {
                xdotool.destroy();
            }
            Thread.sleep(500);
            // Retried until text has been collected, with a 500 ms pause after each try, up to 60
            // s.
            return texts.contains(text);
        }, 60);
    }

    /**
     * 系统（GTK）的文件对话框：在 FX 线程上 open 打开标题以 title 开头的对话框，让它取得键盘焦点，Ctrl+L、Ctrl+A 后
     * 在地址栏（保存时为文件名栏）填入 file 的路径并回车，直到 open 返回
     */
    public static void choose(String title, Runnable open, Path file) throws Exception {
        // Platform::runLater as the executor runs open on the FX thread; done completes when open
        // returns, which for a modal native dialog is after it closes.
        CompletableFuture<Void> done = CompletableFuture.runAsync(open, Platform::runLater);
        waitFor(() -> {
            // The path and the title are passed to sh as $0 and $1, so neither is spliced into the
            // script text; ^ anchors the search to window names that start with title.
            Process xdotool = new ProcessBuilder("sh", "-c", "timeout 10 xdotool search --name \"^$1\" windowfocus --sync"
                    + " key ctrl+l && sleep 0.5 && timeout 5 xdotool key ctrl+a && timeout 20 xdotool type --delay 20 \"$0\" && timeout 5 xdotool key Return",
                    file.toString(), title).inheritIO().start();
            // A try still running after 40 s is killed; the outer wait retries until done, up to
            // 90 s.
            if (!xdotool.waitFor(40, TimeUnit.SECONDS)) {
                xdotool.destroyForcibly();
            }
            Thread.sleep(500);
            return done.isDone();
        }, 90);
        // Rethrows, wrapped in ExecutionException, any exception thrown by open.
        done.get();
    }

    /** 启动 stubs/ 下的一个单文件程序，返回它监听的端口 */
    public static int startStub(String file, String... args) throws Exception {
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed so the stub can
        // bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the single source file with this JVM's own java launcher, with the port as the
        // first argument followed by args.
        List<String> cmd = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", file, String.valueOf(port)));
        cmd.addAll(List.of(args));
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(new File("target/" + new File(file).getName() + ".log")).start();
        // Kills the stub when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Waits up to 60 s until a TCP connection to the port succeeds.
        waitFor(() -> {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 60);
        return port;
    }

    /** 记下此刻显示着的提示弹窗的文字，每个弹窗只记一次：随所属对话框关闭的弹窗可能等不到下一次应答 */
    public static void popups() {
        // Iterates a copy because the window list can change while texts are read.
        for (Window window : List.copyOf(Window.getWindows())) {
            // put returns null only the first time the collected mark is set on a popup, so each
            // popup's text is recorded once.
            if (window instanceof PopupWindow && null != window.getScene() && null == window.getProperties().put("collected", true)) {
                collect(window.getScene().getRoot(), texts);
            }
        }
    }

    private static void robot() {
        while (true) {
            try {
                Thread.sleep(200);
                // Queues answerWindows on the FX thread; runLater throws IllegalStateException
                // until the toolkit starts, which is ignored so the loop simply tries again.
                Platform.runLater(FxApp::answerWindows);
            } catch (InterruptedException e) {
                return;
            } catch (IllegalStateException e) {
                // 工具包尚未启动
            }
        }
    }

    private static void answerWindows() {
        popups();
        // Iterates a copy because answering a window can open or close other windows.
        for (Window window : List.copyOf(Window.getWindows())) {
            // Skips hidden windows, the main stage, windows already answered, windows without a
            // scene, non-stages, stages without an owner, and transparent stages.
            if (!window.isShowing() || window == GUIState.getStage() || window.getProperties().containsKey("answered")
                    || null == window.getScene() || !(window instanceof Stage) || null == ((Stage) window).getOwner()
                    || ((Stage) window).getStyle() == StageStyle.TRANSPARENT) {
                // 透明窗口（JavaFxTools.loading 的遮罩）由任务结束时自行关闭
                continue;
            }
            // Marked before answering, so each window is handled only once even if an answer runs
            // nested event loops.
            window.getProperties().put("answered", true);
            List<String> shown = new java.util.ArrayList<>();
            // Texts are gathered before answering, because confirming or hiding can change or
            // close the window.
            collect(window.getScene().getRoot(), shown);
            boolean answered = false;
            // The CopyOnWriteArrayList loop runs over a snapshot, so the matching answer can be
            // removed while iterating; only that first matching answer is removed.
            for (Predicate<Window> answer : answers) {
                if (answer.test(window)) {
                    answers.remove(answer);
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                // A window that no answer accepts is confirmed, or hidden when it has no OK
                // button.
                confirm(window);
            }
            // 应答之后才记下文字：等文字的测试随后排下的应答不会被这个窗口用掉
            texts.addAll(shown);
        }
    }

    /** 按确定（对话框）或关闭窗口 */
    public static void confirm(Window window) {
        Parent root = window.getScene().getRoot();
        // Fires the first button type that has OK_DONE data or is a default button; if none is
        // found, or the root is not a DialogPane, the window is hidden.
        if (root instanceof DialogPane) {
            DialogPane pane = (DialogPane) root;
            for (var type : pane.getButtonTypes()) {
                if (type.getButtonData() == ButtonBar.ButtonData.OK_DONE || type.getButtonData().isDefaultButton()) {
                    ((Button) pane.lookupButton(type)).fire();
                    return;
                }
            }
        }
        window.hide();
    }

    /** 在对话框的输入框中依次填入 values 并确定 */
    public static Predicate<Window> type(String... values) {
        return window -> {
            // Inputs are filled in lookup order, pairing values with fields; surplus values or
            // fields are ignored.
            List<Node> fields = new java.util.ArrayList<>(window.getScene().getRoot().lookupAll(".text-input"));
            for (int i = 0; i < values.length && i < fields.size(); i++) {
                ((TextInputControl) fields.get(i)).setText(values[i]);
            }
            confirm(window);
            // Always true, so this answer takes whatever window it is first tested on.
            return true;
        };
    }

    private static void collect(Node node, List<String> texts) {
        // Depth-first walk; each node adds at most one text, checked in this order: Labeled text,
        // then Text, then DialogPane content text, skipping null or blank label and Text strings.
        if (node instanceof Labeled && ((Labeled) node).getText() != null && !((Labeled) node).getText().isBlank()) {
            texts.add(((Labeled) node).getText());
        } else if (node instanceof Text && ((Text) node).getText() != null && !((Text) node).getText().isBlank()) {
            texts.add(((Text) node).getText());
        } else if (node instanceof DialogPane && ((DialogPane) node).getContentText() != null) {
            texts.add(((DialogPane) node).getContentText());
        }
        // Children are visited whether or not the node itself added a text.
        if (node instanceof Parent) {
            ((Parent) node).getChildrenUnmodifiable().forEach(child -> collect(child, texts));
        }
    }
}
