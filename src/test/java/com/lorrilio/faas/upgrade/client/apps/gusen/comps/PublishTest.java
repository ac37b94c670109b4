/*
 * Drives the publish flow from login to downloaded archive, using login values read from
 * login.properties under DATA. Answers for the login, application and config windows are queued
 * first, then the publish button is pressed on the FX thread. The login answer types a wrong
 * password, dismisses the popup and retypes the right one, and the texts assertion later checks
 * the error was shown. When the packing window shows its download label, the save dialog is
 * pointed at demo.zip in the home folder. The archive is then compared entry by entry with the
 * files under pack/demo.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.comps;

import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.support.FxApp;

import de.felixroske.jfxsupport.GUIState;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

import static com.lorrilio.faas.upgrade.support.FxApp.click;
import static org.junit.jupiter.api.Assertions.*;

/**
 * 发布程序包：登录开发服务（密码错误时提示并可重试），选应用和发布配置，打包上传，下载的包即开发者中心替身打出的包
 */
class PublishTest {

    /**
     * Relative path, so it resolves against the working directory the tests run in.
     */
    static final Path DATA = Path.of("stubs/devcenter/data");

    @Test
    void publishesAndDownloadsThePack() throws Exception {
        FxApp.start();
        Properties login = new Properties();
        try (Reader in = Files.newBufferedReader(DATA.resolve("login.properties"))) {
            login.load(in);
        }
        String center = AppProperty.getCenterUrl(), dev = AppProperty.getDevUrl();
        String user = login.getProperty("userId"), code = login.getProperty("randCode");
        FxApp.answer(window -> {
            // Any other window gets false and is left alone by this answer.
            if (!FxApp.title(window, "请登录开发服务")) {
                return false;
            }
            FxApp.type(center, dev, user, "wrong", code).test(window);
            FxApp.popups();
            FxApp.type(center, dev, user, login.getProperty("password"), code).test(window);
            return true;
        });
        FxApp.answer(pick("请选择谷神应用", "demo"));
        FxApp.answer(pick("请选择发布配置", 1));
        File file = new File(System.getProperty("user.home"), "demo.zip");
        // Removes a file left by an earlier run so it cannot satisfy the checks below; delete just
        // returns false when nothing is there.
        file.delete();
        // Cleared right before publishing, so the contains checks below only see messages raised
        // by this publish, including the failed login.
        FxApp.texts.clear();
        Platform.runLater(() -> FxApp.press(GUIState.getScene().getRoot(), "发布服务"));

        // One-element array, because the lambda below cannot assign a local variable but can fill
        // an array slot.
        Label[] link = {null};
        // Keeps looking on the FX thread, with a limit of 60, until the packing window holds a
        // label with the download text.
        FxApp.waitFor(() -> FxApp.onFx(() -> null != (link[0] = (Label) find(w -> FxApp.title(w, "打包作业"),
                n -> n instanceof Label && "下载jar包".equals(((Label) n).getText())))), 60);
        assertTrue(FxApp.texts.contains("用户名或密码错误"), FxApp.texts.toString());
        // 保存对话框是系统（GTK）对话框：在其中选 user.home 下的 demo.zip
        FxApp.choose("选择路径", () -> click(link[0], 1), file.toPath());
        FxApp.waitFor(() -> FxApp.texts.contains("发布程序包下载成功"), 60);

        Path pack = DATA.resolve("pack/demo");
        try (ZipFile zip = new ZipFile(file); Stream<Path> files = Files.walk(pack)) {
            List<Path> expected = files.filter(Files::isRegularFile).collect(Collectors.toList());
            // Equal counts plus byte equality for every expected file mean the zip holds exactly
            // the pack files; a missing entry makes getEntry return null and getInputStream throw.
            assertEquals(expected.size(), zip.size());
            for (Path f : expected) {
                String name = pack.relativize(f).toString();
                assertArrayEquals(Files.readAllBytes(f), zip.getInputStream(zip.getEntry(name)).readAllBytes(), name);
            }
        }
    }

    /** 在标题为 title 的选择窗口中双击 userData 为 value 的一项 */
    static Predicate<Window> pick(String title, Object value) {
        return window -> {
            // Matches only when the window is the one being answered and has the given title, so
            // other windows with the same title are ignored.
            Node item = find(w -> w == window && FxApp.title(w, title), n -> value.equals(n.getUserData()));
            if (null != item) {
                click(item, 2);
            }
            // True only when the item was found and double-clicked, so a window without it stays
            // unanswered.
            return null != item;
        };
    }

    static Node find(Predicate<Window> window, Predicate<Node> node) {
        // Only the first Stage accepted by the window predicate is searched; if it lacks the node
        // the result is null, and later windows are not tried.
        for (Window w : Window.getWindows()) {
            if (w instanceof Stage && window.test(w)) {
                return w.getScene().getRoot().lookupAll("*").stream().filter(node).findFirst().orElse(null);
            }
        }
        return null;
    }
}
