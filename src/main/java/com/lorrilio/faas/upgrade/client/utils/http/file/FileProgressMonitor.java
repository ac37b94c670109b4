/*
 * Keeps a running byte total for a file transfer plus completion and stop flags; whenAdd and
 * whenOver are empty hooks that a subclass can override to react.
 */
package com.lorrilio.faas.upgrade.client.utils.http.file;

/**
 * 文件进度监听
 */
public class FileProgressMonitor {
    private long size;
    private boolean isOver;
    private boolean isStop;

    public void whenAdd(long addSize) { //任务进度事件
    }

    public void whenOver() { //任务完成事件
    }

    public void over() {
        this.isOver = true;
        whenOver();
    }

    /**
     * Only sets the flag; unlike over, it fires no hook.
     */
    public void stop() {
        this.isStop = true;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void addSize(long addSize) {
        // The total is updated before whenAdd runs, so an override already sees the new value
        // through getSize.
        this.size += addSize;
        whenAdd(addSize);
    }

    public boolean isOver() {
        return isOver;
    }

    public boolean isStop() {
        return isStop;
    }
}
