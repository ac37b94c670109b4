/*
 * First page of the add-server wizard, which collects a target server, an install path and a value
 * whose meaning depends on the chosen mode. In new-install mode that value is a zip pack file path
 * picked with a file chooser; in attach mode it is a typed system name. setPageStatus rebuilds the
 * server choices from the shared run data each time the page is shown. getServerInfo maps the
 * selected index back into that same list, so the two rely on the list keeping its order.
 * doNextBntClick validates the inputs and returns 0 on the first failure or 1 when all pass.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp;

import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.action.AddGusenServerAction;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.base.BaseAddGusenStep;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class AddGusenStep0 extends BaseAddGusenStep {

    public ChoiceBox<String> serverListComb;
    public TextField installPath;
    public TextField packFilePath;
    public Button selBnt;
    public RadioButton newRadio;
    public RadioButton loadRadio;
    public GridPane gridPane;
    public Label packLabel;

    /**
     * Repurposes the packFilePath field for the chosen mode: an editable system-name box, or a
     * read-only path filled by the chooser button. It clears the text first so a value from one
     * mode cannot carry into the other. The branch is keyed on the radio's label text, so any
     * other label falls into the pack-file branch.
     */
    public void onTypeChange(ActionEvent actionEvent) {
        RadioButton box = (RadioButton) actionEvent.getTarget();
        packFilePath.setText("");
        if (StringUtil.equals(box.getText(), "关联已安装的服务")) {
            selBnt.setVisible(false);
            packLabel.setText("系统名称");
            packFilePath.setDisable(false);
            packFilePath.setPromptText("请填写系统名称，如：主数据系统");
        } else {
            selBnt.setVisible(true);
            packLabel.setText("打包文件");
            packFilePath.setDisable(true);
            packFilePath.setPromptText("请选择打包文件");
        }
    }

    /**
     * Offers only *.zip files; if the chooser is cancelled it returns null and the existing path
     * is left unchanged.
     */
    public void onSelectPackFile(ActionEvent actionEvent) {
        Map<String, String> filters = Maps.newHashMap();
        filters.put("谷神打包文件", "*.zip");
        File file = JavaFxTools.fileOpenChooser("选择谷神打包文件", null, null, parent.stage, filters);
        if (null == file) {
            return;
        }

        this.packFilePath.setText(file.getPath());
    }

    /**
     * Previous is disabled because this is the first page; each server becomes an "ip - name"
     * entry.
     */
    @Override
    public void setPageStatus(AddGusenServerAction addGusenServerAction) {
        addGusenServerAction.perBnt.setDisable(true);
        addGusenServerAction.nextBnt.setText("下一步");
        ObservableList<FxServer> servers = RunDataTools.getInstance().getData().getServers();
        ObservableList<String> list = FXCollections.observableArrayList();
        for (FxServer server : servers) {
            String info = String.format("%s - %s", server.getIp(), server.getName());
            list.add(info);
        }
        // The current value is read before setItems replaces the items, and it is restored only if
        // the same string is still in the new list.
        String selected = serverListComb.getValue();
        serverListComb.setItems(list);
        if (null != selected && list.contains(selected)) {
            serverListComb.setValue(selected);
        }

    }

    /**
     * The checks run in a fixed order: server, path present, not root, leading slash, then pack
     * file or name.
     */
    @Override
    public int doNextBntClick() {
        int selectType = this.getSelectType();
        String path = installPath.getText();
        String packFile = packFilePath.getText();
        FxServer server = this.getServerInfo();
        if(null == server){
            JavaFxTools.error("请选择安装服务器", this.getWindow());
            return 0;
        }
        if (StringUtil.isNull(path)) {
            JavaFxTools.error("请填写安装路径", this.getWindow());
            return 0;
        }

        // Trimming happens after the null check, so " / " becomes "/" and is rejected, while "
        // /opt/app " passes as "/opt/app".
        path = path.trim();
        if (StringUtil.equals(path, "/")) {
            JavaFxTools.error("服务不可以安装在根目录", this.getWindow());
            return 0;
        }

        if (!path.startsWith("/")) {
            JavaFxTools.error("安装目录必须以‘/’开头", this.getWindow());
            return 0;
        }

        // Both branches test the same field and differ only in their message, because the field
        // holds a file path for type 1 and a system name for type 2.
        if (selectType == 1) {
            if (StringUtil.isNull(packFile)) {
                JavaFxTools.error("请选择谷神打包文件", this.getWindow());
                return 0;
            }
        } else {
            if (StringUtil.isNull(packFile)) {
                JavaFxTools.error("请填写系统名称", this.getWindow());
                return 0;
            }
        }

        return 1;
    }

    /**
     * Returns 2 whenever the new-install radio is not selected, including when neither radio is
     * selected.
     */
    public int getSelectType() {
        if (newRadio.isSelected()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The index is applied to the live server list rather than to the combo's strings. It returns
     * null when nothing is selected (index -1) or when the list has shrunk below the index.
     */
    public FxServer getServerInfo() {
        int index = serverListComb.getSelectionModel().getSelectedIndex();
        ObservableList<FxServer> servers = RunDataTools.getInstance().getData().getServers();
        if(index < 0 || servers.size() <= index){
            return null;
        }
        return servers.get(index);
    }
}
