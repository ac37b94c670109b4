/*
 * Plain data holder for a project: an id, a name and a path, each with a getter and setter.
 */
package com.lorrilio.faas.upgrade.client.common.data.bean.project;

/**
 * 方案
 */
public class Project {

    private String projectId;

    private String projectName;

    private String path;

    /**
     * Leaves all three fields null; the two-argument constructor fills only id and name, so the
     * path stays null until setPath runs.
     */
    public Project() {

    }

    public Project(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
