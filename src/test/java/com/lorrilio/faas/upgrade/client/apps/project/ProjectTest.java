package com.lorrilio.faas.upgrade.client.apps.project;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.client.apps.home.main.action.MainAction;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.RunDatas;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.support.FxApp;

import de.felixroske.jfxsupport.GUIState;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 项目：新建、打开（密码）、保存、修改密码、最近项目、高级模式、关闭提示
 */
class ProjectTest {

    @BeforeAll
    static void start() throws Exception {
        FxApp.start();
        // 授权通过后程序先打开项目页，ProjectUtils 由此记下主界面（无人应答，自动关闭）
        fx(() -> main().impProject(null));
    }

    @Test
    void newProject() throws Exception {
        discard();
        FxApp.answer(FxApp.type("新项目"));
        fx(() -> main().newProject(null));
        assertEquals("新项目", run().getCurrentProject().getProjectName());
        assertEquals(2, run().getData().getServerTypes().size());
        assertFalse(FxApp.onFx(() -> GUIState.getScene().lookup("#saveProjectBnt").isDisabled()));
    }

    @Test
    void savedFileOpensWithSamePassword() throws Exception {
        String path = saved("p4save", "pw1");
        RunDatas before = run().getData();
        FxApp.answer(pw("pw1"));
        assertTrue(FxApp.onFx(() -> run().loadProject(path, null)));
        assertNotSame(before, run().getData());
        assertSample(run().getData());
    }

    @Test
    void wrongPasswordIsRefused() throws Exception {
        String path = saved("p4wrong", "right");
        RunDatas before = run().getData();
        FxApp.answer(pw("wrong"));
        assertFalse(FxApp.onFx(() -> run().loadProject(path, null)));
        FxApp.waitFor(() -> FxApp.texts.contains("解密失败：密码错误"), 10);
        assertSame(before, run().getData());
    }

    @Test
    void changedPasswordTakesEffectOnSave() throws Exception {
        String path = saved("p4pass", "old");
        FxApp.answer(pw("old", "new", "new"));
        fx(() -> main().changePassword(null));
        fx(() -> main().saveProject(null));
        FxApp.answer(pw("old"));
        assertFalse(FxApp.onFx(() -> run().loadProject(path, null)));
        FxApp.answer(pw("new"));
        assertTrue(FxApp.onFx(() -> run().loadProject(path, null)));
    }

    @Test
    void recentProjectOpensFromProjectPage() throws Exception {
        String path = remember(saved("p4open", "pw"));
        RunDatas before = run().getData();
        FxApp.answer(row(path, "打开"));
        discard();
        FxApp.answer(pw("pw"));
        fx(() -> main().impProject(null));
        assertEquals(path, run().getCurrentProject().getPath());
        assertEquals(path, run().getConfig().getProject().get(0).getPath());
        assertNotSame(before, run().getData());
        assertSample(run().getData());
    }

    @Test
    void recentProjectIsRemoved() throws Exception {
        String path = remember(saved("p4his", "pw"));
        assertTrue(config().contains(path));
        FxApp.answer(row(path, "移除"));
        fx(() -> main().impProject(null));
        assertTrue(run().getConfig().getProject().stream().noneMatch(p -> path.equals(p.getPath())));
        assertFalse(config().contains(path));
    }

    @Test
    void advancedModeIsSavedInConfig() throws Exception {
        CheckBox box = (CheckBox) GUIState.getScene().lookup("#advanceCheckBox");
        try {
            fx(box::fire);
            FxApp.waitFor(() -> FxApp.texts.contains("切换成功，需保存后重启生效！"), 10);
            saved("p4mode", "pw");
            assertTrue(config().contains("\"useMode\":1"), config());
        } finally {
            // 复原，下次启动仍是基本模式
            fx(box::fire);
            run().saveConfig();
        }
    }

    @Test
    void closePromptCanStay() throws Exception {
        FxApp.answer(w -> press(w.getScene().getRoot(), "朕再考6考6"));
        WindowEvent event = new WindowEvent(run().getPrimaryStage(), WindowEvent.WINDOW_CLOSE_REQUEST);
        fx(() -> run().getPrimaryStage().getOnCloseRequest().handle(event));
        assertTrue(event.isConsumed());
        assertTrue(FxApp.texts.contains("当前项目已修改，是否保存？"));
    }

    /** 新建项目，加两台服务器和一个谷神分组，以 pass 保存到 user.home 下 */
    private static String saved(String name, String pass) throws Exception {
        discard();
        FxApp.answer(FxApp.type(name));
        String path = new File(System.getProperty("user.home"), name + ".gsp").getPath();
        fx(() -> {
            main().newProject(null);
            RunDatas datas = run().getData();
            datas.getServers().add(new FxServer("s1", "应用1", "10.0.0.1", 22, "root", "p1", "app", null, null, true));
            datas.getServers().add(new FxServer("s2", "数据1", "10.0.0.2", 22, "root", "p2", "db", null, null, true));
            GusenSystemInfo basic = new GusenSystemInfo();
            basic.setSystemId("basic");
            basic.setSystemName("主数据");
            basic.setBasic(true);
            datas.getGusens().add(new GusenSystemGroup(basic));
            // 文件选择框无法驱动：路径直接写入项目
            run().getCurrentProject().setPath(path);
        });
        FxApp.answer(pw(pass, pass));
        fx(() -> main().saveProject(null));
        assertTrue(new File(path).isFile());
        return path;
    }

    private static void assertSample(RunDatas datas) {
        assertEquals(List.of("10.0.0.1", "10.0.0.2"), datas.getServers().stream().map(FxServer::getIp).toList());
        assertEquals("p2", datas.getServers().get(1).getPassword());
        assertEquals("主数据", datas.getGusens().get(0).getSystemName());
    }

    /** 记入最近项目，同另存时选定文件后 */
    private static String remember(String path) {
        List<Project> list = run().getConfig().getProject();
        list.removeIf(p -> path.equals(p.getPath()));
        list.add(0, run().getCurrentProject());
        run().saveConfig();
        return path;
    }

    /** 项目页中 path 那一行按下 link，随后关闭项目页 */
    private static Predicate<Window> row(String path, String link) {
        return w -> {
            ListView<Node> list = FxApp.lookup(w, "#listView");
            if (null != list) {
                list.getItems().stream().filter(r -> path.equals(((Label) r.lookup("#proPath")).getText()))
                        .findFirst().ifPresent(r -> press(r, link));
                w.hide();
            }
            return null != list;
        };
    }

    /** 当前有项目时，新建/打开先问是否保存：放弃 */
    private static void discard() {
        if (null != run().getCurrentProject()) {
            FxApp.answer(w -> press(w.getScene().getRoot(), "放弃并继续"));
        }
    }

    /** 只应答密码框 */
    private static Predicate<Window> pw(String... values) {
        return w -> null != FxApp.lookup(w, ".password-field") && FxApp.type(values).test(w);
    }

    private static boolean press(Node root, String text) {
        Optional<ButtonBase> button = root.lookupAll("*").stream().filter(n -> n instanceof ButtonBase)
                .map(n -> (ButtonBase) n).filter(b -> text.equals(b.getText())).findFirst();
        button.ifPresent(ButtonBase::fire);
        return button.isPresent();
    }

    private static String config() throws Exception {
        return FileUtils.readFileToString(new File(RunDataTools.Path.CONFIG.getPath()), "utf-8");
    }

    private static MainAction main() {
        return FxApp.bean(MainAction.class);
    }

    private static RunDataTools run() {
        return RunDataTools.getInstance();
    }
}
