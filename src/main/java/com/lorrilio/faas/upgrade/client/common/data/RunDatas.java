/*
 * Holds the client's in-memory runtime data: the current project id and name, plus three JavaFX
 * observable lists of servers, server types and component groups. The lists are created once, at
 * construction. The getters hand out the live lists, not copies, so callers add or remove items
 * directly. Anything listening to those lists sees each change. No setter can replace a list.
 */
package com.lorrilio.faas.upgrade.client.common.data;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerType;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * 服务器等内存运行数据的容器
 */
public class RunDatas {

    private String projectId;
    private String projectName;
    /**
     * 服务器列表
     */
    private ObservableList<FxServer> servers = FXCollections.observableArrayList();
    /**
     * 服务器类型
     */
    private ObservableList<ServerType> serverTypes = FXCollections.observableArrayList();

    /**
     * 组件列表
     */
    private ObservableList<GusenSystemGroup> gusens = FXCollections.observableArrayList();

    public ObservableList<FxServer> getServers() {
        return servers;
    }

    public ObservableList<ServerType> getServerTypes() {
        return serverTypes;
    }

    /**
     * Appends a new ServerType built from the two strings without checking for duplicates, so two
     * calls with the same pair add two entries.
     */
    public void addServerTypes(String type, String name) {
        this.serverTypes.add(new ServerType(type, name));
    }

    public ObservableList<GusenSystemGroup> getGusens() {
        return gusens;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

}
