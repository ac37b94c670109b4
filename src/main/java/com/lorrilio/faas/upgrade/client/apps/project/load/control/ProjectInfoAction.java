/*
 * Controller for one row of the recent project list: it shows a project's name and path and
 * forwards its open and remove buttons to the ProjectLoadAction that built it.
 */
package com.lorrilio.faas.upgrade.client.apps.project.load.control;

import com.lorrilio.faas.upgrade.client.apps.project.load.action.ProjectLoadAction;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;

import javafx.event.ActionEvent;
import javafx.scene.control.Label;

/**
 * 项目历史记录项
 */
public class ProjectInfoAction extends BaseNodeAction {

    /**
     * 当前对应项目对象
     */
    private com.lorrilio.faas.upgrade.client.common.data.bean.project.Project project;

    public Project getProject() {
        return project;
    }

    /**
     * setProject writes these labels directly, so they must already be filled from the row's FXML
     * before it is called.
     */
    public Label proName;
    public Label proPath;

    /**
     * 父类窗口
     */
    private ProjectLoadAction parent;

    /**
     * 设置对象
     * @param project
     */
    public void setProject(Project project,ProjectLoadAction parent){
        this.parent = parent;
        if(null == project){
            // A null project is replaced with an empty Project so the labels can still be set.
            this.project = new Project();
        }else {
            this.project = project;
        }
        proName.setText(this.project.getProjectName());
        proPath.setText(this.project.getPath());
    }

    /**
     * 项点击
     * @param event
     */
    public void openProject(ActionEvent event){
        parent.openProject(project);
    }

    public void removeHisInfo(ActionEvent event){
        // Passes itself so the parent can drop both the config entry and this row's node.
        parent.removeHisInfo(this);
    }

}
