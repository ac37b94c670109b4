package com.lorrilio.faas.upgrade.client.apps.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.gusen.GusenPackTools;
import com.lorrilio.faas.upgrade.base.utils.PackFileUtil;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.apps.gusen.works.SystemInstallView;
import com.lorrilio.faas.upgrade.client.apps.home.main.control.LeftMenuButtonControl;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.Packs;

import de.felixroske.jfxsupport.GUIState;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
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

    static final int SSH_PORT = Integer.parseInt(System.getenv().getOrDefault("HOST_SSH_PORT", "2222"));
    static final String SSH_PASS = System.getenv().getOrDefault("HOST_ROOT_PASSWORD", "gusen123");

    @TempDir
    static Path dir;
    static Path basic, run;

    @BeforeAll
    static void start() throws Exception {
        FxApp.start();
        basic = Packs.basic(dir, "SYS1", "主数据系统", "NS1", 8081);
        run = Packs.run(dir, "SYS2", "业务系统", "SYS1", "NS1", 8082);
    }

    @Test
    void treeOpensGroupAndSystemViews() throws Exception {
        GusenMainAction gusen = open(dir, "tree");
        fx(() -> add(gusen, basic, "S1", "/opt/gusen/t1", run, "S1", "/opt/gusen/t2"));

        TreeItem<String> group = FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().get(0));
        assertEquals("主数据系统", group.getValue());
        assertEquals(List.of("主数据", "业务系统"), group.getChildren().stream().map(TreeItem::getValue).collect(Collectors.toList()));
        assertEquals("当前项目：tree", text(gusen.curProName));

        Pane groupView = click(gusen, "主数据系统");
        assertEquals("NS1", text(groupView.lookup("#publishIdLabel")));
        Pane systemView = click(gusen, "主数据系统", "业务系统");
        assertEquals("SYS2", text(systemView.lookup("#systemIdLabel")));
        assertEquals("8082", text(systemView.lookup("#portLabel")));
    }

    @Test
    void addServiceFromPackWizard() throws Exception {
        GusenMainAction gusen = open(dir, "wizard");
        Window wizard = wizard(gusen);
        next(wizard, () -> FxApp.<ChoiceBox<?>>lookup(wizard, "#serverListComb").getSelectionModel().select(0));
        next(wizard, () -> FxApp.<TextField>lookup(wizard, "#installPath").setText(" / "));
        next(wizard, () -> FxApp.<TextField>lookup(wizard, "#installPath").setText("/opt/gusen/sys1"));
        assertTrue(FxApp.texts.containsAll(List.of("请填写安装路径", "服务不可以安装在根目录", "请选择谷神打包文件")), FxApp.texts.toString());
        // 文件选择框是本机对话框：路径直接填入
        next(wizard, () -> FxApp.<TextField>lookup(wizard, "#packFilePath").setText(basic.toString()));
        FxApp.waitFor(() -> "主数据".equals(text(FxApp.lookup(wizard, "#systemTypeLabel"))), 30);
        next(wizard, () -> {});
        next(wizard, () -> {});

        Window second = wizard(gusen);
        next(second, () -> {
            FxApp.<ChoiceBox<?>>lookup(second, "#serverListComb").getSelectionModel().select(1);
            FxApp.<TextField>lookup(second, "#installPath").setText("/opt/gusen/sys2");
            FxApp.<TextField>lookup(second, "#packFilePath").setText(run.toString());
        });
        FxApp.waitFor(() -> "SYS2".equals(text(FxApp.lookup(second, "#systemIdLabel"))), 30);
        next(second, () -> {});
        next(second, () -> {});

        List<GusenSystemGroup> groups = RunDataTools.getInstance().getData().getGusens();
        assertEquals(List.of("主数据系统"), groups.stream().map(GusenSystemGroup::getSystemName).collect(Collectors.toList()));
        List<GusenSystemInfo> systems = groups.get(0).getSystems();
        assertEquals(List.of("SYS1", "SYS2"), systems.stream().map(GusenSystemInfo::getSystemId).collect(Collectors.toList()));
        assertTrue(systems.get(0).isBasic());
        GusenServiceInfo service = systems.get(1).getServers().get(0);
        assertEquals(List.of("S2", "/opt/gusen/sys2", 8082, 1, Packs.MAIN_VERSION, Packs.DATE_VERSION, "gusenrun-1.0.jar"), List.of(service.getServerId(),
                service.getPath(), service.getPort(), service.getStatus(), service.getMainVersion(), service.getDateVersion(), service.getMainRunJarPackFile()));
        assertEquals(2, FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().get(0).getChildren().size()));
    }

    @Test
    void linkInstalledServiceToSavedGroup() throws Exception {
        GusenMainAction gusen = open(dir, "link");
        // 项目里保存着主数据系统组，系统下还没有服务
        fx(() -> {
            GusenSystemInfo saved = PackFileUtil.loadPackFile(basic.toString());
            saved.setServers(null);
            RunDataTools.getInstance().getData().getGusens().add(new GusenSystemGroup(saved));
            gusen.initEnvironment();
        });
        // 服务器上已安装的服务
        ServerUtil server = new ServerUtil(RunDataTools.getInstance().getServer("S1"));
        try {
            server.getShell().execute("rm -rf /opt/gusen/linked");
            server.getShell().putDir(Packs.installed(dir.resolve("installed"), "SYS1", "NS1", 8081).toString(), "/opt/gusen/linked");
        } finally {
            server.close();
        }

        Window wizard = wizard(gusen);
        next(wizard, () -> {
            FxApp.<ChoiceBox<?>>lookup(wizard, "#serverListComb").getSelectionModel().select(0);
            FxApp.<TextField>lookup(wizard, "#installPath").setText("/opt/gusen/linked");
            FxApp.<ButtonBase>lookup(wizard, "#loadRadio").fire();
            FxApp.<TextField>lookup(wizard, "#packFilePath").setText("主数据系统");
        });
        FxApp.waitFor(() -> "SYS1".equals(text(FxApp.lookup(wizard, "#systemIdLabel"))), 60);
        next(wizard, () -> {});
        next(wizard, () -> {});

        GusenSystemInfo system = RunDataTools.getInstance().getData().getGusens().get(0).getSystems().get(0);
        assertNotNull(system.getServers(), "服务丢失");
        GusenServiceInfo service = system.getServers().get(0);
        assertEquals(List.of("S1", "/opt/gusen/linked", 8081, 2, Packs.MAIN_VERSION, Packs.DATE_VERSION, "gusenbasic-1.0.jar"), List.of(service.getServerId(),
                service.getPath(), service.getPort(), service.getStatus(), service.getMainVersion(), service.getDateVersion(), service.getMainRunJarPackFile()));
    }

    @Test
    void groupAndSystemEditsAreSavedWithProject() throws Exception {
        GusenMainAction gusen = open(dir, "edit");
        fx(() -> add(gusen, basic, "S1", "/opt/gusen/e1", run, "S1", "/opt/gusen/e2"));

        Pane groupView = click(gusen, "主数据系统");
        edit(groupView, "#nacosNamespaceBnt", "NS2");
        edit(groupView, "#redisDbNoBnt", "3");
        Pane systemView = click(gusen, "主数据系统", "业务系统");
        edit(systemView, "#systemNameBnt", "业务二");
        edit(systemView, "#dbUrlBnt", "jdbc:mysql://10.0.0.1:3306/g2");

        RunDataTools data = RunDataTools.getInstance();
        assertTrue(FxApp.onFx(data::saveCurrentProjectN));
        FxApp.answer(FxApp.type("pw"));
        assertTrue(FxApp.onFx(() -> data.loadProject(data.getCurrentProject().getPath(), null)));
        GusenSystemGroup group = data.getData().getGusens().get(0);
        assertEquals("NS2", group.getNacos().getNamespace());
        assertEquals(3, group.getRedis().getDatabase());
        GusenSystemInfo system = group.getSystems().get(1);
        assertEquals("业务二", system.getSystemName());
        assertEquals("jdbc:mysql://10.0.0.1:3306/g2", system.getDatabase().getUrl());
    }

    @Test
    void selectFullOrPartPack() throws Exception {
        GusenMainAction gusen = open(dir, "pack");
        fx(() -> add(gusen, basic, "S1", "/opt/gusen/p1", run, "S1", "/opt/gusen/p2"));
        GusenSystemGroup group = RunDataTools.getInstance().getData().getGusens().get(0);
        // 如 GusenMainAction.initSystemWorkPane 打开系统页；文件选择框是本机对话框，从选定文件后的 parsePackFile 起步
        SystemInstallView view = FxApp.onFx(() -> {
            SystemInstallView v = JavaFxTools.loadFxmlNode("/fxmls/gusen/works/SystemInstallView.fxml");
            v.initData(gusen, group, group.getSystems().get(1));
            gusen.contextView.getChildren().setAll(v.getUiNode());
            return v;
        });
        Pane root = view.getUiNode();
        FxApp.waitFor(() -> !text(root.lookup("#statusLabel")).isEmpty(), 60);
        Method parse = SystemInstallView.class.getDeclaredMethod("parsePackFile", String.class);
        parse.setAccessible(true);

        assertEquals(false, parse.invoke(view, basic.toString()));
        FxApp.waitFor(() -> "当前系统编码和选择的包的编码不一致".equals(text(view.packStatusLabel)), 10);
        assertEquals(true, parse.invoke(view, run.toString()));
        FxApp.waitFor(() -> "谷神安装包".equals(text(view.lbPackType)), 10);
        assertEquals(List.of(0, "8082", false), List.of(view.selPackType, text(view.packPortLabel), root.lookup("#instBnt").isDisabled()));

        assertEquals(false, parse.invoke(view, Packs.part(dir, "SYS2", "NS9").toString()));
        FxApp.waitFor(() -> "部署编码错误：当前升级包和环境部署编码不一致".equals(text(view.packStatusLabel)), 10);
        assertEquals(true, parse.invoke(view, Packs.part(dir, "SYS2", "NS1").toString()));
        FxApp.waitFor(() -> "增量升级包".equals(text(view.lbPackType)), 10);
        assertEquals(List.of(1, "2.0.1", true), List.of(view.selPackType, text(view.packMainVersionLabel), root.lookup("#instBnt").isDisabled()));
    }

    @Test
    void removeServiceThenSystemThenGroup() throws Exception {
        GusenMainAction gusen = open(dir, "remove");
        fx(() -> add(gusen, basic, "S1", "/opt/gusen/r1", run, "S1", "/opt/gusen/r2", run, "S2", "/opt/gusen/r2"));
        List<GusenSystemGroup> groups = RunDataTools.getInstance().getData().getGusens();
        List<GusenSystemInfo> systems = groups.get(0).getSystems();
        GusenSystemInfo business = systems.get(1);

        // 组内还有业务系统时不可删除主数据的服务
        remove(click(gusen, "主数据系统", "主数据"));
        assertTrue(FxApp.texts.contains("当前系统族还存在其他微服务，不可删除主数据服务"));
        assertEquals(2, systems.size());

        Pane view = click(gusen, "主数据系统", "业务系统");
        remove(view);
        assertEquals(List.of("S2"), business.getServers().stream().map(GusenServiceInfo::getServerId).collect(Collectors.toList()));
        remove(view);
        assertEquals(List.of("SYS1"), systems.stream().map(GusenSystemInfo::getSystemId).collect(Collectors.toList()));
        assertEquals(1, FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().get(0).getChildren().size()));

        remove(click(gusen, "主数据系统", "主数据"));
        assertTrue(groups.isEmpty());
        assertTrue(FxApp.onFx(() -> gusen.treeView.getRoot().getChildren().isEmpty()));
    }

    /** 新项目（文件在 dir），两台服务器都是主机替身，从左侧菜单打开谷神服务页 */
    static GusenMainAction open(Path dir, String name) throws Exception {
        return FxApp.onFx(() -> {
            Project project = new Project(name, name);
            project.setPath(dir.resolve(name + ".gsp").toString());
            RunDataTools data = RunDataTools.getInstance();
            data.newProjectData(project);
            data.setDatapass("pw");
            data.getData().getServers().add(new FxServer("S1", "主机1", "127.0.0.1", SSH_PORT, "root", SSH_PASS, null, null, null, false));
            data.getData().getServers().add(new FxServer("S2", "主机2", "127.0.0.1", SSH_PORT, "root", SSH_PASS, null, null, null, false));
            ((VBox) GUIState.getScene().lookup("#leftMenus")).getChildren().stream().map(node -> (LeftMenuButtonControl) node)
                    .filter(button -> "gusenMainAction".equals(button.getMenu().getView())).findFirst().get().fire();
            GusenMainAction gusen = FxApp.bean(GusenMainAction.class);
            // 项目加载后程序对已打开的页重新 onCreate
            gusen.onCreate();
            return gusen;
        });
    }

    /** 如 AddGusenStep1：解析打包文件，设服务器和路径，加入系统组；参数为 (包, 服务器, 路径) 的序列 */
    static void add(GusenMainAction gusen, Object... packs) {
        for (int i = 0; i < packs.length; i += 3) {
            GusenSystemInfo info = PackFileUtil.loadPackFile(packs[i].toString());
            info.getServers().get(0).setServerId((String) packs[i + 1]);
            info.getServers().get(0).setPath((String) packs[i + 2]);
            info.getServers().get(0).setStatus(1);
            GusenPackTools.addNewPackServer(RunDataTools.getInstance().getData().getGusens(), info);
        }
        gusen.initEnvironment();
    }

    /** 点击树上的节点，返回工作区中打开的页面 */
    static Pane click(GusenMainAction gusen, String... path) throws Exception {
        return FxApp.onFx(() -> {
            TreeItem<String> item = gusen.treeView.getRoot();
            for (String value : path) {
                item.setExpanded(true);
                item = item.getChildren().stream().filter(child -> value.equals(child.getValue())).findFirst().get();
            }
            gusen.treeView.getFocusModel().focus(gusen.treeView.getRow(item));
            gusen.onTreeViewClick(null);
            return (Pane) gusen.contextView.getChildren().get(0);
        });
    }

    static void edit(Pane view, String button, String value) throws Exception {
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
        FxApp.answer(window -> null != FxApp.lookup(window, "#nextBnt") && null != (found[0] = window));
        Platform.runLater(() -> gusen.evtSetupBnt.fire());
        FxApp.waitFor(() -> null != found[0], 30);
        return found[0];
    }

    /** 填写当前步骤，点“下一步” */
    static void next(Window wizard, Runnable fill) throws Exception {
        fx(() -> {
            fill.run();
            FxApp.<Button>lookup(wizard, "#nextBnt").fire();
        });
    }

    static String text(Node node) throws Exception {
        return FxApp.onFx(() -> null == ((Labeled) node).getText() ? "" : ((Labeled) node).getText());
    }
}
