/*
 * Builds one display row for a file browser from either a local java.io.File or a remote
 * RemoteFile. Both constructors set the kind flags, pick an icon through FileIconInfo, work out
 * the hidden flag and a minute-precision modification time, and then call initLength to fill the
 * type label and size. The size is kept twice: length holds text formatted by
 * RunDataTools.byteFormate for display, and le holds the raw byte count for sorting.
 */
package com.lorrilio.faas.upgrade.client.apps.service.file.bean;

import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.bean.RemoteFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileDetail {
    // 文件名
    private String fileName;
    // 最后变更时间
    private String lastModified;
    // 类型
    private String type;
    // 文件大小
    private String length;

    // 当前文件是否为文件
    private boolean isFile;
    // 当前文件是否为文件夹
    private boolean isFolder;
    // 当前文件是否软链接
    private boolean isSoftLink;
    // 文件是否存在
    private boolean exists;
    // 文件是否隐藏
    private boolean isHidden;

    // 是否linux远程主机文件
    private boolean isLinuxOps;
    // 文件字节大小，用于文件大小排序
    private long le;

    // 文件路径
    private String path;
    // 绝对路径
    private String absolutePath;

    /**
     * Each instance has its own formatter, and only the constructors use it, so replacing it
     * through setFmt does not change a lastModified value that is already set.
     */
    private SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // 图标信息
    private FileIconInfo iconInfo;

    /**
     * When the path does not exist, only the flags are set: the name, paths, icon, time and type
     * stay null, and le stays 0.
     */
    public FileDetail(File file) {
        this.isFile = file.isFile();
        this.isFolder = file.isDirectory();
        this.isSoftLink = false;
        this.exists = file.exists();
        this.isLinuxOps = false;
        if (this.exists) {
            this.fileName = file.getName();
            // isSoftLink is always false on this path, so a local entry gets the file icon, the
            // folder icon, or the empty-document icon if it is neither a regular file nor a
            // directory.
            this.iconInfo = new FileIconInfo(this.fileName, this.isFile, this.isFolder, this.isSoftLink);
            this.isHidden = file.isHidden();
            this.path = file.getPath();
            this.absolutePath = file.getAbsolutePath();
            // 构建最后修改时间
            Date date = new Date(file.lastModified());
            // File.lastModified returns 0 when the time is unknown, so such a file shows the epoch
            // instant formatted in the default time zone.
            this.lastModified = this.fmt.format(date);
            // 构建文件大小及类型
            initLength(file.length());
        }
    }

    /**
     * 填充linux主机文件明细信息
     * @param fileDetail
     */
    public FileDetail(RemoteFile fileDetail) {
        this.fileName = fileDetail.getName();
        this.path = fileDetail.getPath();
        // A remote entry has only one path string, so the same value is stored as both the path
        // and the absolute path.
        this.absolutePath = this.path;
        this.isLinuxOps = true;
        this.exists = true;
        // Exactly one kind flag is set. isDir is checked first, so an entry that reports both
        // directory and link is treated as a folder.
        if (fileDetail.isDir()) {
            this.isFolder = true;
        } else if (fileDetail.isLink()) {
            this.isSoftLink = true;
        } else {
            this.isFile = true;
        }
        this.iconInfo = new FileIconInfo(this.fileName, this.isFile, this.isFolder, this.isSoftLink);
        // Remote entries follow the Unix convention that a name with a leading dot is hidden.
        if (this.fileName.startsWith(".")) {
            this.isHidden = true;
        } else {
            this.isHidden = false;
        }

        this.lastModified = this.fmt.format(fileDetail.getModifyTime());
        // 构建文件大小及类型
        initLength(fileDetail.getSize());
    }

    /**
     * For folders and soft links only the type label is set, so length stays null and le stays 0,
     * and they sort as zero-byte entries. For other entries the text after the last dot becomes
     * the extension: for example, "backup.tar.gz" gives the type "gz 文件" and le holds the exact
     * byte count.
     */
    public void initLength(long fileSize) {
        if (this.isFolder) {
            this.type = "文件夹";
        } else if (this.isSoftLink) {
            this.type = "软链接";
        } else {
            this.type = StringUtil.defaultIfEmpty(StringUtil.substringAfterLast(this.fileName, "."), "") + " 文件";
            String length = RunDataTools.byteFormate(fileSize);
            this.length = length;
            this.le = fileSize;
        }
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public void setFolder(boolean folder) {
        isFolder = folder;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public SimpleDateFormat getFmt() {
        return fmt;
    }

    public void setFmt(SimpleDateFormat fmt) {
        this.fmt = fmt;
    }

    public boolean isSoftLink() {
        return isSoftLink;
    }

    public void setSoftLink(boolean softLink) {
        isSoftLink = softLink;
    }

    public long getLe() {
        return le;
    }

    public void setLe(long le) {
        this.le = le;
    }

    public FileIconInfo getIconInfo() {
        return iconInfo;
    }

    public void setIconInfo(FileIconInfo iconInfo) {
        this.iconInfo = iconInfo;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isLinuxOps() {
        return isLinuxOps;
    }

    public void setLinuxOps(boolean linuxOps) {
        isLinuxOps = linuxOps;
    }
}
