/*
 * Tests the Docker tab against the SSH host in the order set by @Order, because the tests share
 * one server and one DockerAction. The server is added and its mysql status checked, then removed,
 * then a service installed on the host is built into an image and pushed. Commands run through
 * ServiceTab.sh read state on the host directly. The image test checks the Dockerfile and file
 * tree that the host's docker writes under REGISTRY.
 */
package com.lorrilio.faas.upgrade.client.apps.service.docker;

import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.docker.action.DockerAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.Progress;
import com.lorrilio.faas.upgrade.support.FxApp;
import com.lorrilio.faas.upgrade.support.Packs;
import com.lorrilio.faas.upgrade.support.ServiceTab;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeView;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import static com.lorrilio.faas.upgrade.support.FxApp.click;
import static com.lorrilio.faas.upgrade.support.FxApp.fx;
import static com.lorrilio.faas.upgrade.support.ServiceTab.button;
import static com.lorrilio.faas.upgrade.support.ServiceTab.open;
import static com.lorrilio.faas.upgrade.support.ServiceTab.row;
import static com.lorrilio.faas.upgrade.support.ServiceTab.server;
import static com.lorrilio.faas.upgrade.support.ServiceTab.sh;
import static com.lorrilio.faas.upgrade.support.ServiceTab.table;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Docker 页：添加服务器及状态、移除；谷神服务磁贴上的“镜像”：服务打成镜像推送到主机替身的 docker（stubs/host/bin/docker）的仓库
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DockerTest {

    /**
     * Folder where the host's docker records the pushed image; it is wiped before building so the
     * checks only see this run's output.
     */
    static final String REGISTRY = "/var/lib/docker-standin/registry/127.0.0.1:5000/gd/gusen-basic:1.0";

    @TempDir
    static Path tmp;
    static DockerAction action;
    static FxServer server;

    @BeforeAll
    static void openDockerTab() throws Exception {
        FxApp.start();
        server = server("docker主机");
        // Opened once for the class; every test below works through this action and server.
        action = open(DockerAction.class, "Docker服务", server);
    }

    static String quote(String value) {
        // Single-quotes value for a POSIX shell, replacing each embedded quote with '"'"' to
        // close, add a double-quoted quote and reopen; for example it's becomes 'it'"'"'s'.
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }

    @Test
    @Order(1)
    void addsServerWithItsStatus() throws Exception {
        ServiceTab.addServer(action);
        assertTrue(server.isMysql());
        ServerTable row = row(action);
        // 连上了；服务器上没有 mysql 的 rpm 时为未安装
        assertTrue(row.getServerIsRuning());
        // "; true" keeps the command from failing when grep finds nothing, so empty output means
        // no mysql package, and that must match the not-installed status.
        assertEquals(sh(server, "rpm -qa | grep -i mysql; true").isEmpty(), "未安装".equals(row.getStatus().getName()));
    }

    @Test
    @Order(2)
    void removesTheServer() throws Exception {
        // 移除要求服务器上有 mysql：没有时装一个名为 mysql-docker-test 的空 rpm，用完即删
        String rpm = sh(server, "rpm -qa | grep -i mysql; true").isEmpty() ? "mysql-docker-test" : null;
        if (null != rpm) {
            // Builds a minimal noarch package from a spec written by printf (%% gives a literal %
            // there) and installs it; rm after ";" deletes the temp folder whatever the outcome.
            sh(server, "T=$(mktemp -d) && printf 'Name: " + rpm + "\\nVersion: 1\\nRelease: 1\\nSummary: t\\nLicense: none\\nBuildArch: noarch\\n"
                    + "%%description\\nt\\n%%files\\n' > $T/t.spec && rpmbuild -bb --quiet --define \"_topdir $T\" $T/t.spec"
                    + " && rpm -i $T/RPMS/noarch/*.rpm; rm -rf $T");
        }
        try {
            ServiceTab.reopen(action, "Docker服务");
            row(action);
            assertFalse(button(action, "removeServerBnt").isDisabled());
            FxApp.texts.clear();
            fx(button(action, "removeServerBnt")::fire);
            // Waits for both the uninstall and the emptied table before checking that the warning
            // prompt was shown.
            FxApp.waitFor(() -> !server.isMysql() && table(action).getItems().isEmpty(), 30);
            assertTrue(FxApp.texts.contains("此操作会卸载Mysql，数据将全部丢失，是否继续？"));
        } finally {
            if (null != rpm) {
                // "; true" keeps cleanup from failing when the package is no longer installed.
                sh(server, "rpm -e " + rpm + "; true");
            }
        }
    }

    @Test
    @Order(3)
    @SuppressWarnings("unchecked")
    void buildsAndPushesTheServiceImage() throws Exception {
        // 服务器上已安装的主数据服务，如 GusenInstaller 所留：包的文件，service.sh 可执行
        String dir = "/home/gusen/" + StringUtil.GUID() + "/basic";
        // Lays out the installed service in a per-run GUID folder: a jar, a config with the port,
        // service.sh made executable, and its Java source, each written through quote.
        sh(server, "mkdir -p " + dir + "/libs && cd " + dir + " && echo jar > gusenbasic-1.0.jar && echo server.port=18090 > libs/application-conf.properties"
                + " && echo " + quote(Files.readString(Path.of("stubs/gusen/service.sh"))) + " > service.sh"
                + " && echo " + quote(Files.readString(Path.of("stubs/gusen/GusenService.java"))) + " > GusenService.java && chmod a+x service.sh");
        // Clears earlier registry output and the tool's work folder so the final emptiness and
        // diff checks reflect only this run.
        sh(server, "rm -rf " + REGISTRY + " ~/dockerTools/tmp");
        // 项目里的这个服务：打开谷神服务页，点树上它的系统
        fx(() -> Packs.add(RunDataTools.getInstance().getData().getGusens(), Packs.basic(tmp, "SYS1", "主数据系统", "NS1", 18090),
                server.getServerId(), dir));
        GusenMainAction gusen = FxApp.bean(GusenMainAction.class);
        FxApp.menu("谷神服务");
        ServiceTab.reopen(gusen, "谷神服务");
        Button image = FxApp.onFx(() -> {
            TreeView<String> tree = gusen.treeView;
            tree.getRoot().getChildren().get(0).setExpanded(true);
            // Focuses the first child of the first top-level tree item; the click then acts on
            // that focused row.
            tree.getFocusModel().focus(tree.getRow(tree.getRoot().getChildren().get(0).getChildren().get(0)));
            click(tree, 1);
            return (Button) gusen.contextView.lookup("#dockerImageBnt");
        });
        // 服务磁贴上的“镜像”；打包配置：仓库、用户、密码、基础镜像、打包镜像、端口、启动命令
        FxApp.answer(w -> FxApp.title(w, "Docker打包配置") && FxApp.type("127.0.0.1:5000", "u", "p",
                "/gd/gd-run-env:1.0", "gd/gusen-basic:1.0", "18090,,9999", "cd basic && ./service.sh start").test(w));
        fx(image::fire);
        TableView<Progress> progress = FxApp.onFx(() -> (TableView<Progress>) Window.getWindows().stream()
                .filter(w -> FxApp.title(w, "开始打包Docker镜像...")).findFirst().get()
                .getScene().getRoot().lookup(".table-view"));
        // Holds the last state read on the FX thread, so the assertion can report it after the
        // wait.
        String[] last = {""};
        FxApp.waitFor(() -> FxApp.onFx(() -> {
            last[0] = progress.getItems().isEmpty() ? "" : progress.getItems().get(0).getState();
            // Stops on success or on any state containing the failure word, so a failure ends the
            // wait early and the assertEquals below reports it.
            return last[0].equals("打包完毕！") || last[0].contains("失败");
        }), 60);
        assertEquals("打包完毕！", last[0]);
        // The base image gets the registry prefix, the start command follows "cd /gd/", and the
        // port list 18090,,9999 yields one EXPOSE per non-empty entry.
        assertEquals("FROM 127.0.0.1:5000/gd/gd-run-env:1.0\nADD basic /gd/basic\nCMD cd /gd/ && cd basic && ./service.sh start\n"
                + "EXPOSE 18090\nEXPOSE 9999", sh(server, "cat " + REGISTRY + "/Dockerfile"));
        // diff -r prints nothing and succeeds only when the trees match, so "same" is echoed only
        // then.
        assertEquals("same", sh(server, "diff -r " + dir + " " + REGISTRY + "/rootfs/gd/basic && echo same"));
        // 登出，工作目录已删
        FxApp.waitFor(() -> sh(server, "ls -A /var/lib/docker-standin/logins; ls -A ~/dockerTools/tmp").isEmpty(), 10);
        // Cuts the trailing "/basic" (six characters) to delete the whole GUID folder.
        sh(server, "rm -rf " + dir.substring(0, dir.length() - 6));
    }
}
