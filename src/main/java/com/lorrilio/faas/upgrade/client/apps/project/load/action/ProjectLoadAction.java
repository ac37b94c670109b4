/*
 * Controller for the modal project picker: setStage fills the list with one row per recent project
 * from the saved config, and the new, import, open and remove handlers work through ProjectUtils
 * and RunDataTools. Each opening handler closes the stage only after its work succeeds, so a
 * cancelled save prompt, a blank name or a failed load leaves the picker open. The recent list in
 * Config is shared with ProjectUtils and is written back to disk by saveConfig after each change.
 */
package com.lorrilio.faas.upgrade.client.apps.project.load.action;

import com.lorrilio.faas.upgrade.client.apps.project.load.control.ProjectInfoAction;
import com.lorrilio.faas.upgrade.client.apps.project.tools.ProjectUtils;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.Config;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * 项目新建/导入窗口
 */
public class ProjectLoadAction extends BaseAction {

    /**
     * Holds one node per history row built in initHisProjects; removeHisInfo later removes a row
     * by that same node.
     */
    @FXML
    public ListView listView;

    /**
     * 当前打开窗口
     */
    private Stage stage;

    /**
     * 设置参数
     * @param stage
     */
    public void setStage(Stage stage) {
        // The stage must be set before any handler runs, because they close it; the list is also
        // filled only here, so it stays empty until the opener calls setStage.
        this.stage = stage;
        initHisProjects();
    }

    /**
     * 初始化历史记录
     */
    private void initHisProjects() {
        Config config = RunDataTools.getInstance().getConfig();
        // A missing config or an empty recent list leaves the list view empty rather than failing.
        if(null == config){
            return;
        }
        List<Project> projects = config.getProject();
        if(null == projects || projects.isEmpty()){
            return;
        }
        for(Project project : projects){
            // Each row gets its own FXML load and controller, linked back to this action so the
            // row's buttons call openProject and removeHisInfo here.
            ProjectInfoAction controller = (ProjectInfoAction) JavaFxTools.loadFxmlNode("/fxmls/project/load/ProjectInfoView.fxml");
            controller.setProject(project,this);
            Node node = controller.getUiNode();
            node.setOnMouseClicked(new BarItemClicked(project));
            listView.getItems().add(node);
        }
    }

    /**
     * 双击项目事件
     */
    private class BarItemClicked implements EventHandler<MouseEvent> {

        /**
         * 当前需要处理的项目
         */
        private Project project;

        private BarItemClicked(Project project) {
            this.project = project;
        }

        @Override
        public void handle(MouseEvent event) {
            // Only a double click (count 2 or more) opens the project; a single click is ignored.
            if(event.getClickCount() == 1){
                return;
            }
            //打开项目文件
            openProject(project);
        }
    }

    @Override
    public BaseView getView() {
        return null;
    }
    /**
     * 新建按钮单击事件
     * @param event
     */
    public void newProjectInfo(ActionEvent event){
        //新建项目
        Project project = ProjectUtils.newProject(getWindow());
        if(null == project){
            return;
        }
        // The picker closes only when newProject returned a project, not on cancel or a blank
        // name.
        stage.close();
    }
    /**
     * 打开项目文件
     */
    public void openProject(Project project){
        // A history entry without a saved path cannot be loaded, so the error is shown and the
        // picker stays open.
        if(null == project || StringUtil.isNull(project.getPath())){
            JavaFxTools.fail("当前项目历史记录无效：不存在文件保存地址");
            return;
        }
        //判断当前项目是否需要保存，并加载项目
        if(!ProjectUtils.impProject(project.getPath(),getWindow())){
            return;
        }
        Config config = RunDataTools.getInstance().getConfig();
        List<Project> projects = config.getProject();
        //移除当前内容，再置顶加入
        projects.remove(project);
        projects.add(0,project);
        RunDataTools.getInstance().saveConfig();
        stage.close();
    }

    public void removeHisInfo(ProjectInfoAction controller){
        Config config = RunDataTools.getInstance().getConfig();
        List<Project> projects = config.getProject();
        //移除当前内容
        projects.remove(controller.getProject());
        //重新保存配置文件
        RunDataTools.getInstance().saveConfig();
        // The config is saved before the row leaves the view, so the next setStage no longer shows
        // it.
        listView.getItems().remove(controller.getUiNode());
    }

    /**
     * 打开项目
     * @param event
     */
    public void impProjectInfo(ActionEvent event){
        // False means no file was chosen, the save prompt was cancelled or the load failed.
        boolean flag = ProjectUtils.impProject(getWindow());
        if(!flag){
            return;
        }
        stage.close();
    }
}
