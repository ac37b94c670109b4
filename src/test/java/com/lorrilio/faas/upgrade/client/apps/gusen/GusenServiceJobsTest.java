/*
 * Drives the Gusen service lifecycle against a real SSH host in a fixed order: install, start,
 * refresh, upgrade, batch upgrade, incremental upgrade, stop, log download and uninstall. The ten
 * ordered tests share static state built once in start(): two packs, the opened workspace, the
 * project's first system group, and per-run directories and ports. Each test therefore relies on
 * what the earlier ones left on the server. Checks read back either shell output from sh() or
 * fields of GusenServiceInfo in project data. press() runs each job through its progress window
 * and returns the final state line.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.Packs;
import com.lorrilio.faas.upgrade.support.ServiceTab;

import de.felixroske.jfxsupport.GUIState;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.FxApp.title;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 谷神服务在服务器上的作业，从服务磁贴和系统页：安装、启动、刷新状态、升级、批量升级（忽略配置）、增量升级、停止、
 * 下载日志、卸载；对服务器替身（stubs/host），包里的服务是替身 stubs/gusen。结果从服务器和项目数据读回
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GusenServiceJobsTest {

    /** 每次运行自己的目录和端口：同一主机替身上可能同时跑着别人的测试 */
    static final String HOME = "/opt/gusen/jobs" + ProcessHandle.current().pid(), BASIC = HOME + "/basic", RUN = HOME + "/run";
    /**
     * JDK is where java is placed on the server when it is missing; DONE is the progress state
     * that press() and the tests treat as success.
     */
    static final String JDK = "/usr/local/java/jdk1.8.0_202", DONE = "操作成功完成。";
    /**
     * Picked free in start(); each pack is built for its port, and installBasic expects basicPort
     * to be opened in the firewall.
     */
    static int basicPort, runPort;

    /**
     * Holds the built packs, the part packs and the downloaded log; downloadLog relies on the save
     * chooser defaulting here because packs were chosen from this directory.
     */
    @TempDir
    static Path dir;
    static Path basic, run;
    /**
     * Workspace opened once in start() and reused by every test's view() calls.
     */
    static GusenMainAction gusen;
    /**
     * First group in project data; service() reads its live model, so status and version changes
     * made by the app show up there.
     */
    static GusenSystemGroup group;

    @BeforeAll
    static void start() throws Exception {
        FxApp.start();
        // Port 0 lets the OS choose two free ports; both sockets close at the end of the try, so
        // the numbers are unbound again when the services are installed and started.
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            basicPort = a.getLocalPort();
            runPort = b.getLocalPort();
        }
        // A basic pack for SYS1 in namespace NS1, and a business pack for SYS2 that is also given
        // SYS1 and NS1.
        basic = Packs.basic(dir, "SYS1", "主数据系统", "NS1", basicPort);
        run = Packs.run(dir, "SYS2", "业务系统", "SYS1", "NS1", runPort);
        // Project "jobs" gets both systems, each with one service on server S1, under BASIC and
        // RUN.
        gusen = GusenWorkspaceTest.open("jobs", () -> GusenWorkspaceTest.add(basic, "S1", BASIC, run, "S1", RUN));
        group = RunDataTools.getInstance().getData().getGusens().get(0);
        // 服务器要有 JDK：如服务配置的“安装JDK”装上的文件服务器替身的 jdk 包
        if (!sh("source /etc/profile; java -version").contains(" version ")) {
            ServerUtil util = new ServerUtil(RunDataTools.getInstance().getServer("S1"));
            // Uploads the java file from the file server's jdk pack into JDK/bin, then makes it
            // executable and appends JAVA_HOME and PATH to /etc/profile so later shells that
            // source it find java.
            util.getShell().put("stubs/fileserver/gusentools/jdk/jdk-8u202-linux.tar.gz/jdk1.8.0_202/bin/java", JDK + "/bin", "java");
            util.close();
            sh("chmod +x " + JDK + "/bin/java; printf 'export JAVA_HOME=" + JDK + "\\nexport PATH=$JAVA_HOME/bin:$PATH\\n' >> /etc/profile");
        }
    }

    /** 停下还在运行的服务，删除目录 */
    @AfterAll
    static void clean() {
        // The [ -f ] test keeps kill from running when a service was never started or already
        // stopped; after a one second wait the whole per-run HOME is removed.
        sh("for p in " + BASIC + " " + RUN + "; do [ -f $p/tomcat.pid ] && kill $(cat $p/tomcat.pid); done; sleep 1; rm -rf " + HOME);
    }

    @Test
    @Order(1)
    void installBasic() throws Exception {
        Pane view = view(0);
        assertEquals("尚未安装", status(view));
        pack(view, basic);
        assertEquals(DONE, press(view, "#instBnt", "开始安装[127.0.0.1][" + BASIC + "]谷神服务..."));
        FxApp.waitFor(() -> "未运行".equals(status(view)), 30);
        // Project status 2 goes with the label 未运行; the tests also see 1 with 尚未安装 and 9 with
        // 正在运行.
        assertEquals(2, service(0).getStatus());
        // Exact listing of the install directory joined into one line by xargs, so any extra or
        // missing file fails here.
        assertEquals("GusenService.java gusenbasic-1.0.jar libs routeconfig service.sh", sh("ls " + BASIC + " | xargs"));
        assertEquals("-rwxr-xr-x", sh("stat -c %A " + BASIC + "/service.sh"));
        assertTrue(sh("firewall-cmd --list-ports").contains(basicPort + "/tcp"));
        // 添加服务向导：同一服务器上同一端口再加一个主数据的服务
        Window wizard = GusenWorkspaceTest.wizard(gusen);
        fx(() -> {
            FxApp.<ChoiceBox<?>>lookup(wizard, "#serverListComb").getSelectionModel().select(0);
            FxApp.<TextField>lookup(wizard, "#installPath").setText(HOME + "/b2");
        });
        FxApp.choose(GusenWorkspaceTest.PACK_CHOOSER, () -> FxApp.<Button>lookup(wizard, "#selBnt").fire(), basic);
        GusenWorkspaceTest.next(wizard, () -> {});
        // Waits until the chosen pack is parsed and shows SYS1 before going on.
        FxApp.waitFor(() -> "SYS1".equals(GusenWorkspaceTest.text(FxApp.lookup(wizard, "#systemIdLabel"))), 30);
        // Cleared so the assertion sees only the message from the final step.
        FxApp.texts.clear();
        GusenWorkspaceTest.next(wizard, () -> {});
        assertTrue(FxApp.texts.contains("添加失败：当前服务器已经安装了端口为[" + basicPort + "]的服务"), FxApp.texts.toString());
        FxApp.close(wizard);
    }

    @Test
    @Order(2)
    void startBasic() throws Exception {
        startService(0, BASIC);
        assertEquals(9, service(0).getStatus());
        // ps prints the full command line; replaceFirst drops the java executable's directory so
        // the check does not depend on where java lives.
        assertEquals("java " + BASIC + "/GusenService.java " + BASIC + "/gusenbasic-1.0.jar",
                sh("ps -o args= -p $(cat " + BASIC + "/tomcat.pid)").replaceFirst("^\\S*/", ""));
        // The running service answers this endpoint with 0 active threads.
        assertEquals("0", sh("wget -qO- http://127.0.0.1:" + basicPort + "/gdpaas/run/upgrade/getActiveThreadCount.htm"));
    }

    @Test
    @Order(3)
    void refreshStatus() throws Exception {
        Pane view = view(0);
        FxApp.waitFor(() -> "正在运行".equals(status(view)), 30);
        // 服务目录在服务器上被移走，又移回
        sh("mv " + BASIC + " " + BASIC + ".x");
        fx(() -> button(view, "#refreshBnt").fire());
        FxApp.waitFor(() -> "尚未安装".equals(status(view)), 30);
        assertEquals(1, service(0).getStatus());
        sh("mv " + BASIC + ".x " + BASIC);
        fx(() -> button(view, "#refreshBnt").fire());
        FxApp.waitFor(() -> "正在运行".equals(status(view)), 30);
        assertEquals(9, service(0).getStatus());
    }

    @Test
    @Order(4)
    void installBusinessHandsRouteConfigToBasic() throws Exception {
        Pane view = view(1);
        pack(view, run);
        assertEquals(DONE, press(view, "#instBnt", "开始安装[127.0.0.1][" + RUN + "]谷神服务..."));
        FxApp.waitFor(() -> "未运行".equals(status(view)), 30);
        assertEquals("GusenService.java gusenrun-1.0.jar libs service.sh", sh("ls " + RUN + " | xargs"));
        // 运行中的主数据导入了业务包的路由配置，页面文件解压到主数据的 webresources，并刷新了缓存
        assertEquals("SYS2", sh("cat " + BASIC + "/routeconfig/systemId"));
        assertEquals("业务系统", sh("cat " + BASIC + "/webresources/SYS2.html"));
        assertTrue(sh("cat " + BASIC + "/logs/gusenbasic-1.0.jar.log").contains("refreshCache.htm?systemId=SYS2"));
    }

    @Test
    @Order(5)
    void upgradeRunningBasic() throws Exception {
        Pane view = view(0);
        pack(view, basic);
        // 比已安装的旧的包：问是否降级，答否
        service(0).setDateVersion("20990101000000");
        FxApp.answer(w -> w.getScene().getRoot() instanceof DialogPane
                && String.valueOf(((DialogPane) w.getScene().getRoot()).getContentText()).contains("旧") && cancel(w));
        FxApp.texts.clear();
        fx(() -> button(view, "#upgradeBnt").fire());
        // After the refused downgrade the app reports the versions as equal and does not upgrade.
        FxApp.waitFor(() -> FxApp.texts.contains("升级文件版本和当前服务版本一致，无需升级"), 10);
        assertTrue(FxApp.texts.contains("您选择的升级包版本比当前服务器上已安装的版本旧，是否降级服务器上的版本？"));

        // An older installed version makes the same pack a real upgrade; the saved pid proves the
        // old process stopped, and the deleted config proves it is uploaded again.
        service(0).setDateVersion("20230101000000");
        String pid = sh("cat " + BASIC + "/tomcat.pid");
        sh("rm " + BASIC + "/libs/bootstrap.properties");
        assertEquals(DONE, press(view, "#upgradeBnt", "开始升级[127.0.0.1][" + BASIC + "]谷神服务..."));
        // 停机，重新上传（配置在内），再启动
        assertTrue(sh("cat " + BASIC + "/libs/bootstrap.properties").startsWith("spring.cloud.nacos.discovery.namespace=NS1"));
        assertEquals("", sh("ps -o pid= -p " + pid));
        assertEquals("0", sh("wget -qO- http://127.0.0.1:" + basicPort + "/gdpaas/run/upgrade/getActiveThreadCount.htm"));
        // The stored date version now equals the pack's.
        assertEquals(Packs.DATE_VERSION, service(0).getDateVersion());
    }

    @Test
    @Order(6)
    void batchUpgradeBusinessIgnoringConfig() throws Exception {
        Pane view = view(1);
        pack(view, run);
        // Ignoring config and selecting the tile both happen before the batch upgrade button is
        // pressed.
        fx(() -> {
            ((CheckBox) view.lookup("#ignoreConfigCheckBox")).fire();
            // 点服务磁贴选中它
            FxApp.click(((Pane) view.lookup("#serverListPane")).getChildren().get(0), 1);
        });
        // Removes the jar, the config and the basic's route systemId, so the checks below show
        // which of them the upgrade restores.
        sh("rm " + RUN + "/gusenrun-1.0.jar " + RUN + "/libs/bootstrap.properties " + BASIC + "/routeconfig/systemId");
        assertEquals(DONE, press(view, "#upgradeSelBnt", "批量升级选择的服务..."));
        // 程序重新上传，配置不动；路由配置再交给主数据
        assertEquals("GusenService.java gusenrun-1.0.jar libs service.sh", sh("ls " + RUN + " | xargs"));
        // bootstrap.properties stays missing because config was ignored, while
        // application-conf.properties is untouched.
        assertEquals("application-conf.properties", sh("ls " + RUN + "/libs"));
        assertEquals("SYS2", sh("cat " + BASIC + "/routeconfig/systemId"));
    }

    @Test
    @Order(7)
    void partUpgradeStartedServices() throws Exception {
        Pane view = startService(1, RUN);
        // Part pack for SYS2 in NS1, the same namespace as the installed services.
        pack(view, Packs.part(dir, "SYS2", "NS1"));
        assertEquals(DONE, press(view, "#upgradeSelBnt", "增量升级所有已启动的服务..."));
        // 业务服务解析了增量包，运行中的主数据也收到并解析了它
        for (String path : List.of(RUN, BASIC)) {
            // The failure message names the directory whose info.json lacks part id P1.
            assertTrue(sh("cat " + path + "/info.json").contains("\"partId\":\"P1\""), path);
        }
    }

    @Test
    @Order(8)
    void stopBasicThenPartUpgradeItsStaticFiles() throws Exception {
        Pane view = view(0);
        FxApp.waitFor(() -> "正在运行".equals(status(view)), 30);
        String pid = sh("cat " + BASIC + "/tomcat.pid");
        assertEquals(DONE, press(view, "#stopBnt", "开始停止谷神服务..."));
        FxApp.waitFor(() -> "未运行".equals(status(view)), 30);
        assertEquals("", sh("ps -o pid= -p " + pid));
        // Stopping removes both the process and the tomcat.pid file.
        assertEquals("no", sh("[ -e " + BASIC + "/tomcat.pid ] && echo yes || echo no"));
        // 已停的主数据：增量包只更新 basic/ 下的静态文件，basic/upgrade/ 除外
        pack(view, Packs.part(dir, "SYS1", "NS1"));
        assertEquals(DONE, press(view, "#upgradeSelBnt", "增量升级所有已启动的服务..."));
        assertEquals("part", sh("cat " + BASIC + "/webresources/part.js"));
        // The upgrade folder of the part pack must not be copied into the stopped basic service.
        assertEquals("no", sh("[ -e " + BASIC + "/upgrade ] && echo yes || echo no"));
    }

    @Test
    @Order(9)
    @SuppressWarnings("unchecked")
    void downloadLog() throws Exception {
        Pane view = view(1);
        FxApp.waitFor(() -> "正在运行".equals(status(view)), 30);
        FxApp.answer(w -> title(w, "日志列表"));
        fx(() -> button(view, "#logBnt").fire());
        // Looks up the log list window by its title on the FX thread.
        Stage list = (Stage) FxApp.onFx(() -> Window.getWindows().stream().filter(w -> title(w, "日志列表")).findFirst().get());
        // Rows are maps keyed by column header; the first row must be the business service's log.
        Map<String, Object> row = ((TableView<Map<String, Object>>) list.getScene().getRoot().lookup(".table-view")).getItems().get(0);
        assertEquals("gusenrun-1.0.jar.log", row.get("日志文件"));
        // 保存目录的选择框是系统（GTK）对话框：按回车，选定程序记下的上次的目录，即上次选包的目录
        FxApp.texts.clear();
        // Posted with runLater so this thread stays free to answer the directory chooser that the
        // click opens.
        Platform.runLater(() -> FxApp.click((Text) row.get("操作"), 1));
        FxApp.pressEnter("选择保存路径", "gusenrun-1.0.jar.log下载完成！");
        // The saved file lands in dir and contains the service's started marker.
        assertTrue(Files.readString(dir.resolve("gusenrun-1.0.jar.log")).contains("GUSEN-STARTED"));
    }

    @Test
    @Order(10)
    void uninstallInAdvancedMode() throws Exception {
        Pane view = view(1);
        FxApp.waitFor(() -> "正在运行".equals(status(view)), 30);
        // 取消主窗口上的“高级模式”：卸载不可用；再勾选上
        CheckBox advanced = FxApp.onFx(() -> (CheckBox) GUIState.getScene().lookup("#advanceCheckBox"));
        assertTrue(advanced.isSelected());
        fx(advanced::fire);
        // The finally block ticks advanced mode again even if the wait fails, so the remaining
        // steps still run with it on.
        try {
            fx(() -> button(view, "#refreshBnt").fire());
            FxApp.waitFor(() -> FxApp.onFx(() -> button(view, "#removeBnt").isDisabled()), 30);
        } finally {
            fx(advanced::fire);
        }
        // Refresh again so the remove button follows the restored mode before it is pressed.
        fx(() -> button(view, "#refreshBnt").fire());
        FxApp.waitFor(() -> FxApp.onFx(() -> !button(view, "#removeBnt").isDisabled()), 30);
        String pid = sh("cat " + RUN + "/tomcat.pid");
        assertEquals(DONE, press(view, "#removeBnt", "开始卸载谷神服务..."));
        FxApp.waitFor(() -> "尚未安装".equals(status(view)), 30);
        assertEquals("", sh("ps -o pid= -p " + pid));
        // Uninstall stops the process and deletes the whole RUN directory.
        assertEquals("no", sh("[ -e " + RUN + " ] && echo yes || echo no"));
    }

    /** 点击树上的系统：打开系统页，等服务磁贴查到状态 */
    static Pane view(int system) throws Exception {
        // Index 0 opens the basic node and any other index opens the business node; waits up to 60
        // s until the tile status label is filled.
        Pane view = GusenWorkspaceTest.click(gusen, "主数据系统", 0 == system ? "主数据" : "业务系统");
        FxApp.waitFor(() -> !status(view).isEmpty(), 60);
        return view;
    }

    /** 在系统页上启动服务，等它运行 */
    static Pane startService(int system, String path) throws Exception {
        Pane view = view(system);
        // The progress window title names the server and the path, so the path passed in must
        // match the service.
        assertEquals(DONE, press(view, "#startBnt", "开始启动[127.0.0.1][" + path + "]谷神服务..."));
        FxApp.waitFor(() -> "正在运行".equals(status(view)), 30);
        return view;
    }

    /** 在系统的文件选择框中选定打包文件 */
    static void pack(Pane view, Path pack) throws Exception {
        assertEquals(pack.toString(), GusenWorkspaceTest.pack(view, pack));
    }

    /** 点按钮（确认框按确定），等进度窗口结束，关闭它，返回最后一行 */
    @SuppressWarnings("unchecked")
    static String press(Pane view, String button, String title) throws Exception {
        // Fires the button, then polls on the FX thread for up to 240 s.
        fx(() -> button(view, button).fire());
        Stage[] stage = {null};
        String[] last = {""};
        FxApp.waitFor(() -> FxApp.onFx(() -> {
            // The first pass only finds the progress window by title and returns false; later
            // passes read its table.
            if (null == stage[0]) {
                stage[0] = (Stage) Window.getWindows().stream().filter(w -> title(w, title)).findFirst().orElse(null);
                return false;
            }
            TableView<Progress> table = (TableView<Progress>) stage[0].getScene().getRoot().lookup(".table-view");
            // Row 0 is read, and an empty table gives "", so polling goes on until a state
            // appears.
            last[0] = table.getItems().isEmpty() ? "" : table.getItems().get(0).getState();
            // Stops on DONE or on any state containing 失败, so a failed job returns its message and
            // the caller's assertEquals shows it.
            return DONE.equals(last[0]) || last[0].contains("失败");
        }), 240);
        // The window is closed after either outcome, so the next press() finds only the new one.
        fx(() -> stage[0].close());
        return last[0];
    }

    static Button button(Pane view, String id) {
        return (Button) view.lookup(id);
    }

    static String status(Pane view) throws Exception {
        return GusenWorkspaceTest.text(view.lookup("#statusLabel"));
    }

    static GusenServiceInfo service(int system) {
        // First service of the system at that index in the shared group.
        return group.getSystems().get(system).getServers().get(0);
    }

    static boolean cancel(Window window) {
        ((Button) ((DialogPane) window.getScene().getRoot()).lookupButton(ButtonType.CANCEL)).fire();
        return true;
    }

    /** 在服务器上执行，返回输出（含错误输出） */
    static String sh(String cmd) {
        // The brace group with 2>&1 sends the error output of every command into the returned
        // text, which is what the assertions compare against.
        return ServiceTab.sh(RunDataTools.getInstance().getServer("S1"), "{ " + cmd + "; } 2>&1");
    }
}
