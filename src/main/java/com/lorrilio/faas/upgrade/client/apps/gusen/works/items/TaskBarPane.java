/*
 * Keeps a strip of task tiles in sync with a list of progress windows. addTask appends to the
 * observable list, and the list listener builds one TaskInfoPane per added window and adds it as a
 * child. closeTaskWin removes both the window and its tile. focus clears the highlight on every
 * tile except the one that was clicked.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.works.items;

import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.TilePane;

public class TaskBarPane extends TilePane {

    /**
     * The listener only acts on additions, so closeTaskWin has to remove the matching child by
     * hand when it removes a window.
     */
    private final ObservableList<ProgressWin> tasks = FXCollections
            .<ProgressWin>observableArrayList();

    public TaskBarPane() {
        super();
        setStyle("-fx-background-color: #fff");
        tasks.addListener(new ListChangeListener<ProgressWin>() {
            @Override
            public void onChanged(Change<? extends ProgressWin> c) {
                onListChanged(c);
            }
        });
    }

    public void addTask(ProgressWin task) {
        tasks.add(task);
    }

    private void onListChanged(ListChangeListener.Change<? extends ProgressWin> change) {
        if (null == change) {
            return;
        }
        while (change.next()){
            if(change.wasAdded()){
                // addTask adds one window per call, so the element at getFrom is the new one. The
                // tile is given this bar so it can call back into focus and closeTaskWin.
                ProgressWin progress = change.getList().get(change.getFrom());
                TaskInfoPane taskInfo = new TaskInfoPane(this,progress);
                getChildren().add(taskInfo);
            }
        }
    }

    public void closeTaskWin(TaskInfoPane pane) {
        tasks.remove(pane.getDialog());
        getChildren().remove(pane);
    }

    public void focus(TaskInfoPane focused) {
        for (Node node : getChildren()) {
            if (node == focused) {
                continue;
            }
            // The cast relies on every child being a TaskInfoPane, which holds as long as children
            // are only added by the listener above.
            TaskInfoPane taskInfo = (TaskInfoPane) node;
            taskInfo.lostFocus();
        }
    }
}
