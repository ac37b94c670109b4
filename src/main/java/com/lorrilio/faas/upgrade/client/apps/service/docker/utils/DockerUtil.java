/*
 * Builds a Docker image on a remote Linux host from a service directory and pushes it to a
 * registry. buildAndUpload first checks for Docker, then asks for registry and image settings
 * through the blocking dockerConfig dialog, and after confirmation runs the rest on a worker
 * thread. That thread copies the service into a fresh temporary directory under the remote home,
 * writes a Dockerfile, builds, optionally logs in, then tags and pushes, sending each step to a
 * progress window. Every remote command is built with shellQuote, and each path out of
 * buildAndUpload closes the ServerUtil connection it was given.
 */
package com.lorrilio.faas.upgrade.client.apps.service.docker.utils;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceDockerInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DockerUtil {

    /**
     * Directory inside the image where the service folder is added and where the container's CMD
     * starts.
     */
    private static final String DOCKER_ROOT_PATH = "/gd/";

    /**
     * 把服务打成镜像，并上传到服务器
     */
    public static void buildAndUpload(GusenServiceInfo info, ServerUtil serverUtil) {
        // A failed check closes the connection here because no worker thread will be started to
        // close it later.
        if (!isInstallDokcer(serverUtil)) {
            JavaFxTools.error("此服务尚未安装Docker，请安装后再试");
            serverUtil.close();
            return;
        }
        String path = info.getPath();
        // Only the last path segment is kept as the folder name: path /opt/app/basic gives basic,
        // and a path with no slash is used as is.
        String dirName = path.contains("/") ? StringUtil.substringAfterLast(path, "/") : path;
        GusenServiceDockerInfo dockerInfo = dockerConfig(info, serverUtil, dirName);
        // A null result means the dialog was cancelled, so nothing is built.
        if (dockerInfo == null) {
            serverUtil.close();
            return;
        }
        ProgressWin progressWin = new ProgressWin();
        progressWin.show("开始打包Docker镜像...", null);
        new Thread(() -> {
            // 服务器上的临时路径
            String tempDir = null;
            boolean loggedIn = false;
            String repoHost = dockerInfo.getRepositoryHost();
            try {
                String repoUser = dockerInfo.getRepositoryUser();
                String repoPassword = dockerInfo.getRepositoryPassword();
                String basicImage = dockerInfo.getBasicImage();
                basicImage = basicImage.startsWith("/") ? basicImage : "/" + basicImage;
                String packImage = dockerInfo.getPackImage();
                packImage = packImage.startsWith("/") ? packImage : "/" + packImage;
                // The local tag is the part after the last slash: /gd/gusen-basic:1.0 gives
                // gusen-basic:1.0.
                String packImageName = StringUtil.substringAfterLast(packImage, "/");
                String packImagePorts = dockerInfo.getPackImagePorts();
                String instanceCmd = dockerInfo.getInstanceCmd();

                // 创建临时目录，统一的打包操作均会在此目录进行
                progressWin.add("创建临时目录");
                // 获取用户home目录
                String homeDir = serverUtil.linux.execute("echo $HOME").replace("\n", "");
                // A new GUID per build gives each run its own directory, so two builds on one host
                // do not mix files.
                tempDir = homeDir + "/dockerTools/tmp/" + StringUtil.GUID();

                // cp 文件到临时文件
                progressWin.add("复制打包文件到临时目录");
                serverUtil.linux.execute("mkdir -p " + shellQuote(tempDir + "/" + dirName));
                serverUtil.linux.execute("cp -r " + shellQuote(info.getPath()) + "/* " + shellQuote(tempDir + "/" + dirName));

                // 创建 Dockerfile文件
                progressWin.add("生成dockerFile");
                // Newlines are removed so the whole command stays on the single CMD line: a then b
                // on two lines becomes ab.
                String escapedCmd = instanceCmd.replace("\n", "");
                String dockerfile = "FROM " + repoHost + basicImage + "\n"
                        + "ADD " + dirName + " " + DOCKER_ROOT_PATH + dirName + "\n"
                        + "CMD cd " + DOCKER_ROOT_PATH + " && " + escapedCmd + "\n";
                if (StringUtil.isNotBlank(packImagePorts)) {
                    // Each non-blank comma-separated entry gives one EXPOSE line: 80,,90 yields
                    // EXPOSE 80 and EXPOSE 90.
                    String[] ports = packImagePorts.split(",");
                    for (String port : ports) {
                        if (StringUtil.isNotBlank(port)) {
                            dockerfile += "EXPOSE " + port + "\n";
                        }
                    }
                }
                // The Dockerfile text is single-quoted as one argument, so its newlines reach echo
                // and the file has one instruction per line.
                serverUtil.linux.execute("cd " + shellQuote(tempDir) + " && echo " + shellQuote(dockerfile) + " > " + shellQuote(tempDir + "/Dockerfile"));

                // 打包镜像
                progressWin.add("打包作业");
                // The build context is the temporary directory, which holds both the Dockerfile
                // and the copied service folder named in its ADD line.
                serverUtil.linux.execute("cd " + shellQuote(tempDir) + " && docker build -t " + shellQuote(packImageName) + " .");

                // 有用户名密码就登陆
                if (!StringUtil.isBlankOne(repoUser, repoPassword)) {
                    progressWin.add("登录私服仓库");
                    String pwdFileName = "pwd";
                    // The password goes into a file inside the temporary directory and reaches
                    // docker through stdin, so it is not a docker login argument; the file is
                    // removed with the directory in finally.
                    serverUtil.linux.execute("cd " + shellQuote(tempDir) + " && echo " + shellQuote(repoPassword) + " > " + shellQuote(tempDir + "/" + pwdFileName));
                    String loginResult = serverUtil.linux.execute("cd " + shellQuote(tempDir) + " && cat " + pwdFileName + " | docker login " + shellQuote(repoHost) + " --username " + shellQuote(repoUser) + " --password-stdin");
                    // Success is detected case-insensitively from docker's Login Succeeded
                    // message; any other output is thrown and shown in the progress window as the
                    // failure text.
                    if (!(loginResult.toUpperCase().contains("SUCCEEDED"))) {
                        throw new Exception(loginResult);
                    }
                    // Set only after a confirmed login, so finally logs out only when there is a
                    // session.
                    loggedIn = true;
                }

                // 推送镜像
                progressWin.add("推送私服仓库");
                // The local short tag is retagged with the full registry reference, because push
                // sends the image to the registry named in that reference.
                serverUtil.linux.execute("docker tag " + shellQuote(packImageName) + " " + shellQuote(repoHost + packImage));
                serverUtil.linux.execute("docker push " + shellQuote(repoHost + packImage));
                progressWin.add("镜像地址：" + repoHost + packImage);
                progressWin.success("打包完毕！");
            } catch (Exception e) {
                e.printStackTrace();
                progressWin.fail(e.getMessage());
            } finally {
                // Cleanup sits in its own try so a failing logout or delete still reaches the
                // close in the inner finally.
                try {
                    if (loggedIn) {
                        serverUtil.linux.execute("docker logout " + shellQuote(repoHost));
                    }
                    if (null != tempDir) {
                        serverUtil.file.deleteFile(tempDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        serverUtil.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Docker 打包配置
     */
    public static GusenServiceDockerInfo dockerConfig(GusenServiceInfo info, ServerUtil serverUtil, String workDir) {
        // A missing settings object is created and attached to info, so the dialog edits info's
        // own settings and they are kept for the next build.
        if (info.getDockerInfo() == null) {
            info.setDockerInfo(new GusenServiceDockerInfo());
        }
        GusenServiceDockerInfo dockerInfo = info.getDockerInfo();
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(RunDataTools.getInstance().getPrimaryStage());
        alert.setTitle("Docker打包配置");
        alert.setHeaderText(null);
        alert.setGraphic(null);

        VBox box = new VBox();
        box.setSpacing(10);
        box.setPadding(new Insets(10, 15, 5, 10));

        //私服仓库地址
        TextField repoHostField = new TextField(dockerInfo.getRepositoryHost());
        box.getChildren().add(createHbox("私服仓库地址", repoHostField, "请输入私服仓库地址，如192.168.10.1:8080"));
        //私服仓库用户
        TextField repoUserField = new TextField(dockerInfo.getRepositoryUser());
        box.getChildren().add(createHbox("私服仓库用户", repoUserField, "选填"));
        //私服仓库密码
        TextField repoPasswordField = new TextField(dockerInfo.getRepositoryPassword());
        box.getChildren().add(createHbox("私服仓库密码", repoPasswordField, "选填"));
        //基础镜像
        TextField basicImageField = new TextField(dockerInfo.getBasicImage());
        box.getChildren().add(createHbox("基础镜像地址", basicImageField, "请输入基础镜像地址，如/gd/gd-run-env:1.0"));
        //打包镜像
        TextField packImageField = new TextField(dockerInfo.getPackImage());
        box.getChildren().add(createHbox("打包镜像地址", packImageField, "请输入打包镜像地址，如/gd/gusen-basic:1.0"));
        //打包镜像端口
        TextField packPortsField = new TextField(StringUtil.defaultString(dockerInfo.getPackImagePorts(), String.valueOf(info.getPort())));
        box.getChildren().add(createHbox("打包镜像端口", packPortsField, "选填，多个请用逗号隔开，如80,90"));
        //实例启动命令
        String instanceCmd = StringUtil.defaultString(dockerInfo.getInstanceCmd(), "cd " + workDir + " && chmod 777 service.sh && ./service.sh start");
        TextArea instanceCmdArea = new TextArea(instanceCmd);
        instanceCmdArea.setMinHeight(100);
        instanceCmdArea.setWrapText(true);
        box.getChildren().add(createHbox("实例运行命令", instanceCmdArea, "如cd basic && sh service.sh start"));

        // A one-element array is used because the close handler lambda cannot assign to a plain
        // local variable.
        final boolean[] isClickOk = {false};
        alert.getDialogPane().setContent(box);
        // Only OK with every required field filled sets the flag; cancel or closing the window
        // leaves it false, so the method returns null.
        alert.setOnCloseRequest(e -> {
            if (ButtonType.OK.equals(alert.getResult())) {
                // 判断必填项是否有为空的
                if (StringUtil.isBlankOne(repoHostField.getText(), basicImageField.getText(), packImageField.getText(), instanceCmdArea.getText())) {
                    // Consuming the close request keeps the dialog open so the user can fill the
                    // missing fields.
                    e.consume();
                    JavaFxTools.error("有必填项为空！");
                    return;
                }
                // Values are stored trimmed, so spaces typed around a host or image name do not
                // reach the commands.
                dockerInfo.setRepositoryHost(repoHostField.getText().trim());
                dockerInfo.setRepositoryUser(repoUserField.getText().trim());
                dockerInfo.setRepositoryPassword(repoPasswordField.getText().trim());
                dockerInfo.setBasicImage(basicImageField.getText().trim());
                dockerInfo.setPackImage(packImageField.getText().trim());
                dockerInfo.setPackImagePorts(packPortsField.getText().trim());
                dockerInfo.setInstanceCmd(instanceCmdArea.getText().trim());

                isClickOk[0] = true;
            }
        });
        // showAndWait blocks until the dialog closes and, per JavaFX, must be called on the FX
        // application thread, so buildAndUpload must be too.
        alert.showAndWait();
        if (isClickOk[0]) {
            return dockerInfo;
        }
        return null;
    }

    /**
     * Wraps the value in single quotes, and each embedded quote becomes close-quote, a
     * double-quoted quote, reopen-quote: it's becomes 'it'"'"'s'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }

    /**
     * Fixed label and field widths line up the rows of the dialog vertically.
     */
    private static HBox createHbox(String labelText, TextInputControl control, String tooltipText) {
        Label label = new Label(labelText);
        label.setMinWidth(90);
        control.setTooltip(new Tooltip(tooltipText));
        control.setMinWidth(450);
        control.setMaxWidth(450);
        HBox box = new HBox();
        box.setSpacing(10);
        box.getChildren().addAll(label, control);
        box.setAlignment(Pos.CENTER_LEFT);
        return box;
    }

    /**
     * 是否安装过docker
     */
    public static boolean isInstallDokcer(ServerUtil serverUtil) {
        // Any normal return from docker version counts as installed, whatever it prints.
        String command = "docker version";
        try {
            serverUtil.linux.execute(command);
            return true;
        } catch (Exception e) {
            String message = e.getMessage();
            if (StringUtil.isBlank(message)) {
                throw e;
            }
            // Whitespace is stripped and case lowered before matching: bash: docker: command not
            // found becomes bash:docker:commandnotfound, which returns false.
            message = message.replaceAll("\\s", "").toLowerCase();
            if (message.contains("commandnotfound")) {
                return false;
            }
            // Other failures, and failures with a blank message, are rethrown rather than treated
            // as Docker missing.
            throw e;
        }
    }

    /**
     * Returns the raw docker version output; a failing command's exception reaches the caller.
     */
    public static String getDokcerInfo(ServerUtil serverUtil) {
        String command = "docker version";
        return serverUtil.linux.execute(command);
    }
}
