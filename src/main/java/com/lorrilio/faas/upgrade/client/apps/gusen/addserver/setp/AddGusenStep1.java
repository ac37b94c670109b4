/*
 * Second wizard page, which shows a summary of the system about to be added. For type 1 it parses
 * the local pack file; for type 2 it reads the installed files for the entered system name on the
 * chosen server. Both loads run inside JavaFxTools.loading and push their results to the FX thread
 * with Platform.runLater. There, curSystemInfo is assigned only after setToUI succeeds, so
 * doNextBntClick refuses to continue until a load has been fully displayed. On confirmation, the
 * first service entry is bound to the selected server and install path, and the system is added to
 * the shared list of system groups.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenDataBaseInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenFileServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenNacosInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenRedisInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.gusen.GusenPackTools;
import com.lorrilio.faas.upgrade.base.utils.GusenVar;
import com.lorrilio.faas.upgrade.base.utils.InstalledPackUtil;
import com.lorrilio.faas.upgrade.base.utils.PackFileUtil;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.action.AddGusenServerAction;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.base.BaseAddGusenStep;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Label;

public class AddGusenStep1 extends BaseAddGusenStep {

    /**
     * Shown for the optional file service, Nacos and Redis sections when the loaded info has none.
     */
    private static final String UNSET = "<未启用>";

    public Label dbUrlLabel;
    public Label systemIdLabel;
    public Label systemNameLabel;
    public Label systemTypeLabel;
    public Label systemPortLabel;
    public Label mainVersionLabel;
    public Label dateVersionLabel;
    public Label mainSystemIdLabel;
    public Label dbUserLabel;
    public Label fileIpLabel;
    public Label fileUrlLabel;
    public Label nacosNamespaceLabel;
    public Label nacosIpLabel;
    public Label redisIpLabel;
    public Label redisDbLabel;
    public Label instPathLabel;
    public Label serverIdLabel;

    /**
     * Set from step 0 on each entry to this page: 1 means new install from a pack file, 2 means
     * attach to an already installed service.
     */
    private int installType;
    /**
     * Null means no load has been displayed successfully, and doNextBntClick blocks on it.
     */
    private GusenSystemInfo curSystemInfo;


    @Override
    public void setPageStatus(AddGusenServerAction addGusenServerAction) {
        addGusenServerAction.perBnt.setDisable(false);
        addGusenServerAction.nextBnt.setText("添加");

        installType = parent.addGusenStep0.getSelectType();
        initInstallInfo();
        // Cleared before the new load starts, so info from an earlier visit cannot be submitted if
        // this load fails.
        curSystemInfo = null;
        if (1 == installType) {
            loadInstallPackFile();
        } else {
            loadServerPackFile();
        }
    }

    private void loadServerPackFile() {
        JavaFxTools.loading("正在解析服务器上的安装文件", parent.stage, () -> {
            try {
                loadServerPackFileNow();
            } catch (Exception e) {
                // The error dialog is posted through Platform.runLater, so it opens on the JavaFX
                // application thread.
                Platform.runLater(() -> JavaFxTools.error("解析包文件失败：" + e.getMessage(), this.getWindow()));
            }
        });
    }

    private void loadServerPackFileNow() {
        String instPath = parent.addGusenStep0.installPath.getText().trim();
        // In attach mode this field holds the system name, not a file path.
        String systemName = parent.addGusenStep0.packFilePath.getText();
        FxServer serverInfo = parent.addGusenStep0.getServerInfo();
        GusenSystemInfo info = InstalledPackUtil.loadInstalledFile(systemName, serverInfo, instPath);
        // If setToUI throws, the assignment below is skipped and curSystemInfo stays null,
        // although some labels may already show the new values.
        Platform.runLater(() -> {
            try {
                this.setToUI(info);
                curSystemInfo = info;
            } catch (Exception e) {
                JavaFxTools.error(e.getMessage(), getWindow());
            }
        });
    }

    @Override
    public int doNextBntClick() {
        if (null == curSystemInfo) {
            JavaFxTools.error("请选择正确的包", this.getWindow());
            return 0;
        }

        if (!JavaFxTools.confirm("是否确认添加当前服务？", this.getWindow())) {
            return 0;
        }

        return addNewPackServer();
    }

    /**
     * Changes the first service entry of curSystemInfo in place. Any exception, including a
     * missing server selection, shows an error and returns 0.
     */
    private int addNewPackServer() {
        try {
            GusenServiceInfo serviceInfo = curSystemInfo.getServers().get(0);
            FxServer server = parent.addGusenStep0.getServerInfo();
            //设置为添加服务器的安装服务器
            serviceInfo.setServerId(server.getServerId());
            serviceInfo.setPath(parent.addGusenStep0.installPath.getText().trim());
            // Only new installs are marked NOT_INSTALL; attached services keep the status read
            // from the server.
            if(1 == installType){
                serviceInfo.setStatus(GusenVar.SERVER_STATUS.NOT_INSTALL);
            }
            List<GusenSystemGroup> systems = RunDataTools.getInstance().getData().getGusens();
            GusenPackTools.addNewPackServer(systems, curSystemInfo);
            // Reached only when the add above has not thrown.
            parent.parent.initEnvironment();
        } catch (Exception e) {
            JavaFxTools.error("添加失败："+e.getMessage(), this.getWindow());
            return 0;
        }
        return 1;
    }

    private void loadInstallPackFile() {
        String file = parent.addGusenStep0.packFilePath.getText();
        // Returns before any loading starts, with curSystemInfo already null, so Next stays
        // blocked.
        if (StringUtil.isNull(file)) {
            JavaFxTools.error("请选择安装的打包文件", this.getWindow());
            return;
        }
        JavaFxTools.loading("正在解析打包文件", parent.stage, () -> {
            try {
                parsePackFile(file);
            } catch (Exception e) {
                Platform.runLater(() -> JavaFxTools.error("解析包文件失败：" + e.getMessage(), this.getWindow()));
            }
        });
    }

    private void initInstallInfo() {
        String instPath = parent.addGusenStep0.installPath.getText();
        // Shows the untrimmed path as typed, while the saved path is trimmed in addNewPackServer.
        instPathLabel.setText(instPath);
        String serverName = parent.addGusenStep0.serverListComb.getSelectionModel().getSelectedItem();
        serverIdLabel.setText(serverName);
    }

    private void parsePackFile(String file) {
        GusenSystemInfo info = PackFileUtil.loadPackFile(file);
        Platform.runLater(() -> {
            try {
                this.setToUI(info);
                curSystemInfo = info;
            } catch (Exception e) {
                JavaFxTools.error(e.getMessage(), getWindow());
            }
        });
    }

    /**
     * The id and name labels are set before the services check, so a failed parse leaves them
     * updated while the other labels keep their old text. The database, which is required, is
     * checked last.
     */
    private void setToUI(GusenSystemInfo info) {
        systemIdLabel.setText(info.getSystemId());
        systemNameLabel.setText(info.getSystemName());
        List<GusenServiceInfo> serviceInfos = info.getServers();
        if (null == serviceInfos || serviceInfos.isEmpty()) {
            BaseException.throwException("解析失败：没有服务信息");
        }
        //单服务只取第一个
        initServerInfo(serviceInfos.get(0), info.isBasic());
        initFileServiceInfo(info.getFileService());
        initNacos(info.getNacos());
        initRedis(info.getRedis());
        initDataBase(info.getDatabase());
        mainSystemIdLabel.setText(info.getMasterSystemId());
    }

    private void initRedis(GusenRedisInfo redisInfo) {
        if (null == redisInfo) {
            redisIpLabel.setText(UNSET);
            redisDbLabel.setText(UNSET);
            return;
        }
        // Turns the numeric database index into text, so 0 shows as "0".
        redisDbLabel.setText(redisInfo.getDatabase() + "");
        String ips = redisInfo.getHosts();
        redisIpLabel.setText(ips);
    }

    private void initNacos(GusenNacosInfo nacosInfo) {
        if (null == nacosInfo) {
            nacosIpLabel.setText(UNSET);
            nacosNamespaceLabel.setText(UNSET);
            return;
        }
        String ips = nacosInfo.getHosts();
        nacosIpLabel.setText(ips);
        nacosNamespaceLabel.setText(nacosInfo.getNamespace());
    }

    private void initFileServiceInfo(GusenFileServiceInfo fileService) {
        if (null == fileService) {
            fileIpLabel.setText(UNSET);
            fileUrlLabel.setText(UNSET);
            return;
        }
        fileIpLabel.setText(fileService.getIp());
        fileUrlLabel.setText(fileService.getUrl());

    }

    private void initServerInfo(GusenServiceInfo serviceInfo, boolean flag) {
        systemPortLabel.setText(serviceInfo.getPort() + "");
        // isBasic true shows the main-data type label; otherwise the microservice label is shown.
        systemTypeLabel.setText(flag ? "主数据" : "微服务");
        mainVersionLabel.setText(serviceInfo.getMainVersion());
        dateVersionLabel.setText(serviceInfo.getDateVersion());
    }


    /**
     * Unlike the optional sections, a missing database aborts the display with an exception
     * instead of showing the placeholder.
     */
    private void initDataBase(GusenDataBaseInfo databaseInfo) {
        if (null == databaseInfo) {
            BaseException.throwException("解析失败：没有数据库连接信息");
        }
        dbUrlLabel.setText(databaseInfo.getUrl());
        dbUserLabel.setText(databaseInfo.getUserName());
    }
}
