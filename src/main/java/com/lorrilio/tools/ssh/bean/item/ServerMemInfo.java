/*
 * Holds a server's total and free memory as doubles. The code gives no unit, and both values
 * default to 0.0 until set.
 */
package com.lorrilio.tools.ssh.bean.item;

/**
 * 服务器内存
 */
public class ServerMemInfo {

    /**
     * 物理内存总量
     */
    private double talMemSize;

    /**
     * 剩余内存
     */
    private double talFreeMemSize;

    public double getTalMemSize() {
        return talMemSize;
    }

    public void setTalMemSize(double talMemSize) {
        this.talMemSize = talMemSize;
    }

    public double getTalFreeMemSize() {
        return talFreeMemSize;
    }

    public void setTalFreeMemSize(double talFreeMemSize) {
        this.talFreeMemSize = talFreeMemSize;
    }
}
