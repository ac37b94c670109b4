/*
 * Holds a server's CPU, memory and disk readings as JavaFX properties, each metric having a
 * percentage, a tip text and a style string. UI code binds to the objects returned by the Property
 * getters, values pushed through the setters reach those bindings, and the plain getters read the
 * current value.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * 服务器：运行信息
 *
 */
public class FxServerRunInfo {

    /**
     * The property objects are final, so bindings made once stay attached for the life of this
     * holder; only their values change.
     */
    private final DoubleProperty cpuPercent = new SimpleDoubleProperty();

    private final StringProperty cpuTip = new SimpleStringProperty();
    
    private final StringProperty cpuStyle = new SimpleStringProperty();
    
    private final DoubleProperty memoryPercent = new SimpleDoubleProperty();

    private final StringProperty memoryTip = new SimpleStringProperty();
    
    private final StringProperty memoryStyle = new SimpleStringProperty();

    private final DoubleProperty diskPercent = new SimpleDoubleProperty();

    private final StringProperty diskTip = new SimpleStringProperty();
    
    private final StringProperty diskStyle = new SimpleStringProperty();

    /**
     * Each metric starts at -1.0 with a "reading..." tip and a null style until real values are
     * set.
     */
    public FxServerRunInfo() {
        setCpuPercent(-1.0);
        setCpuTip("正在读取CPU信息...");
        setCpuStyle(null);
        setMemoryPercent(-1.0);
        setMemoryTip("正在读取内存信息...");
        setMemoryStyle(null);
        setDiskPercent(-1.0);
        setDiskTip("正在读取磁盘信息...");
        setDiskStyle(null);
    }
    
    /**
     * Returns the live property itself, so anything bound to it follows later setDiskStyle calls.
     */
    public StringProperty getDiskStyleProperty() {
        return diskStyle;
    }
    public String getDiskStyle() {
        return diskStyle.get();
    }
    public void setDiskStyle(String diskStyle) {
        this.diskStyle.set(diskStyle);
    }

    public StringProperty getDiskTipProperty() {
        return diskTip;
    }
    public String getDiskTip() {
        return diskTip.get();
    }
    public void setDiskTip(String diskTip) {
        this.diskTip.set(diskTip);
    }

    public DoubleProperty getDiskPercentProperty() {
        return diskPercent;
    }
    /**
     * Takes a boxed Double, so passing null throws NullPointerException when it is unboxed into
     * the property.
     */
    public void setDiskPercent(Double diskPercent) {
        this.diskPercent.set(diskPercent);
    }
    /**
     * Never null, since the stored primitive double is boxed on the way out.
     */
    public Double getDiskPercent() {
        return diskPercent.get();
    }

    public StringProperty getMemoryStyleProperty() {
        return memoryStyle;
    }
    public String getMemoryStyle() {
        return memoryStyle.get();
    }
    public void setMemoryStyle(String memoryStyle) {
        this.memoryStyle.set(memoryStyle);
    }

    public StringProperty getMemoryTipProperty() {
        return memoryTip;
    }
    public String getMemoryTip() {
        return memoryTip.get();
    }
    public void setMemoryTip(String memoryTip) {
        this.memoryTip.set(memoryTip);
    }

    public DoubleProperty getMemoryPercentProperty() {
        return memoryPercent;
    }
    /**
     * Same unboxing rule as setDiskPercent: a null argument fails.
     */
    public void setMemoryPercent(Double memoryPercent) {
        this.memoryPercent.set(memoryPercent);
    }
    public Double getMemoryPercent() {
        return memoryPercent.get();
    }

    public StringProperty getCpuStyleProperty() {
        return cpuStyle;
    }
    public String getCpuStyle() {
        return cpuStyle.get();
    }
    public void setCpuStyle(String cpuStyle) {
        this.cpuStyle.set(cpuStyle);
    }

    public StringProperty getCpuTipProperty() {
        return cpuTip;
    }
    public String getCpuTip() {
        return cpuTip.get();
    }
    public void setCpuTip(String cpuTip) {
        this.cpuTip.set(cpuTip);
    }

    public DoubleProperty getCpuPercentProperty() {
        return cpuPercent;
    }
    /**
     * Same unboxing rule; the constructor's -1.0 stays until this is called.
     */
    public void setCpuPercent(Double cpuPercent) {
        this.cpuPercent.set(cpuPercent);
    }
    public Double getCpuPercent() {
        return cpuPercent.get();
    }

}
