/*
 * Observable pair of a state text and a time text for one progress stage, exposed both as plain
 * values and as JavaFX properties for binding.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * 进度阶段
 *
 */
public class ProgressStage {
    
    private StringProperty state = new SimpleStringProperty();
    
    private StringProperty time = new SimpleStringProperty();
    
    /**
     * Leaves both properties holding null.
     */
    public ProgressStage() {
        
    }
    
    public ProgressStage(String state, String time) {
        setState(state);
        setTime(time);
    }

    /**
     * Without a time argument the time text starts as "00:00" instead of null.
     */
    public ProgressStage(String state) {
        setState(state);
        setTime("00:00");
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
