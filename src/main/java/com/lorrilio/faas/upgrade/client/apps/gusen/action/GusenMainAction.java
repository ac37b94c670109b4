/*
 * Controller of the main Gusen screen. On creation it builds a two-level tree from the in-memory
 * system groups, with one node per group and one child per system, shows the current project name
 * and clears the work area. Tree nodes are GuTreeItem objects that carry the data objects. Clicks
 * and removals find their data by comparing that meta by identity. Clicking a node loads a system
 * or group pane into contextView. removeServer deletes a system from both the data and the tree,
 * and addServer opens a modal wizard whose controller gets this action as its parent.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.action;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.client.apps.gusen.action.bean.GuTreeItem;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.action.AddGusenServerAction;
import com.lorrilio.faas.upgrade.client.apps.gusen.views.GusenMainView;
import com.lorrilio.faas.upgrade.client.apps.gusen.works.SystemGroupView;
import com.lorrilio.faas.upgrade.client.apps.gusen.works.SystemInstallView;
import com.lorrilio.faas.upgrade.client.apps.gusen.works.items.TaskBarPane;
import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.uicomps.ImageTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import de.felixroske.jfxsupport.FXMLController;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Desc 谷神主页面Action
 *
 */
@FXMLController
public class GusenMainAction extends BaseAction {

    /**
     * FXML of the wizard dialog shell that addServer loads; its controller is
     * AddGusenServerAction.
     */
    private static final String STEP_FXML = "/fxmls/gusen/addserver/AddGusenServer.fxml";

    private static final String SYSG_FXML = "/fxmls/gusen/works/SystemGroupView.fxml";

    private static final String SYSI_FXML = "/fxmls/gusen/works/SystemInstallView.fxml";

    public Button evtSetupBnt;

    public TreeView<String> treeView;

    public AnchorPane contextView;

    public AnchorPane evetPane;

    public Label curProName;

    public TaskBarPane taskBar;

    /** 上一次点击树上的节点 **/
    private Object curClickNode;

    @Autowired
    private GusenMainView gusenMainView;

    /**
     * Overwritten by every constructor call, so it refers to the most recently created controller.
     */
    public static GusenMainAction instance;

    public GusenMainAction() {
        instance = this;
    }

    @Override
    public BaseView getView() {
        return this.gusenMainView;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.initEnvironment();
    }

    /**
     * 初始化环境
     */
    public void initEnvironment() {
        // 初始化左侧树形菜单
        initTreePane();

        // 加载当前项目名称
        Project project = RunDataTools.getInstance().getCurrentProject();
        String title = "当前项目：";
        // A null project means it has not been saved yet, so a placeholder text follows the label.
        if (null == project) {
            title += "项目还未保存";
        } else {
            title += project.getProjectName();
        }
        curProName.setText(title);

        // Clear the work area so that no pane from an earlier node click stays visible after a
        // rebuild.
        contextView.getChildren().clear();
    }

    /**
     * 初始化树形菜单
     */
    private void initTreePane() {
        // 从内存中获取数据
        List<GusenSystemGroup> systems = RunDataTools.getInstance().getData().getGusens();

        // 获取Tree
        TreeItem<String> root = new TreeItem<>("root");

        // 首先去除没有系统ID的组
        for (int index = systems.size() - 1; index >= 0; index--) {
            GusenSystemGroup system = systems.get(index);
            if (StringUtil.isBlankOne(system.getSystemId())) {
                // The loop walks backwards because removing at index shifts only elements already
                // visited. For example, with three groups and a blank id at index 1, the old index
                // 2 moves to 1 and is not checked twice. This also removes the group from the
                // shared in-memory list, not just from the view.
                systems.remove(index);
            }
        }

        // 循环处理
        for (GusenSystemGroup system : systems) {
            // 创建二级节点
            GuTreeItem temp = new GuTreeItem(system);
            temp.setValue(system.getSystemName());
            temp.setGraphic(ImageTools.getImageView("/images/titleicon/chart_org.png"));

            List<GusenSystemInfo> info = system.getSystems();
            // A group with a null system list is skipped before its node is added to root, so it
            // does not appear in the tree at all.
            if (null == info) {
                continue;
            }

            // 创建子节点
            for (GusenSystemInfo server : info) {
                GuTreeItem serItem = new GuTreeItem(server, system);
                serItem.setGraphic(ImageTools.getImageView("/images/titleicon/computer.png"));

                // The basic system is labelled with a fixed text instead of its own name.
                if (server.isBasic()) {
                    serItem.setValue("主数据");
                } else {
                    serItem.setValue(server.getSystemName());
                }

                temp.getChildren().add(serItem);
            }

            // 将子节点添加到父节点中
            root.getChildren().add(temp);
        }

        // 添加根节点
        treeView.setRoot(root);
        // With the placeholder root hidden, the group nodes appear as the top level.
        treeView.setShowRoot(false);
    }
    
    /**
     * 移除指定系统类别
     * @param info
     */
    public void removeServer(GusenSystemInfo info) {
    	// The root's children are the GuTreeItem group nodes built in initTreePane, which the
    	// casts below rely on.
    	TreeItem<String> tree = (TreeItem<String>)treeView.getRoot();
        // 从内存中获取数据
        List<GusenSystemGroup> systems = RunDataTools.getInstance().getData().getGusens();
        
        // 先从内存中移除这个系统
        for (GusenSystemGroup group : systems) {
        	// Only the first group whose list contains info is handled; the break below ends the
        	// loop after it.
        	if(null == group.getSystems() || !group.getSystems().contains(info)) {
        		continue;
        	}
        	// 系统组中还有其他服务时，不允许删除主数据服务
        	if(group.getSystems().size() > 1 && info.isBasic()) {
        		// The basic system may go only when it is the last one in its group; returning
        		// here leaves both data and tree unchanged.
        		JavaFxTools.error("当前系统族还存在其他微服务，不可删除主数据服务", this.getWindow());
        		return;
        	}
        	group.getSystems().remove(info);
        	// 如果系统组已为空
        	if(group.getSystems().isEmpty()) {
        		// An emptied group is dropped from the data, and its tree node is found by
        		// identity. The method returns right away, so the child search below is skipped,
        		// because the child node goes with its group node.
        		systems.remove(group);
        		// 界面也移除
            	for (Iterator<TreeItem<String>> iterator = tree.getChildren().iterator(); iterator.hasNext();) {
    				TreeItem<String> treeItem = iterator.next();
    				GuTreeItem gutree = (GuTreeItem)treeItem;
    				if(gutree.getMeta() == group) {
    					// Returning straight after the removal means the iterator is never
    					// advanced over the changed list.
    					tree.getChildren().remove(treeItem);
    					 // 清空工作区
    				    this.contextView.getChildren().clear();
    					return;
    				}
    			}
        	}
        	break;
        }
        
        // 清空工作区
        this.contextView.getChildren().clear();
    	// 移除左边
        for (Iterator<TreeItem<String>> iterator = tree.getChildren().iterator(); iterator.hasNext();) {
			TreeItem<String> treeItem = iterator.next();
			GuTreeItem guTemp = (GuTreeItem)treeItem;
			boolean isFound = false;
			// Find the child node whose meta is info by identity, then stop both loops with the
			// flag. This also runs when no group in the data held info; in that case only a tree
			// node is removed.
			for (Iterator<TreeItem<String>> iter = guTemp.getChildren().iterator(); iter.hasNext();) {
				TreeItem<String> tr = iter.next();
				GuTreeItem gu = (GuTreeItem)tr;
				if(info == gu.getMeta()) {
					guTemp.getChildren().remove(gu);
					isFound = true;
					break;
				}
			}
			if(isFound) {
				break;
			}
		}
    }

    /**
     * 展示添加谷神服务器信息窗口
     * @param event
     */
    public void addServer(ActionEvent event) {
        // 加载添加服务页面
        FXMLLoader gusenLoader = new FXMLLoader();
        // The leading slash makes the path resolve from the classpath root.
        gusenLoader.setLocation(JavaFxTools.class.getResource(STEP_FXML));
        
        try {
            Pane step = gusenLoader.load();
            AddGusenServerAction action = gusenLoader.getController();
            // Parent and node are set before setStage, and setStage must come after load, because
            // it builds the first wizard step into the loaded dialog's contextPane.
            action.setParent(this);
            action.setUiNode(step);

            // 创建Dialog
            Scene scene = new Scene(step);
            Stage stage = new Stage();
            // The modality combined with showAndWait blocks this handler until the dialog closes.
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setTitle("添加谷神服务");
            stage.initStyle(StageStyle.UTILITY);
            stage.getIcons().add(ImageTools.getImage("/images/titleicon/server_add.png"));
            stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
            stage.setResizable(false);
            stage.setScene(scene);
            stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
                @Override
                public void handle(WindowEvent windowEvent) {
                }
            });
            
            // 将窗口交给Action
            action.setStage(stage);
            // 弹出窗口
            stage.showAndWait();

        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // A load failure is both logged and shown as an error dialog over this window.
            JavaFxTools.error("打开对话框失败：" + e.getMessage(), this.getWindow());
        }
    }

    /**
     * 侧边栏树形菜单点击事件
     * @param event 要处理的事件
     */
    public void onTreeViewClick(MouseEvent event) {

        // The focused item is used, not the selection, to find the clicked node.
        Object focused = this.treeView.getFocusModel().getFocusedItem();
        // Null means nothing is focused; nodes that are not GuTreeItem are ignored.
        if (null == focused || !(focused instanceof GuTreeItem)) {
            return;
        }

        // Clicking the same node again does not rebuild its pane.
        if (focused == curClickNode) {
            return;
        }

        this.curClickNode = focused;

        // 获取当前节点的数据属于那个类
        Object meta = ((GuTreeItem) focused).getMeta();
        if (meta instanceof GusenSystemInfo) {
            // 构建数据
            GusenSystemGroup paraent = (GusenSystemGroup) ((GuTreeItem) focused).getParentMeta();
            initSystemWorkPane((GusenSystemInfo) meta, paraent);
        } else if (meta instanceof GusenSystemGroup) {
            initSystemGroupPane((GusenSystemGroup) meta);
        }
    }

    /**
     * 初始化系统工作界面数据
     * @param systemInfo 独立系统信息对象
     * @param systemGroup 独立系统所属的组 对象
     */
    private void initSystemWorkPane(GusenSystemInfo systemInfo, GusenSystemGroup systemGroup) {
        // Each click loads a fresh FXML; the returned controller's getUiNode gives the loaded
        // pane.
        SystemInstallView action = (SystemInstallView) JavaFxTools.loadFxmlNode(SYSI_FXML);
        action.initData(this, systemGroup, systemInfo);

        this.contextView.getChildren().clear();
        Pane uiNode = action.getUiNode();
        // Anchoring 4 pixels on all four sides makes the system pane stretch with contextView.
        AnchorPane.setLeftAnchor(uiNode, 4.00);
        AnchorPane.setRightAnchor(uiNode,4.00);
        AnchorPane.setTopAnchor(uiNode, 4.00);
        AnchorPane.setBottomAnchor(uiNode, 4.00);
        this.contextView.getChildren().add(uiNode);
    }

    /**
     * 初始各目录对应页面
     * @param sGusenSystemGroup 系统组meta对象
     */
    private void initSystemGroupPane(GusenSystemGroup sGusenSystemGroup) {
        SystemGroupView action = (SystemGroupView) JavaFxTools.loadFxmlNode(SYSG_FXML);
        action.initData(sGusenSystemGroup);
        this.contextView.getChildren().clear();

        Pane uiNode = action.getUiNode();
        AnchorPane.setLeftAnchor(uiNode, 4.00);
        AnchorPane.setRightAnchor(uiNode, 4.00);
        // The group pane is anchored on the left, right and top only, so its height is not
        // stretched to the bottom.
        AnchorPane.setTopAnchor(uiNode, 4.00);
        this.contextView.getChildren().add(uiNode);
    }
}
