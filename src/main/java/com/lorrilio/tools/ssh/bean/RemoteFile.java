/*
 * Describes one entry of a remote directory listing: its name, path, size, last-modified time and
 * whether it is a directory or a link. Only name, path and the directory flag have setters, so the
 * other fields are fixed by the constructor.
 */
package com.lorrilio.tools.ssh.bean;

import java.util.Date;

/**
 * 远程文件
 */
public class RemoteFile {

    /**
     * 文件名
     */
    private String name;

    /**
     * 文件路径
     */
    private String path;

    /**
     * 文件大小
     */
    private long size;

    /**
     * 最后修改时间
     */
    private Date modifyTime;

    /**
     * 是否目录
     */
    private boolean isDir;

    /**
     * 是否是链接
     */
    private boolean isLink;

    /**
     * Leaves size at 0, both flags false and modifyTime null until the setters fill them.
     */
    public RemoteFile() {

    }

    /**
     * @param name 文件名
     * @param path 文件路径
     * @param size 文件大小
     * @param modifyTime 最后修改时间(秒)
     * @param isDir 是否目录
     * @param isLink 是否是链接
     */
    public RemoteFile(String name, String path, long size, int modifyTime, boolean isDir, boolean isLink) {
        this.name = name;
        this.path = path;
        this.size = size;
        // The widening to long comes before the multiply so seconds turn into milliseconds without
        // int overflow; for example, 1,700,000,000 s times 1000 exceeds the int range but fits in
        // a long.
        this.modifyTime = new Date(((long) modifyTime) * 1000);
        this.isDir = isDir;
        this.isLink = isLink;
    }

    public boolean isLink() {
        return isLink;
    }

    public String getName() {
        return name;
    }

    public boolean isDir() {
        return isDir;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDir(boolean isDir) {
        this.isDir = isDir;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public Date getModifyTime() {
        return modifyTime;
    }
}
