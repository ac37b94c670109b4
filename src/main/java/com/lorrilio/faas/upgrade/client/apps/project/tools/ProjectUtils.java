/*
 * Static helpers behind the project picker and main window: opening the picker dialog, creating,
 * importing and saving a project. Creating and importing first run checkAndSaveProject, which asks
 * through exitConfirm whether to save the current project and can stop the action. Importing loads
 * the file through RunDataTools, moves or adds its entry to the top of the recent list, saves the
 * config, makes it current and refreshes the main window. The static mainAction is set only by
 * openLoadProjectPage and is called by newProject and impProject, so the picker must have been
 * opened before they run.
 */
package com.lorrilio.faas.upgrade.client.apps.project.tools;

import com.lorrilio.faas.upgrade.client.apps.home.main.action.MainAction;
import com.lorrilio.faas.upgrade.client.apps.project.load.action.ProjectLoadAction;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.Config;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.ImageTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 项目操作工具包
 */
public class ProjectUtils {

    private static final Log log = LogFactory.getLog(ProjectUtils.class);

    /**
     * 新增项目窗口配置地址
     */
    private static final String LPROJ_FXML = "/fxmls/project/load/ProjectLoadView.fxml";


    /**
     * 主界面Controller
     */
    private static MainAction mainAction;

    /**
     * 项目新建/导入窗口
     * @param action
     */
    public static void openLoadProjectPage(MainAction action){
        // Kept so newProject and impProject, which have no other reference to the main controller,
        // can refresh it later.
        mainAction = action;
        FXMLLoader loader = new FXMLLoader();
        // The leading slash makes the FXML path resolve from the classpath root.
        loader.setLocation(JavaFxTools.class.getResource(LPROJ_FXML));

        try {
            Parent root = loader.load();
            //controller
            ProjectLoadAction controller = loader.getController();
            //scene
            Scene scene = new Scene(root);
            //stage
            final Stage stage = new Stage();
            //设置模态窗口
            stage.initModality(Modality.APPLICATION_MODAL);
            //设置主窗口
            stage.initOwner(RunDataTools.getInstance().getPrimaryStage());

            stage.setTitle("请选择项目");
            //设置stage的图标
            stage.getIcons().add(ImageTools.getImage("/images/titleicon/administrator.png"));
            //设置resize关闭
            stage.setResizable(false);
            //设置样式
            stage.initStyle(StageStyle.UTILITY);
            stage.setScene(scene);
            //setOnCloseRequest
            stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
                @Override
                public void handle(WindowEvent event) {

                }
            });
            // setStage must come before showAndWait: it fills the recent list and gives the
            // handlers the stage to close; showAndWait then blocks until the application-modal
            // picker is closed.
            controller.setStage(stage);
            stage.showAndWait();
        } catch (IOException e) {
            // A failed FXML load is logged and shown, and no window opens.
            log.error(e.getMessage(),e);
            JavaFxTools.error("打开对话框失败："+e.getMessage());
        }
    }

    /**
     * 判断当前项目是否需要保存，并询问是否
     * @param owner
     * @return
     *  返回true，表示已经保存或不需要保存，可以继续加载项目；否则取消后续动作；
     */
    private static boolean  checkAndSaveProject(Window owner){
        Project project = RunDataTools.getInstance().getCurrentProject();
        // With no current project there is nothing to save, so the action continues without a
        // prompt; any current project triggers the prompt.
        if(null == project){
            return true;
        }
        int flag = exitConfirm(owner);
        // Cancel (3) stops the action, discard (2) continues, and save (1) continues only if
        // saveCurrentProjectN returns true.
        if(flag == 3){
            return false;
        }else if(flag == 2){
            return true;
        }else {
            try {
                return RunDataTools.getInstance().saveCurrentProjectN();
            } catch (IOException e) {
                // A save error is reported and treated like a cancel.
                JavaFxTools.fail("保存项目文件失败："+e.getMessage());
                return false;
            }
        }
    }
    /**
     *
     * @param owner
     * @return
     *  返回1，表示保存
     *  返回2：表示不保存
     *  返回3：表示取消
     */
    public static int exitConfirm(Window owner){
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(null == owner ? RunDataTools.getInstance().getPrimaryStage() : owner);
        alert.setTitle("提示");
        alert.setHeaderText("当前项目已修改，是否保存？");
        ButtonType btn0 = new ButtonType("保存并继续");
        ButtonType btn1 = new ButtonType("放弃并继续");
        // Its cancel-close data makes this the button reported when the dialog is closed, which
        // falls through to 3.
        ButtonType btn2 = new ButtonType("\u6715\u518d\u80036\u80036", ButtonBar.ButtonData.CANCEL_CLOSE);
        alert.getButtonTypes().setAll(btn0,btn1,btn2);
        Optional<ButtonType> result = alert.showAndWait();
         // Results are compared by identity with the button instances above; anything other than
         // the two continue buttons yields 3.
         if (result.get() == btn1){
            return 2;
        } else if(result.get() == btn0) {
             return 1;
         }
         return 3;
    }

    /**
     * 新建项目功能
     */
    public static Project newProject(Window owner){

        //判断并保存当前项目
        if(!checkAndSaveProject(null)){
            return null;
        }

        //弹框显示，并输入项目名
        String projectName = JavaFxTools.inputDialog("新建项目","项目名称：",owner);
        // A blank name shows an error and no project is created.
        if(StringUtil.isBlank(projectName)){
            JavaFxTools.fail("请填写项目名称",owner);
            return null;
        }
        // The new project gets a fresh GUID id; newProjectData installs it and the main window is
        // then refreshed.
        Project project = new Project(StringUtil.GUID(),projectName);
        RunDataTools.getInstance().newProjectData(project);
        mainAction.initProjectInfo();
        return project;
    }

    /**
     * 加载项目内容，并在顶部加载内容
     */
    public static boolean impProject(Window owner){
        RunDataTools runData = RunDataTools.getInstance();
        Map<String,String> exts = Maps.newHashMap();
        exts.put("谷神工程文件","*.gsp");
        File file = JavaFxTools.fileOpenChooser("加载项目文件",null,null,runData.getPrimaryStage(),exts);
        // The chooser is filtered to .gsp files; choosing nothing returns false so the picker
        // stays open.
        if(null!= file && !StringUtil.isBlank(file.getPath())){
            return impProject(file.getPath(),owner);
        }
        return false;
    }

    /**
     * 根据地址直接加载项目文件
     * @param path
     */
    public static boolean impProject(String path, Window owner){
        //判断当前项目是否需要保存
        if(!checkAndSaveProject(owner)){
            // If the user cancels or saving fails, nothing is loaded and the recent list is
            // untouched.
            return false;
        }
        RunDataTools runData = RunDataTools.getInstance();
        boolean flag = runData.loadProject(path,owner);
        // A failed load leaves the config and current project unchanged.
        if(!flag){
            return false;
        }
        /*-----------以下内容：加载项目成功后的操作 -----------*/
        //再通过path寻址项目
        com.lorrilio.faas.upgrade.client.common.config.Config config = RunDataTools.getInstance().getConfig();
        List<Project> projects = config.getProject();
        Project project = null;
        for(Project item : projects){
            // Paths are compared ignoring case, so an entry differing only in letter case is
            // reused rather than duplicated.
            if(StringUtil.equalsIgnoreCase(item.getPath(),path)){
                project = item;
                break;
            }
        }
        //如果无该项目，则新建
        if(null == project){
            project = new Project();
            project.setProjectId(StringUtil.GUID());
            project.setPath(path);
            File file = new File(path);
            String projectName = file.getName();
            // The name is the file name minus its last extension: "demo.v2.gsp" gives last 7 and
            // "demo.v2"; ".gsp" gives last 0, so the name stays ".gsp".
            int last = projectName.lastIndexOf(".");
            if(last >0){
                projectName = projectName.substring(0,last);
            }
            project.setProjectName(projectName);
        }else {
            // The existing entry is removed so the add below moves it to the top instead of
            // listing it twice.
            projects.remove(project);
        }
        //置顶并保存
        projects.add(0,project);
        RunDataTools.getInstance().saveConfig();

        RunDataTools.getInstance().setCurProject(project);

        //加载数据到主界面显示
        mainAction.initProjectInfo();

        return true;
    }

    /**
     * 项目保存动作
     */
    public static void saveProject(){
        try {
            // A save error is printed and shown to the user; the caller is not told.
            RunDataTools.getInstance().saveCurrentProject();
        } catch (IOException e) {
            e.printStackTrace();
            JavaFxTools.error("保存失败："+e.getMessage());
        }
    }


}
