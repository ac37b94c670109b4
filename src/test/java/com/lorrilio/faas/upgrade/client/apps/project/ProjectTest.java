/*
 * Exercises project handling in the running app: creating a project, saving it with a password
 * through the save dialog, changing that password, reopening from the recent-projects page,
 * removing a recent entry, toggling advanced mode and refusing to close with unsaved changes. One
 * app, started in start(), and the RunDataTools singleton are shared by all tests. Most tests
 * build their own project with saved() or FxApp.newProject. Dialog answers are queued with
 * FxApp.answer before the press that opens the dialog. Outcomes are read from FxApp.texts, from
 * the run data, or from the config file on disk.
 */
package com.lorrilio.faas.upgrade.client.apps.project;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.RunDatas;
import com.lorrilio.faas.upgrade.support.FxApp;

import de.felixroske.jfxsupport.GUIState;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.stage.Stage;
import javafx.stage.Window;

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
    }

    @Test
    void newProject() throws Exception {
        FxApp.newProject("新项目");
        assertEquals("新项目", run().getCurrentProject().getProjectName());
        // A fresh project is expected to hold exactly two server types.
        assertEquals(2, run().getData().getServerTypes().size());
        assertFalse(FxApp.onFx(() -> GUIState.getScene().lookup("#saveProjectBnt").isDisabled()));
    }

    @Test
    void changedPasswordTakesEffectOnSaveAndOpensFromRecentList() throws Exception {
        String path = saved("p4pass", "old");
        // pw types the old password, the new one and its confirmation into the password fields of
        // the change dialog.
        FxApp.answer(pw("old", "new", "new"));
        press("修改密码");
        FxApp.texts.clear();
        // Saving is what makes the new password take effect; the open with the old password below
        // checks that.
        press("保存项目");
        FxApp.waitFor(() -> FxApp.texts.contains("保存项目配置文件成功"), 10);
        // Kept so assertSame can show a failed open leaves the loaded data untouched, and so the
        // wait below can detect the replacement.
        RunDatas before = run().getData();
        FxApp.texts.clear();
        open(path, "old");
        FxApp.waitFor(() -> FxApp.texts.contains("解密失败：密码错误"), 10);
        assertSame(before, run().getData());
        // After the wrong password the project page stays open, so it is hidden before open
        // presses the toolbar button again.
        closeProjectPage();
        open(path, "new");
        FxApp.waitFor(() -> before != run().getData(), 10);
        assertSample(run().getData());
        assertEquals(path, run().getCurrentProject().getPath());
        // The reopened file is also the first entry of the recent-project list in the config.
        assertEquals(path, run().getConfig().getProject().get(0).getPath());
    }

    @Test
    void recentProjectIsRemoved() throws Exception {
        String path = saved("p4his", "pw");
        // Saving records the file in the config file on disk, which is what the removal must undo.
        assertTrue(config().contains(path));
        // row presses the remove link on the row whose path label equals path.
        FxApp.answer(row(path, "移除"));
        Platform.runLater(() -> FxApp.press(GUIState.getScene().getRoot(), "打开项目"));
        // Waits on the config file itself, so the removal must be written to disk, not only
        // dropped from memory.
        FxApp.waitFor(() -> !config().contains(path), 10);
        assertTrue(run().getConfig().getProject().stream().noneMatch(p -> path.equals(p.getPath())));
        closeProjectPage();
    }

    @Test
    void advancedModeIsSavedInConfig() throws Exception {
        CheckBox box = (CheckBox) GUIState.getScene().lookup("#advanceCheckBox");
        // 启动时配置为高级模式
        assertTrue(box.isSelected());
        try {
            FxApp.texts.clear();
            fx(box::fire);
            FxApp.waitFor(() -> FxApp.texts.contains("切换成功，需保存后重启生效！"), 10);
            saved("p4mode", "pw");
            // One fire switches the mode to 0, and it reaches the config file only through the
            // save done inside saved().
            assertTrue(config().contains("\"useMode\":0"), config());
        } finally {
            // 复原并保存，下次启动仍是高级模式
            fx(box::fire);
            press("保存项目");
        }
    }

    @Test
    void closePromptCanStay() throws Exception {
        // Queued before closing; on whichever window opens it presses the button with this label,
        // the one that keeps the app running.
        FxApp.answer(w -> FxApp.press(w.getScene().getRoot(), "朕再考6考6"));
        int exits = FxApp.exits.size();
        FxApp.texts.clear();
        FxApp.close(run().getPrimaryStage());
        assertTrue(FxApp.texts.contains("当前项目已修改，是否保存？"));
        assertTrue(run().getPrimaryStage().isShowing());
        // An unchanged exit count and a still-showing stage together show that staying cancels the
        // close.
        assertEquals(exits, FxApp.exits.size());
    }

    /** 新建项目，加两台服务器和一个谷神分组，以 pass 保存：在另存对话框里选 user.home 下的 name.gsp */
    private static String saved(String name, String pass) throws Exception {
        FxApp.newProject(name);
        // The sample servers and basic group are added on the FX thread through fx.
        fx(() -> {
            RunDatas datas = run().getData();
            datas.getServers().add(new FxServer("s1", "应用1", "10.0.0.1", 22, "root", "p1", "app", null, null, true));
            datas.getServers().add(new FxServer("s2", "数据1", "10.0.0.2", 22, "root", "p2", "db", null, null, true));
            GusenSystemInfo basic = new GusenSystemInfo();
            basic.setSystemId("basic");
            basic.setSystemName("主数据");
            basic.setBasic(true);
            datas.getGusens().add(new GusenSystemGroup(basic));
        });
        String path = new File(System.getProperty("user.home"), name + ".gsp").getPath();
        // Removed first so the save dialog meets no existing file and the isFile check proves this
        // save wrote it.
        new File(path).delete();
        // The same value twice fills the password and its confirmation.
        FxApp.answer(pw(pass, pass));
        FxApp.choose("保存当前项目", () -> FxApp.press(GUIState.getScene().getRoot(), "保存项目"), Path.of(path));
        assertEquals(path, run().getCurrentProject().getPath());
        assertTrue(new File(path).isFile());
        return path;
    }

    private static void assertSample(RunDatas datas) {
        assertEquals(List.of("10.0.0.1", "10.0.0.2"), datas.getServers().stream().map(FxServer::getIp).toList());
        assertEquals("p2", datas.getServers().get(1).getPassword());
        assertEquals("主数据", datas.getGusens().get(0).getSystemName());
    }

    /** 在项目页的最近项目中打开 path（放弃当前项目），输入密码 pass；密码错误时项目页留着 */
    private static void open(String path, String pass) throws Exception {
        FxApp.answer(row(path, "打开"));
        FxApp.answer(w -> FxApp.press(w.getScene().getRoot(), "放弃并继续"));
        FxApp.answer(pw(pass));
        Platform.runLater(() -> FxApp.press(GUIState.getScene().getRoot(), "打开项目"));
    }

    /** 关掉留着的项目页 */
    private static void closeProjectPage() throws Exception {
        Stage page = FxApp.window("请选择项目");
        fx(page::hide);
    }

    /** 项目页中 path 那一行按下 link */
    private static Predicate<Window> row(String path, String link) {
        return w -> {
            // A window without #listView is not the project page; this answer returns false for
            // it.
            ListView<Node> list = FxApp.lookup(w, "#listView");
            if (null != list) {
                list.getItems().stream().filter(r -> path.equals(((Label) r.lookup("#proPath")).getText()))
                        .findFirst().ifPresent(r -> FxApp.press(r, link));
            }
            // True for any window with the list, even when no row matches path, in which case
            // nothing is pressed.
            return null != list;
        };
    }

    /** 只应答密码框 */
    private static Predicate<Window> pw(String... values) {
        // && skips typing on windows without a password field, so those windows stay unanswered.
        return w -> null != FxApp.lookup(w, ".password-field") && FxApp.type(values).test(w);
    }

    /** 按主界面工具栏上的按钮 */
    private static void press(String text) throws Exception {
        fx(() -> FxApp.press(GUIState.getScene().getRoot(), text));
    }

    private static String config() throws Exception {
        // Reads the config file from its path in RunDataTools.Path.CONFIG as UTF-8, so assertions
        // see what was written to disk.
        return FileUtils.readFileToString(new File(RunDataTools.Path.CONFIG.getPath()), "utf-8");
    }

    private static RunDataTools run() {
        return RunDataTools.getInstance();
    }
}
