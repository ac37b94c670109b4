/*
 * Shows one task as a small tile with an icon and a label holding the window's operate text, and
 * links the tile and its progress window both ways. The constructor registers the tile with the
 * window, and clicking the tile shows the window, highlights the tile and asks the bar to
 * unhighlight the others. The window side is expected to call onStart, then onEnd or onFail, which
 * swap the icon. onStart also spins the icon with a Timer whose ticks are posted to the FX thread.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.works.items;

import com.lorrilio.faas.upgrade.client.uicomps.icons.IconFont;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public class TaskInfoPane extends Pane {

    /**
     * 对话框
     */
    private ProgressWin dialog;

    private TaskBarPane parent;
    private IconFont icon;
    private Label title;

    /**
     * Created in onStart and cancelled by onEnd and onFail. Those two require onStart to have run
     * first, since timer stays null until then.
     */
    private Timer timer;
    /**
     * Counts ticks since onStart. It is written on the timer thread and read inside the runLater
     * lambda on the FX thread.
     */
    private int count;



    private static class ICON {
        private static String SUCCESS = "icon-wanchengyuanxing";
        private static String FAILL = "icon-quxiao";
        private static String RUN = "icon-zhengzaijiazai";

    }

    public TaskInfoPane(TaskBarPane taskBar, ProgressWin progress) {

        this.dialog = progress;
        this.parent = taskBar;

        progress.setTaskManager(this);

        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                progress.show();
                getStyleClass().add("gd-task-focus");
                parent.focus(TaskInfoPane.this);
            }
        });

        init();
    }


    public void lostFocus() {
        // removeAll drops every copy of the style class, since clicking the same tile twice adds
        // it twice.
        getStyleClass().removeAll("gd-task-focus");
    }

    public void init() {
        setPrefHeight(28);
        setPrefWidth(100);
        getStyleClass().add("gd-task-info");
        initLogo();
        initLabel();
    }

    private void initLabel() {
        title = new Label(dialog.getOperate());
        title.setLayoutX(26);
        title.setLayoutY(6);
        title.setPrefWidth(70);
        // The tooltip repeats the label text so it can still be read when it does not fit the 70
        // px label.
        Tooltip tooltip = new Tooltip();
        tooltip.setText(dialog.getOperate());
        title.setTooltip(tooltip);
        getChildren().add(title);
    }

    private void initLogo() {
        icon = new IconFont("icon-shijian");
        icon.setSize(16);
        icon.setColor("#67c23a");
        icon.setLayoutX(6);
        icon.setLayoutY(20);
        getChildren().add(icon);
    }

    public ProgressWin getDialog() {
        return dialog;
    }

    public void closeTaskWin() {
        parent.closeTaskWin(this);
    }

    public void onStart() {
        long period = 200;
        this.count = 0;
        // progress may start on a background thread: icon changes go to the FX thread
        Platform.runLater(() -> icon.setIcon(ICON.RUN));
        timer = new Timer();
        // rotate the running icon by 20 degrees per tick
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                count++;
                Platform.runLater(() -> {
                    // 18 steps of 20 degrees make one full turn, which at 200 ms per tick takes
                    // 3.6 s. For example, count 19 gives c = 1 and a 20 degree rotation.
                    int c = count % 18;
                    icon.setRotate(c * 20);
                });
            }
        }, period, period);


    }

    public void onEnd() {
        // The timer is stopped before the reset is posted, so no new tick can turn the icon after
        // it is set upright.
        timer.cancel();
        Platform.runLater(() -> {
            // Rotation goes back to 0 so the result icon is not left at the last spin angle.
            icon.setRotate(0);
            icon.setColor("#67c23a");
            icon.setIcon(ICON.SUCCESS);
        });
    }

    public void onFail() {
        timer.cancel();
        Platform.runLater(() -> {
            icon.setRotate(0);
            icon.setColor("#f40");
            icon.setIcon(ICON.FAILL);
        });
    }



}
