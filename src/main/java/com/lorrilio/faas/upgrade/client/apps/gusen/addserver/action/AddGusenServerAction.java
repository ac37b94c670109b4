/*
 * Controller of the modal add-server wizard. setStage loads all three step controllers and shows
 * step 0. The steps list acts as a stack of visited steps, which the previous button pops and each
 * advance pushes. On next, the current step's doNextBntClick decides the outcome: 0 stays, 9
 * closes the dialog, and any other value moves from step 0 to 1 or from 1 to 2. Each step shown
 * refreshes the button states through setPageStatus.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.addserver.action;

import com.lorrilio.faas.upgrade.client.apps.gusen.action.GusenMainAction;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.AddGusenStep0;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.AddGusenStep1;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.AddGusenStep2;
import com.lorrilio.faas.upgrade.client.apps.gusen.addserver.setp.base.BaseAddGusenStep;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.google.common.collect.Lists;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

/**
 * @Desc 编辑添加系统信息的Dialog 的主要逻辑
 *
 */
public class AddGusenServerAction extends BaseNodeAction {

    /**
     * %s takes the step number; for example "1" gives AddGusenStep1.fxml.
     */
    private static final String FXML = "/fxmls/gusen/addserver/AddGusenStep%s.fxml";

    public Button perBnt;

    public Button nextBnt;

    public Pane contextPane;

    /** 当前窗口实例 **/
    public Stage stage;

    public AddGusenStep0 addGusenStep0;

    public AddGusenStep1 addGusenStep1;

    public AddGusenStep2 addGusenStep2;

    /** 父类Action对象 **/
    public GusenMainAction parent;

    /** 关闭按钮对象 **/
    public Button closeBnt;

    /** 缓存当前页面 **/
    private List<BaseAddGusenStep> steps = Lists.newArrayList();

    /**
     * 设置窗口对象
     * @param stage
     */
    public void setStage(Stage stage) {
        this.stage = stage;
        
        // 初始化第一步
        this.init();
    }

    /**
     * 初始化页面，首先加载第一步界面到总窗口中
     */
    private void init() {
        // 加载step0
        this.addGusenStep0 = (AddGusenStep0) JavaFxTools.loadFxmlNode(String.format(FXML, "0"));
        // 加载step1
        this.addGusenStep1 = (AddGusenStep1) JavaFxTools.loadFxmlNode(String.format(FXML, "1"));
        // 加载step2
        this.addGusenStep2 = (AddGusenStep2) JavaFxTools.loadFxmlNode(String.format(FXML, "2"));

        // 设置界面到总窗口中
        setNextStepPage(this.addGusenStep0);
    }

    /**
     * 设置界面到总窗口中
     * @param nextNode
     */
    private void setNextStepPage(BaseAddGusenStep nextNode) {
        // Only one step's node is shown in contextPane at a time.
        this.contextPane.getChildren().clear();
        // 添加新步骤的界面
        this.contextPane.getChildren().add(nextNode.getUiNode());

        // 注册父类Action对象
        nextNode.setParent(this);

        // 缓存
        this.steps.add(nextNode);

        // 触发此步骤的按钮状态
        nextNode.setPageStatus(this);
    }

    /**
     * 关闭此窗口
     * @param event
     */
    public void closeWin(ActionEvent event) {
        this.stage.close();
    }

    /**
     * 当上一步被点击时需要处理的事件
     * @param event 相关触发事件
     */
    public void onPerBntClick(ActionEvent event) {
        // The first step is never popped; with steps [0, 1, 2], a click pops 2 and shows 1.
        if (steps.size() <= 1) {
            return;
        }

        // 移除当前
        steps.remove(steps.size() - 1);

        // 获取上一个步骤
        BaseAddGusenStep step = steps.get(steps.size() - 1);

        // 修改界面数据
        contextPane.getChildren().clear();
        // The step is not registered again, because setParent already ran when it was first shown.
        contextPane.getChildren().add(step.getUiNode());

        // 触发此步骤的按钮状态
        step.setPageStatus(this);
    }

    /**
     * 当下一步按钮 被点击后
     * @param event 相关触发事件
     */
    public void onNextBntClick(ActionEvent event) {
        // 当前步骤
        BaseAddGusenStep curStep = steps.get(steps.size() - 1);

        // 执行此步骤中的下一步代码
        int rvl = curStep.doNextBntClick();

        // 如果出现错误 就不进行下一步
        if (0 == rvl) {
            // A result of 0 keeps the wizard on the current step.
            return;
        } else if (9 == rvl) {
            // 关闭此窗口
            stage.close();
            return;
        }

        // 加载页面
        if (curStep instanceof AddGusenStep0) {
            // curStep still refers to step 0 after this, so the check below fails and the wizard
            // advances only one step. From step 2, any other result changes nothing.
            this.setNextStepPage(addGusenStep1);
        }

        if (curStep instanceof AddGusenStep1) {
            this.setNextStepPage(addGusenStep2);
        }
    }

    /**
     * 设置父类Action对象
     * @param parent 父类Action对象
     */
    public void setParent(GusenMainAction parent) {
        // Set by GusenMainAction.addServer before setStage is called.
        this.parent = parent;
    }
}
