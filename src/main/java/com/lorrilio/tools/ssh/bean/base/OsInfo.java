/*
 * Base bean carrying only the operating-system type, which LinuxServerInfo inherits.
 */
package com.lorrilio.tools.ssh.bean.base;

/**
 * 操作系统信息
 */
public class OsInfo {

    /**
     * 操作系统类型
     */
    private OsType osType;

    public OsType getOsType() {
        return osType;
    }

    public void setOsType(OsType osType) {
        this.osType = osType;
    }
}
