/*
 * One row of a progress table: observable state text and elapsed-time text that table cells can
 * bind to, plus an isAuto flag. Rows from ProgressWin.add are auto rows whose text is later
 * trimmed and rewritten. optLabel returns null here and is overridden for rows that show a
 * ready-made Label.
 */
package com.lorrilio.faas.upgrade.client.uicomps.progress;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;

public class Progress {
    private StringProperty state = new SimpleStringProperty();
    private StringProperty time = new SimpleStringProperty();

    /**
     * True only for rows whose state text has the 正在X... form that ProgressWin trims when the step
     * ends or fails.
     */
    private boolean isAuto = false;

    public Progress() {
    }

    public Progress(String state, String time) {
        setState(state);
        setTime(time);
    }

    public Progress(String state) {
        setState(state);
        setTime("00:00");
    }

    /**
     * 是否自动增加的进度
     */
    public boolean isAuto() {
        return isAuto;
    }

    public void setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public Label optLabel() {
        return null;
    }

    public String getState() {
        return state.get();
    }

    public StringProperty getStateProperty() {
        return state;
    }

    public void setState(String state) {
        this.state.set(state);
    }

    public String getTime() {
        return time.get();
    }

    public StringProperty getTimeProperty() {
        return time;
    }

    public void setTime(String time) {
        this.time.set(time);
    }
}
