/*
 * Plain data holder for one Linux server's details: kernel and release version, system UUID,
 * SELinux flag, memory and disk list. It inherits osType from OsInfo. Every member is a bare
 * getter or setter with no checks, so unset ints read as 0 and unset objects read as null.
 */
package com.lorrilio.tools.ssh.bean;

import com.lorrilio.tools.ssh.bean.base.OsInfo;
import com.lorrilio.tools.ssh.bean.item.ServerDiskInfo;
import com.lorrilio.tools.ssh.bean.item.ServerMemInfo;

import java.util.List;

/**
 * Linux 服务器信息
 */
public class LinuxServerInfo extends OsInfo{

    /**
     * 内核版本
     */
    private String coreVersion;

    /**
     * 发行版本
     */
    private int versionNum;

    /**
     * 系统uuid
     */
    private String uuid;

    /**
     * 内存
     */
    private ServerMemInfo memInfo;

    /**
     * 0:关闭;1:开启
     */
    private int seLinuxEnable;

    /**
     * 磁盘
     */
    private List<ServerDiskInfo> disks;

    public String getCoreVersion() {
        return coreVersion;
    }

    public void setCoreVersion(String coreVersion) {
        this.coreVersion = coreVersion;
    }

    /**
     * Reads 0 when never set, so a 0 can mean "unknown" as well as a real release number.
     */
    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ServerMemInfo getMemInfo() {
        return memInfo;
    }

    public void setMemInfo(ServerMemInfo memInfo) {
        this.memInfo = memInfo;
    }

    public List<ServerDiskInfo> getDisks() {
        return disks;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getDisks.
     */
    public void setDisks(List<ServerDiskInfo> disks) {
        this.disks = disks;
    }

    public int getSeLinuxEnable() {
        return seLinuxEnable;
    }

    public void setSeLinuxEnable(int seLinuxEnable) {
        this.seLinuxEnable = seLinuxEnable;
    }
}
