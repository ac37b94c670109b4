/*
 * Holds an entry's name, its kind flags and a 16-pixel icon chosen from those flags. FileDetail
 * creates one for each entry it builds.
 */
package com.lorrilio.faas.upgrade.client.apps.service.file.bean;

import javafx.scene.image.Image;

public class FileIconInfo {
    // 文件名
    private String fileName;
    // 图标
    private Image img;
    // 当前目录是否为文件
    private boolean isFile;
    // 当前目录是否为文件夹
    private boolean isFolder;
    // 当前目录是否为软链接
    private boolean isSoftLink;

    /**
     * Creates an empty holder with no image; the caller must set every field, including img,
     * through the setters.
     */
    public FileIconInfo() {}

    /**
     * The branches are tested in order file, folder, then link, so the first true flag decides the
     * icon. When all three flags are false, the empty-document icon is used.
     */
    public FileIconInfo(String fileName,boolean isFile,boolean isFolder,boolean isSoftLink) {
        this.setFileName(fileName);
        this.setFile(isFile);
        this.setFolder(isFolder);
        this.setSoftLink(isSoftLink);
        // 根据类型设置图标
        if (isFile) {
            // A path with a leading slash makes JavaFX resolve the image from the classpath root.
            this.setImg(new Image("/images/server/document_info_16.png"));
        } else if (isFolder) {
            this.setImg(new Image("/images/server/folder_16.png"));
        } else if (isSoftLink) {
            this.setImg(new Image("/images/server/network-share_16.png"));
        } else {
            this.setImg(new Image("/images/server/document_empty_16.png"));
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Image getImg() {
        return img;
    }

    public void setImg(Image img) {
        this.img = img;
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

    public boolean isSoftLink() {
        return isSoftLink;
    }

    public void setSoftLink(boolean softLink) {
        isSoftLink = softLink;
    }
}
