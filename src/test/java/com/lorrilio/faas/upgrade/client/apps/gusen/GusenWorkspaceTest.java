/*
 * Exercises the Gusen page without running jobs on services: the system tree, the add-service
 * wizard and its input checks, linking an installed service, editing and saving a project,
 * choosing full or part packs, and removing services, systems and the group. Each test builds its
 * own project through open(), which adds two servers and seeds project data before the page is
 * reopened. Only the packs built in start() are shared between tests. The static helpers are also
 * used by GusenServiceJobsTest.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.utils.PackFileUtil;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.Packs;
import com.lorrilio.faas.upgrade.support.ServiceTab;

import de.felixroske.jfxsupport.GUIState;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.Pane;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 谷神服务页的本地工作：系统树、添加服务向导（新打包文件、关联已安装的服务）、系统组和系统的编辑、
 * 选择全量或增量包、从模型中移除服务和系统；结果从项目数据读回
 */
class GusenWorkspaceTest {

    /**
     * SSH port and root password of the test host come from the environment, with defaults when
     * unset; servers S1 and S2 both use them at 127.0.0.1.
     */
    static final int SSH_PORT = Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222"));
    static final String SSH_PASS = System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123");
    /**
     * Status label text while a pack is parsed; pack() waits until it is gone.
     */
    static final String PARSING = "正在解析打包文件...";
    /**
     * Title of the pack file chooser that FxApp.choose waits for.
     */
    static final String PACK_CHOOSER = "选择谷神打包文件";

    @TempDir
    static Path dir;
    static Path basic, run;

    @BeforeAll
    static void start() throws Exception {
        FxApp.start();
        // The fixed ports only show up as pack data here, such as 8082 on the business page.
        basic = Packs.basic(dir, "SYS1", "主数据系统", "NS1", 8081);
        run = Packs.run(dir, "SYS2", "业务系统", "SYS1", "NS1", 8082);
    }

    @Test
    void treeOpensGroupAndSystemViews() throws Exception {
        GusenMainAction gusen = open("tree", () -> add(basic, "S1", "/opt/gusen/t1", run, "S1", "/opt/gusen/t2"));

        // The first tree child is the group named after the basic system; its children are
        // labelled 主数据 and the business system's name.
        TreeItem<String> group = FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().get(0));
        assertEquals("主数据系统", group.getValue());
        assertEquals(List.of("主数据", "业务系统"), group.getChildren().stream().map(TreeItem::getValue).collect(Collectors.toList()));
        assertEquals("当前项目：tree", text(gusen.curProName));

        // The group page shows the namespace as publish id, and the system page shows the code and
        // port taken from the business pack.
        Pane groupView = click(gusen, "主数据系统");
        assertEquals("NS1", text(groupView.lookup("#publishIdLabel")));
        Pane systemView = click(gusen, "主数据系统", "业务系统");
        assertEquals("SYS2", text(systemView.lookup("#systemIdLabel")));
        assertEquals("8082", text(systemView.lookup("#portLabel")));
    }

    @Test
    void addServiceFromPackWizard() throws Exception {
        GusenMainAction gusen = open("wizard", () -> {});
        Window wizard = wizard(gusen);
        FxApp.texts.clear();
        // Each next() fills one field and presses Next, so the messages come one at a time: no
        // path, a root path with spaces around it, then no pack.
        next(wizard, () -> FxApp.<ChoiceBox<?>>lookup(wizard, "#serverListComb").getSelectionModel().select(0));
        assertTrue(FxApp.texts.contains("请填写安装路径"), FxApp.texts.toString());
        FxApp.texts.clear();
        next(wizard, () -> FxApp.<TextField>lookup(wizard, "#installPath").setText(" / "));
        assertTrue(FxApp.texts.contains("服务不可以安装在根目录"), FxApp.texts.toString());
        FxApp.texts.clear();
        next(wizard, () -> FxApp.<TextField>lookup(wizard, "#installPath").setText("/opt/gusen/sys1"));
        assertTrue(FxApp.texts.contains("请选择谷神打包文件"), FxApp.texts.toString());
        FxApp.choose(PACK_CHOOSER, () -> FxApp.<Button>lookup(wizard, "#selBnt").fire(), basic);
        assertEquals(basic.toString(), FxApp.onFx(() -> FxApp.<TextField>lookup(wizard, "#packFilePath").getText()));
        next(wizard, () -> {});
        // Waits for the parse to name the system type before finishing the last two steps.
        FxApp.waitFor(() -> "主数据".equals(text(FxApp.lookup(wizard, "#systemTypeLabel"))), 30);
        next(wizard, () -> {});
        next(wizard, () -> {});

        Window second = wizard(gusen);
        fx(() -> {
            // Index 1 picks the second server, which should be S2.
            FxApp.<ChoiceBox<?>>lookup(second, "#serverListComb").getSelectionModel().select(1);
            FxApp.<TextField>lookup(second, "#installPath").setText("/opt/gusen/sys2");
        });
        FxApp.choose(PACK_CHOOSER, () -> FxApp.<Button>lookup(second, "#selBnt").fire(), run);
        next(second, () -> {});
        FxApp.waitFor(() -> "SYS2".equals(text(FxApp.lookup(second, "#systemIdLabel"))), 30);
        next(second, () -> {});
        next(second, () -> {});

        List<GusenSystemGroup> groups = RunDataTools.getInstance().getData().getGusens();
        // Both services end up in one group named after the basic system, with SYS1 as the basic
        // system and SYS2 second.
        assertEquals(List.of("主数据系统"), groups.stream().map(GusenSystemGroup::getSystemName).collect(Collectors.toList()));
        List<GusenSystemInfo> systems = groups.get(0).getSystems();
        assertEquals(List.of("SYS1", "SYS2"), systems.stream().map(GusenSystemInfo::getSystemId).collect(Collectors.toList()));
        assertTrue(systems.get(0).isBasic());
        GusenServiceInfo service = systems.get(1).getServers().get(0);
        // A service added from a pack starts at status 1 (not installed) and takes its port,
        // versions and jar name from the pack.
        assertEquals(List.of("S2", "/opt/gusen/sys2", 8082, 1, Packs.MAIN_VERSION, Packs.DATE_VERSION, "gusenrun-1.0.jar"), List.of(service.getServerId(),
                service.getPath(), service.getPort(), service.getStatus(), service.getMainVersion(), service.getDateVersion(), service.getMainRunJarPackFile()));
        assertEquals(2, FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().get(0).getChildren().size()));
    }

    @Test
    void linkInstalledServiceToSavedGroup() throws Exception {
        // 项目里保存着主数据系统组，系统下还没有服务
        GusenMainAction gusen = open("link", () -> {
            GusenSystemInfo saved = PackFileUtil.loadPackFile(basic.toString());
            // Servers are cleared so the saved system has no service for the link wizard to attach
            // to.
            saved.setServers(null);
            RunDataTools.getInstance().getData().getGusens().add(new GusenSystemGroup(saved));
        });
        // 服务器上已安装的服务
        ServerUtil server = new ServerUtil(RunDataTools.getInstance().getServer("S1"));
        try {
            server.getShell().execute("rm -rf /opt/gusen/linked");
            // Clears the target, then uploads a tree built by Packs.installed for SYS1 on port
            // 8081 so the service already looks installed; the session is closed even if upload
            // fails.
            server.getShell().putDir(Packs.installed(dir.resolve("installed"), "SYS1", "NS1", 8081).toString(), "/opt/gusen/linked");
        } finally {
            server.close();
        }

        Window wizard = wizard(gusen);
        next(wizard, () -> {
            FxApp.<ChoiceBox<?>>lookup(wizard, "#serverListComb").getSelectionModel().select(0);
            FxApp.<TextField>lookup(wizard, "#installPath").setText("/opt/gusen/linked");
            // loadRadio switches the wizard to link an installed service; the pack field then
            // holds the group name rather than a file path.
            FxApp.<ButtonBase>lookup(wizard, "#loadRadio").fire();
            FxApp.<TextField>lookup(wizard, "#packFilePath").setText("主数据系统");
        });
        // Reading the installed service over SSH can take longer, so the wait is 60 s.
        FxApp.waitFor(() -> "SYS1".equals(text(FxApp.lookup(wizard, "#systemIdLabel"))), 60);
        next(wizard, () -> {});
        next(wizard, () -> {});

        GusenSystemInfo system = RunDataTools.getInstance().getData().getGusens().get(0).getSystems().get(0);
        assertNotNull(system.getServers(), "服务丢失");
        GusenServiceInfo service = system.getServers().get(0);
        // The linked service reports status 2 (installed, not running) with versions read from the
        // server.
        assertEquals(List.of("S1", "/opt/gusen/linked", 8081, 2, Packs.MAIN_VERSION, Packs.DATE_VERSION, "gusenbasic-1.0.jar"), List.of(service.getServerId(),
                service.getPath(), service.getPort(), service.getStatus(), service.getMainVersion(), service.getDateVersion(), service.getMainRunJarPackFile()));
    }

    @Test
    void groupAndSystemEditsAreSavedWithProject() throws Exception {
        GusenMainAction gusen = open("edit", () -> add(basic, "S1", "/opt/gusen/e1", run, "S1", "/opt/gusen/e2"));

        Pane groupView = click(gusen, "主数据系统");
        edit(groupView, "#nacosNamespaceBnt", "NS2");
        FxApp.texts.clear();
        // A non-numeric database number must be rejected with 请输入数字 before 3 is accepted.
        edit(groupView, "#redisDbNoBnt", "三");
        FxApp.waitFor(() -> FxApp.texts.contains("请输入数字"), 10);
        edit(groupView, "#redisDbNoBnt", "3");
        Pane systemView = click(gusen, "主数据系统", "业务系统");
        edit(systemView, "#systemNameBnt", "业务二");
        edit(systemView, "#dbUrlBnt", "jdbc:mysql://10.0.0.1:3306/g2");

        // 保存项目：设密码，在系统的保存对话框中选文件
        Path file = dir.resolve("edit.gsp");
        // Password entered twice on save; the handlers are registered before the actions that open
        // their dialogs.
        FxApp.answer(FxApp.type("pw", "pw"));
        FxApp.texts.clear();
        FxApp.choose("保存当前项目", () -> FxApp.press(GUIState.getScene().getRoot(), "保存项目"), file);
        FxApp.waitFor(() -> FxApp.texts.contains("保存项目配置文件成功"), 10);
        // 从项目页的历史记录双击打开它，放弃当前项目，填密码
        FxApp.answer(window -> null != FxApp.lookup(window, "#listView")
                && FxApp.click(FxApp.<ListView<Node>>lookup(window, "#listView").getItems().get(0), 2));
        FxApp.answer(window -> FxApp.press(window.getScene().getRoot(), "放弃并继续"));
        FxApp.answer(FxApp.type("pw"));
        fx(() -> FxApp.press(GUIState.getScene().getRoot(), "打开项目"));

        RunDataTools data = RunDataTools.getInstance();
        // After reopening, the project path is the saved file and every edit survived save and
        // load.
        assertEquals(file.toString(), data.getCurrentProject().getPath());
        GusenSystemGroup group = data.getData().getGusens().get(0);
        assertEquals("NS2", group.getNacos().getNamespace());
        assertEquals(3, group.getRedis().getDatabase());
        GusenSystemInfo system = group.getSystems().get(1);
        assertEquals("业务二", system.getSystemName());
        assertEquals("jdbc:mysql://10.0.0.1:3306/g2", system.getDatabase().getUrl());
    }

    @Test
    void selectFullOrPartPack() throws Exception {
        GusenMainAction gusen = open("pack", () -> add(basic, "S1", "/opt/gusen/p1", run, "S1", "/opt/gusen/p2"));
        Pane view = click(gusen, "主数据系统", "业务系统");
        FxApp.waitFor(() -> !text(view.lookup("#statusLabel")).isEmpty(), 60);

        // The basic pack is refused on the business page because the system codes differ.
        assertEquals("当前系统编码和选择的包的编码不一致", pack(view, basic));
        assertEquals(run.toString(), pack(view, run));
        // A full pack shows its type and port and enables install.
        assertEquals(List.of("谷神安装包", "8082", false), List.of(text(view.lookup("#lbPackType")), text(view.lookup("#packPortLabel")),
                view.lookup("#instBnt").isDisabled()));

        // A part pack for another namespace is refused; one for NS1 is accepted, shows main
        // version 2.0.1 and disables install.
        assertEquals("部署编码错误：当前升级包和环境部署编码不一致", pack(view, Packs.part(dir, "SYS2", "NS9")));
        Path part = Packs.part(dir, "SYS2", "NS1");
        assertEquals(part.toString(), pack(view, part));
        assertEquals(List.of("增量升级包", "2.0.1", true), List.of(text(view.lookup("#lbPackType")), text(view.lookup("#packMainVersionLabel")),
                view.lookup("#instBnt").isDisabled()));
    }

    @Test
    void removeServiceThenSystemThenGroup() throws Exception {
        // Three services: basic on S1, business on S1 and on S2 under the same path.
        GusenMainAction gusen = open("remove", () -> add(basic, "S1", "/opt/gusen/r1", run, "S1", "/opt/gusen/r2", run, "S2", "/opt/gusen/r2"));
        List<GusenSystemGroup> groups = RunDataTools.getInstance().getData().getGusens();
        List<GusenSystemInfo> systems = groups.get(0).getSystems();
        GusenSystemInfo business = systems.get(1);

        // 组内还有业务系统时不可删除主数据的服务
        Pane basicView = click(gusen, "主数据系统", "主数据");
        FxApp.texts.clear();
        // Removal of the basic service is refused while the group still has a business system.
        remove(basicView);
        assertTrue(FxApp.texts.contains("当前系统族还存在其他微服务，不可删除主数据服务"));
        assertEquals(2, systems.size());

        Pane view = click(gusen, "主数据系统", "业务系统");
        // The first remove drops the S1 service; the second removes the last one, and the system
        // goes with it.
        remove(view);
        assertEquals(List.of("S2"), business.getServers().stream().map(GusenServiceInfo::getServerId).collect(Collectors.toList()));
        remove(view);
        assertEquals(List.of("SYS1"), systems.stream().map(GusenSystemInfo::getSystemId).collect(Collectors.toList()));
        assertEquals(1, FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().get(0).getChildren().size()));

        // Removing the basic service last empties both the group list and the tree.
        remove(click(gusen, "主数据系统", "主数据"));
        assertTrue(groups.isEmpty());
        assertTrue(FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().isEmpty()));
    }

    /** 如用户：新建项目 name，加入两台服务器（都是主机替身），项目里的服务由 seed 放入，从左侧菜单打开谷神服务页 */
    static GusenMainAction open(String name, Runnable seed) throws Exception {
        // Servers and seed data are added on the FX thread after the new project exists, so they
        // go into its data.
        FxApp.newProject(name);
        fx(() -> {
            RunDataTools data = RunDataTools.getInstance();
            data.getData().getServers().add(new FxServer("S1", "主机1", "127.0.0.1", SSH_PORT, "root", SSH_PASS, null, null, null, false));
            data.getData().getServers().add(new FxServer("S2", "主机2", "127.0.0.1", SSH_PORT, "root", SSH_PASS, null, null, null, false));
            seed.run();
        });
        GusenMainAction gusen = FxApp.bean(GusenMainAction.class);
        FxApp.menu("谷神服务");
        // 页若已打开，程序在新建项目时已按空项目重建它：关闭再打开，读入项目里的服务
        ServiceTab.reopen(gusen, "谷神服务");
        return gusen;
    }

    /** 项目里的服务，参数为 (包, 服务器, 路径) 的序列 */
    static void add(Object... packs) {
        // Reads triples of pack, server id and path; a length that is not a multiple of three
        // fails on the missing element.
        for (int i = 0; i < packs.length; i += 3) {
            Packs.add(RunDataTools.getInstance().getData().getGusens(), (Path) packs[i], (String) packs[i + 1], (String) packs[i + 2]);
        }
    }

    /** 点击树上的节点，返回工作区中打开的页面 */
    static Pane click(GusenMainAction gusen, String... path) throws Exception {
        return FxApp.onFx(() -> {
            TreeItem<String> item = gusen.treeView.getRoot();
            for (String value : path) {
                item.setExpanded(true);
                // Expands each level and walks by label; get() throws if no child carries the
                // label.
                item = item.getChildren().stream().filter(child -> value.equals(child.getValue())).findFirst().get();
            }
            // Focuses the target row before the click so the click opens that node; the opened
            // page is the first child of the context view.
            gusen.treeView.getFocusModel().focus(gusen.treeView.getRow(item));
            FxApp.click(gusen.treeView, 1);
            return (Pane) gusen.contextView.getChildren().get(0);
        });
    }

    /** 在系统页上点“选择打包文件”，在系统的文件选择框中选 pack，等解析完，返回打包文件的状态（路径或错误） */
    static String pack(Pane view, Path pack) throws Exception {
        FxApp.choose(PACK_CHOOSER, () -> ((Button) view.lookup("#selPackBnt")).fire(), pack);
        // Both conditions are needed: the button is enabled again and the label no longer shows
        // the parsing text.
        FxApp.waitFor(() -> FxApp.onFx(() -> !view.lookup("#selPackBnt").isDisabled() && !PARSING.equals(text(view.lookup("#packStatusLabel")))), 30);
        return text(view.lookup("#packStatusLabel"));
    }

    static void edit(Pane view, String button, String value) throws Exception {
        // The answer is registered before firing so the input dialog opened by the button receives
        // value.
        FxApp.answer(FxApp.type(value));
        fx(() -> ((Button) view.lookup(button)).fire());
    }

    /** 第一个服务磁贴上的“移除” */
    static void remove(Pane view) throws Exception {
        fx(() -> ((Button) view.lookup("#delServerBnt")).fire());
    }

    /** 点“添加服务”，返回向导窗口 */
    static Window wizard(GusenMainAction gusen) throws Exception {
        Window[] found = {null};
        // Takes the first window that has #nextBnt; the assignment sits inside a null check that
        // is then true, so storing it also ends the predicate as true.
        FxApp.answer(window -> null != FxApp.lookup(window, "#nextBnt") && null != (found[0] = window));
        // Posted with runLater so this thread can wait for the wizard while the FX thread opens
        // it.
        Platform.runLater(() -> gusen.evtSetupBnt.fire());
        FxApp.waitFor(() -> null != found[0], 30);
        return found[0];
    }

    /** 填写当前步骤，点“下一步” */
    static void next(Window wizard, Runnable fill) throws Exception {
        fx(() -> {
            // Filling and pressing Next happen in one FX call, so the wizard reads the values just
            // set.
            fill.run();
            FxApp.<Button>lookup(wizard, "#nextBnt").fire();
        });
    }

    static String text(Node node) throws Exception {
        // A null label text comes back as "", so callers can use equals and isEmpty directly.
        return FxApp.onFx(() -> null == ((Labeled) node).getText() ? "" : ((Labeled) node).getText());
    }
}
