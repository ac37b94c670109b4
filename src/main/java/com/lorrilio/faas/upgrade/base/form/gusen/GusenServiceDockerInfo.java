/*
 * Plain bean for a service's Docker settings: a registry host and login, a basic image, a pack
 * image with its ports, and an instance command. Each is a String with a getter and setter, and
 * nothing here checks, parses or derives any value.
 */
package com.lorrilio.faas.upgrade.base.form.gusen;

import com.lorrilio.faas.upgrade.base.form.gusen.base.BaseGusenBean;

/**
 * 服务docker信息
 */
public class GusenServiceDockerInfo extends BaseGusenBean {
    private String repositoryHost;
    private String repositoryUser;
    /**
     * Stored and returned exactly as given, with no masking or encoding applied here.
     */
    private String repositoryPassword;
    private String basicImage;
    private String packImage;
    /**
     * Kept as one String; no splitting into individual ports happens in this class.
     */
    private String packImagePorts;
    /**
     * Free text held as given; nothing here validates or splits it into arguments.
     */
    private String instanceCmd;

    public String getRepositoryHost() {
        return repositoryHost;
    }

    public void setRepositoryHost(String repositoryHost) {
        this.repositoryHost = repositoryHost;
    }

    public String getRepositoryUser() {
        return repositoryUser;
    }

    public void setRepositoryUser(String repositoryUser) {
        this.repositoryUser = repositoryUser;
    }

    public String getRepositoryPassword() {
        return repositoryPassword;
    }

    public void setRepositoryPassword(String repositoryPassword) {
        this.repositoryPassword = repositoryPassword;
    }

    public String getBasicImage() {
        return basicImage;
    }

    public void setBasicImage(String basicImage) {
        this.basicImage = basicImage;
    }

    public String getPackImage() {
        return packImage;
    }

    public void setPackImage(String packImage) {
        this.packImage = packImage;
    }

    public String getPackImagePorts() {
        return packImagePorts;
    }

    public void setPackImagePorts(String packImagePorts) {
        this.packImagePorts = packImagePorts;
    }

    public String getInstanceCmd() {
        return instanceCmd;
    }

    public void setInstanceCmd(String instanceCmd) {
        this.instanceCmd = instanceCmd;
    }
}
