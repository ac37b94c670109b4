/*
 * Turns multi-line "key: value" host text into a HostInfo bean. getHostInfo splits the text into
 * lines and normalizes each key by dropping all whitespace and lowercasing it. It then hands the
 * trimmed value to the matching setter. The operating-system line also sets osType and osVersion,
 * and the kernel line derives kernelVersion with a pattern chosen by the osType already set, so
 * line order matters. The remaining members are plain accessors.
 */
package com.lorrilio.tools.ssh.bean.base;

import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务器信息
 */
public class HostInfo {

    private String hostName;

    private String iconName;

    private String chassis;
    /**
     * 机器id
     */
    private String machineID;

    /**
     * 启动id
     */
    private String bootID;

    /**
     * 虚拟化
     */
    private String virtualization;

    /**
     * 操作系统
     */
    private String operatingSystem;


    /**
     * Holds the kernel text with any leading "Linux" word stripped, not the full value.
     */
    private String kernel;

    /**
     * 系统架构
     */
    private String architecture;

    /**
     * 硬件厂商
     */
    private String hardwareVendor;

    /**
     * 硬件型号
     */
    private String hardwareModel;


    /**
     * 操作系统类型
     */
    private OsType osType;

    /**
     * 操作系统版本
     */
    private Integer osVersion;

    /**
     * 内核版本
     */
    private Integer kernelVersion;

    /**
     * Never returns null: blank or null input yields a bean whose osType is UnKnow and whose other
     * fields are all null. Unknown keys are ignored, and a repeated key overwrites the earlier
     * value.
     */
    public static HostInfo getHostInfo(String content) {
        HostInfo hostInfo = new HostInfo();
        // UnKnow is set first so it stays when no operating-system line names CentOS or Ubuntu.
        hostInfo.setOsType(OsType.UnKnow);
        if (StringUtil.isBlank(content)) {
            return hostInfo;
        }

        String[] attrs = content.split("\n");
        for (String a : attrs) {
            // The limit of 2 splits only at the first colon, so values that contain colons stay
            // whole; lines with no colon at all are skipped.
            String[] vals = a.split(":", 2);
            if (vals.length != 2) {
                continue;
            }
            // Removing every whitespace character makes labels such as "Static hostname" match the
            // case "statichostname".
            String name = vals[0].replaceAll("\\s", "").toLowerCase(Locale.ROOT);
            String val = vals[1].trim();
            switch (name) {
                case "statichostname":
                    // 主机名
                    hostInfo.setHostName(val);
                    break;
                case "iconname":
                    // 图标名
                    hostInfo.setIconName(val);
                    break;
                case "chassis":
                    // 机器
                    hostInfo.setChassis(val);
                    break;
                case "machineid":
                    // 机器ID
                    hostInfo.setMachineID(val);
                    break;
                case "bootid":
                    // 启动ID
                    hostInfo.setBootID(val);
                    break;
                case "virtualization":
                    hostInfo.setVirtualization(val);
                    break;
                case "operatingsystem":
                    // 操作系统名称
                    hostInfo.setOperatingSystem(val);
                    // Prefix matching ignores case, so "CentOS Linux 7 (Core)" sets CentOS, while
                    // any other name leaves osType unchanged.
                    if (val.toLowerCase().startsWith("centos")) {
                        hostInfo.setOsType(OsType.CentOS);
                    } else if (val.toLowerCase().startsWith("ubuntu")) {
                        hostInfo.setOsType(OsType.Ubuntu);
                    }
                    // The first run of digits becomes the version, for example "CentOS Linux 7
                    // (Core)" gives 7 and "Ubuntu 20.04 LTS" gives 20; with no digits, osVersion
                    // stays null.
                    Matcher matcher = Pattern.compile("\\d+").matcher(val);
                    if (matcher.find()) {
                        // 取操作系统版本号
                        hostInfo.setOsVersion(Integer.valueOf(matcher.group()));
                    }
                    break;
                case "kernel":
                    // 内核版本
                    if (val.startsWith("Linux")) {
                        // Linux 4.15.0.142.el6
                        hostInfo.setKernel(StringUtil.substringAfter(val, "Linux").trim());
                    } else {
                        hostInfo.setKernel(val);
                    }
                    // This reads osType as set so far, so the CentOS pattern applies only if the
                    // operating-system line came before the kernel line.
                    String pattern = "\\d+";
                    if (OsType.CentOS.equals(hostInfo.osType)) {
                        // The lookbehind takes the digits after "el", where the dot matches any
                        // character, so "3.10.0-1160.el7.x86_64" gives 7 rather than the leading
                        // 3.
                        pattern = "(?<=.el)(\\d+)";
                    }
                    // Matching runs on the raw value, not on the stripped kernel text; for
                    // non-CentOS "Linux 4.15.0-142-generic", the first digit run gives 4.
                    matcher = Pattern.compile(pattern).matcher(val);
                    if (matcher.find()) {
                        // 取内核版本号
                        hostInfo.setKernelVersion(Integer.valueOf(matcher.group()));
                    } else {
                        // 0 marks a kernel line with no version digits, while a missing kernel
                        // line leaves kernelVersion null.
                        hostInfo.setKernelVersion(0);
                    }
                    break;
                case "architecture":
                    // 构架
                    hostInfo.setArchitecture(val);
                    break;
                case "hardwarevendor":
                    hostInfo.setHardwareVendor(val);
                    break;
                case "hardwaremodel":
                    // 硬件型号
                    hostInfo.setHardwareModel(val);
                    break;
                default:
                    break;
            }
        }
        return hostInfo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public String getMachineID() {
        return machineID;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public String getBootID() {
        return bootID;
    }

    public void setBootID(String bootID) {
        this.bootID = bootID;
    }

    public String getVirtualization() {
        return virtualization;
    }

    public void setVirtualization(String virtualization) {
        this.virtualization = virtualization;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getKernel() {
        return kernel;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public String getHardwareVendor() {
        return hardwareVendor;
    }

    public void setHardwareVendor(String hardwareVendor) {
        this.hardwareVendor = hardwareVendor;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public OsType getOsType() {
        return osType;
    }

    public void setOsType(OsType osType) {
        this.osType = osType;
    }

    public Integer getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(Integer osVersion) {
        this.osVersion = osVersion;
    }

    public Integer getKernelVersion() {
        return kernelVersion;
    }

    public void setKernelVersion(Integer kernelVersion) {
        this.kernelVersion = kernelVersion;
    }
}
