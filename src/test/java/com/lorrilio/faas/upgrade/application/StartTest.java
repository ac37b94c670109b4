/*
 * Starts the application and checks the startup path end to end. The left menu of the main window
 * must show the seven expected entries in order. The licence check, with no certificate and a
 * refused login, must report each failure, record exit code 0 and leave no auth. The window title
 * must not contain "--".
 */
package com.lorrilio.faas.upgrade.application;

import com.lorrilio.faas.upgrade.client.apps.home.main.control.LeftMenuButtonControl;
import com.lorrilio.faas.upgrade.client.apps.home.main.tools.AuthUtils;
import com.lorrilio.faas.upgrade.support.FxApp;

import de.felixroske.jfxsupport.GUIState;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 启动：主窗口和左侧菜单（配置中的高级模式）出现，授权检查对拒绝的开发者中心结束于拒绝
 */
class StartTest {

    @Test
    void startsToMainWindowAndLicenceCheckRefuses() throws Exception {
        FxApp.start();

        // Each child of #leftMenus is cast to LeftMenuButtonControl, so any other node type in
        // that box fails the test rather than being skipped.
        List<String> menus = FxApp.onFx(() -> ((VBox) GUIState.getScene().lookup("#leftMenus")).getChildren().stream()
                .map(node -> ((LeftMenuButtonControl) node).getMenu().getName()).collect(Collectors.toList()));
        assertEquals(List.of("服务管理", "谷神服务", "MySQL服务", "Redis服务", "Nginx服务", "Nacos服务", "Docker服务"), menus);

        assertTrue(FxApp.texts.contains("未检测到授权证书，请更新授权证书"), FxApp.texts.toString());
        assertTrue(FxApp.texts.contains("登录失败：用户名或密码错误"), FxApp.texts.toString());
        assertTrue(FxApp.texts.contains("更新授权失败，程序将自动退出"), FxApp.texts.toString());
        // Only the first recorded exit is checked, and it is 0 even though the licence check
        // failed.
        assertEquals(0, FxApp.exits.get(0));
        assertNull(AuthUtils.auth);
        assertFalse(FxApp.onFx(() -> GUIState.getStage().getTitle()).contains("--"));
    }
}
