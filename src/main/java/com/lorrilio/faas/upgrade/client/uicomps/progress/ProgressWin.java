/*
 * Shows a window with a two-column table that lists the steps of a long job, newest at the top,
 * and times the current step once per second. Callers add rows through add, addEvent, addNoTime or
 * addWithLabel, then finish with success or fail; both reach over, which ends the timer loop and
 * lets the window close. show builds the table and stage and starts the timer thread. The empty
 * whenAdd, whenStart, whenOver, beforeClose and afterClose methods are hooks for subclasses, and
 * an optional TaskInfoPane is told of start, end and failure.
 */
package com.lorrilio.faas.upgrade.client.uicomps.progress;

import com.lorrilio.faas.upgrade.client.apps.gusen.works.items.TaskInfoPane;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

public class ProgressWin {
    private String operate;
    private TableView<Progress> table;
    private ObservableList<Progress> list;
    private boolean isStart;
    /**
     * Set only by over and never reset; it ends the timer loop and decides whether a close request
     * is allowed.
     */
    private boolean isOver;
    private boolean isFail;
    private String failMsg;

    private Stage stage = null;
    /**
     * Null until the first row is added, which is how the add methods detect the first step and
     * call start.
     */
    private Progress lastProgress;

    //任务管理器
    private TaskInfoPane taskInfoPane;

    public ProgressWin() {
        list = FXCollections.observableArrayList();
        // Registered in the constructor so whenAdd fires for every row, including rows added
        // before show.
        initListener();
        isStart = false;
        isOver = false;
    }

    public void initListener() {
        list.addListener(new ListChangeListener<Progress>() {
            @Override
            public void onChanged(Change<? extends Progress> c) {
                if (null == c) {
                    return;
                }
                while (c.next()) {
                    if (c.wasAdded()) {
                        // Rows are inserted one at a time at index 0, so getFrom points at the new
                        // row; in a change that adds several rows, only the first reaches whenAdd.
                        Progress pro = c.getList().get(c.getFrom());
                        whenAdd(pro.getState());
                    }
                }
            }
        });
    }


    private void initTable() {
        table = new TableView<>();

        TableColumn<Progress, Label> stateCol = new TableColumn<>("当前状态");
        stateCol.setMinWidth(440);
        stateCol.setSortable(false);
        // The two strings name Progress methods, so renaming getStateProperty or optLabel in
        // Progress means changing them here too.
        stateCol.setCellValueFactory(JavaFxTools.getTableCellValue("getStateProperty", "optLabel"));
        table.widthProperty().addListener((observable) -> {
            ReadOnlyDoubleProperty widthProperty = (ReadOnlyDoubleProperty) observable;
            // The state column takes the table width minus the 90px time column, with a floor of
            // 440: a 600px table gives 510, a 500px table gives 440.
            double prefWidth = widthProperty.get() - 90;
            if (prefWidth < 440) {
                prefWidth = 440;
            }
            stateCol.setPrefWidth(prefWidth);
        });

        TableColumn<Progress, Label> timeCol = new TableColumn<>("耗时/s");
        timeCol.setPrefWidth(90);
        timeCol.setSortable(false);
        timeCol.setCellFactory(JavaFxTools.getTableCellGeneric(Pos.CENTER));
        timeCol.setCellValueFactory(JavaFxTools.getTableCellValue("getTimeProperty", null));

        table.getColumns().add(stateCol);
        table.getColumns().add(timeCol);
        table.setItems(list);
    }

    public void initTime() {
        new Thread(new Runnable() {
            //精度 秒
            @Override
            public void run() {
                // Slot 0 holds the seconds elapsed for the top row; after this first put it is
                // read and written only inside runLater blocks on the JavaFX thread.
                ConcurrentHashMap<Integer, Integer> map = new ConcurrentHashMap<>();
                map.put(0, 0);
                Platform.runLater(() -> list.addListener(new ListChangeListener<Progress>() {
                    @Override
                    public void onChanged(Change<? extends Progress> c) {
                        if (null == c) {
                            return;
                        }
                        while (c.next()) {
                            if (c.wasAdded()) {
                                // Any new row resets the count, since it becomes the top row that
                                // the timer updates.
                                map.put(0, 0);
                            }
                        }
                    }
                }));
                // Interrupts are ignored, so only isOver ends this loop; each pass posts one tick
                // and then sleeps a second.
                while (true) {
                    if (isOver) {
                        break;
                    }
                    // The list changes on the JavaFX thread, so the top row is read and timed
                    // there too.
                    Platform.runLater(() -> {
                        Progress pro = list.isEmpty() ? null : list.get(0);
                        String timeStr;
                        // Rows made with a null time, such as those from addNoTime, are never
                        // counted or rewritten.
                        if (null != pro && null != pro.getTime()) {
                            int ti = map.get(0) + 1;
                            map.put(0, ti);
                            timeStr = String.valueOf(ti);
                            //分：秒
                            if (ti >= 60) {
                                int mod = ti % 60;
                                timeStr = StringUtil.substring("0" + ((ti) / 60), -2) + ":" + StringUtil.substring("0" + mod, -2);
                            } else {
                                timeStr = "00:" + StringUtil.substring("0" + timeStr, -2);
                            }
                            pro.setTime(timeStr);
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }

    /***
     * 每当添加一条progress时，该方法被调用
     */
    public void whenAdd(String state) {
    }

    public void whenStart() {
    }

    public void whenOver() {
    }

    public String beforeClose() {
        return null;
    }

    public void afterClose() {
    }

    /**
     * 窗口显示
     *
     * @param title 窗口标题
     * @param owner 父窗口
     */
    public void show(String title, Window owner) {
        show(title, owner, true);
    }

    /**
     * Each call builds a new table and stage and starts another timer thread, so this is meant to
     * run once; the no-argument show redisplays the existing stage.
     */
    public void show(String title, Window owner, boolean modal) {
        operate = title;
        initTable();
        initTime();
        start();
        VBox box = new VBox(table);
        box.setPadding(new Insets(0, 20, 20, 20));
        //表格高度跟随窗口自适应
        table.prefHeightProperty().bind(box.heightProperty());
        Scene scene = new Scene(box);
        stage = new Stage();
        stage.setWidth(600);
        stage.setHeight(450);
        stage.setScene(scene);
        stage.getIcons().add(new Image("/images/main/logo.png"));
        if (modal) {
            stage.initModality(Modality.APPLICATION_MODAL);
        }
        stage.setTitle(title);
        // Close is refused while beforeClose returns a non-blank message (a thrown exception
        // becomes a message cut to 50 characters) and while the job is still running: with a task
        // manager the window is only hidden, otherwise an error is shown. Once over, afterClose
        // runs and its exceptions are printed, not rethrown.
        stage.setOnCloseRequest((WindowEvent event) -> {
            String closeMsg = null;
            try {
                closeMsg = beforeClose();
            } catch (Exception e) {
                closeMsg = "操作失败：" + StringUtil.cut(e.getMessage(), 50);
            }
            if (StringUtil.isNotBlank(closeMsg)) {
                JavaFxTools.fail(closeMsg, stage);
                event.consume();
                return;
            }
            if (!isOver) {
                if (null != taskInfoPane) {
                    stage.hide();
                    event.consume();
                } else {
                    JavaFxTools.fail(title + "正在进行，无法退出，请等待处理完成", stage);
                    event.consume();
                }
                return;
            }
            try {
                afterClose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != taskInfoPane) {
                taskInfoPane.closeTaskWin();
            }
        });
        stage.show();
    }

    /**
     * 增加专门增加不设置耗时的progress
     */
    public Progress addNoTime(String state) {
        if (null == lastProgress) {
            start();
        }
        endLast();
        // A null time keeps this row out of the timer, which suits closing or static messages.
        lastProgress = new Progress(state, null);
        addRow(lastProgress);
        return lastProgress;
    }

    public Progress add(String name) {
        if (null == lastProgress) {
            start();
        }
        endLast();
        // endLast and fail strip exactly two leading and three trailing characters from this text,
        // so the wrapper must keep these lengths.
        lastProgress = new Progress("正在" + name + "...");
        lastProgress.setIsAuto(true);
        addRow(lastProgress);
        return lastProgress;
    }

    /**
     * 增加专门使用在事件回调
     */
    public Progress addEvent(String state) {
        if (null == lastProgress) {
            start();
        }
        endLast();
        lastProgress = new Progress(state);
        addRow(lastProgress);
        return lastProgress;
    }

    public Progress addWithLabel(Label label) {
        if (null == lastProgress) {
            start();
        }
        endLast();
        // The anonymous subclass hands the caller's Label to the state cell; the state text copies
        // the label's text only at this moment.
        lastProgress = new Progress() {
            @Override
            public javafx.scene.control.Label optLabel() {
                return label;
            }
        };
        lastProgress.setState(label.getText());
        addRow(lastProgress);
        return lastProgress;
    }

    /**
     * The table shows the list, so rows go in on the JavaFX thread. Rows from a job thread are
     * posted there in order.
     */
    private void addRow(Progress progress) {
        if (Platform.isFxApplicationThread()) {
            // Inserting at index 0 keeps the newest row on top, which is the row the timer
            // updates.
            list.add(0, progress);
        } else {
            Platform.runLater(() -> list.add(0, progress));
        }
    }

    private void endLast() {
        if (null == lastProgress) {
            return;
        }
        if (lastProgress.isAuto()) {
            String state = lastProgress.getState();
            // Example: add("备份") wrote 正在备份..., which becomes 备份成功 here; rows that are not auto
            // keep their text.
            state = state.substring(2, state.length() - 3);
            lastProgress.setState(state + "成功");
            return;
        }
    }

    public void success(String msg) {
        // The untimed closing row is added before over, so endLast first marks the previous auto
        // row as succeeded.
        addNoTime(msg);
        if (null != taskInfoPane) {
            taskInfoPane.onEnd();
        }
        over();
    }

    public void fail(String msg) {
        if (null != taskInfoPane) {
            taskInfoPane.onFail();
        }
        // Recorded before msg is defaulted, so getFailMsg can return null; setFailMsg also sets
        // isFail and calls over.
        setFailMsg(msg);
        msg = StringUtil.defaultIfEmpty(msg, "");
        if (null != lastProgress) {
            String state;
            // An auto row becomes X失败：msg; any other row gets the failure appended to its existing
            // text.
            if (lastProgress.isAuto()) {
                state = lastProgress.getState();
                state = state.substring(2, state.length() - 3);
                lastProgress.setState(state + "失败：" + msg);
            } else {
                lastProgress.setState(lastProgress.getState() + "，操作失败：" + msg);
            }
        } else {
            // With no row yet, a single untimed row names the operation by the window title.
            msg = StringUtil.defaultIfEmpty(operate, "") + "操作失败：" + msg;
            addNoTime(msg);
        }
    }

    /**
     * Called by show and by the first add, so the task manager and the whenStart hook can be
     * notified more than once.
     */
    public void start() {
        isStart = true;
        if (null != taskInfoPane) {
            taskInfoPane.onStart();
        }
        whenStart();
    }

    private void over() {
        isOver = true;
        whenOver();
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isFail() {
        return isFail;
    }

    private void setFailMsg(String msg) {
        isFail = true;
        failMsg = msg;
        over();
    }

    public String getFailMsg() {
        return failMsg;
    }

    public String getOperate() {
        return operate;
    }

    public Stage getStage() {
        return stage;
    }

    public void show() {
        // stage is null until show(title, owner) has run.
        stage.show();
        stage.toFront();
    }

    public void setTaskManager(TaskInfoPane taskInfoPane) {
        this.taskInfoPane = taskInfoPane;
    }
}
