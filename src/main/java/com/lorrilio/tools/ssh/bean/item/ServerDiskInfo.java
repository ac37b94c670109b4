/*
 * Holds one disk's mount path with its total and free space, which the field comments give in MB.
 * It has plain accessors only, and both sizes default to 0.0 until set.
 */
package com.lorrilio.tools.ssh.bean.item;

/**
 * 服务器磁盘
 */
public class ServerDiskInfo {

    /**
     * 磁盘路径
     */
    private String path;

    /**
     * 磁盘总大小//MB
     */
    private double totalSize;

    /**
     * 磁盘剩余空间//MB
     */
    private double freeSize;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }

    public double getFreeSize() {
        return freeSize;
    }

    public void setFreeSize(double freeSize) {
        this.freeSize = freeSize;
    }
}
