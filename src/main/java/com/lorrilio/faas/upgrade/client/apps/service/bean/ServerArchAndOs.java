/*
 * Normalises a host's architecture, OS name and major OS version into fixed names and an int, and
 * compares two such values with "All" acting as a wildcard. Both constructors validate their input
 * and pass to init, which maps free-form strings onto the known lists by case-insensitive
 * substring match.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

public class ServerArchAndOs {

    /** 所有 */
    private static final String AO_ALL = "All";
    /**
     * Major-version wildcard; the string "All" in any letter case maps to it.
     */
    private static final int OSNO_ALL = 777;
    
    /** 架构 */
    public static final String ARCH_X86 = "X86";
    public static final String ARCH_ARM = "Arm";
    private static final List<String> ARCH = Arrays.asList(ARCH_X86, ARCH_ARM, AO_ALL);

    /** 操作系统 */
    public static final String OS_CENTOS = "CentOs";
    public static final String OS_REDHAT = "RedHat";
    public static final String OS_UBUNTU = "Ubuntu";
    public static final String OS_DEBIAN = "Debian";
    public static final String OS_FEDORA = "Fedora";
    public static final String OS_DEEPIN = "Deepin";
    public static final String OS_UOS = "Uos";
    public static final String OS_KYLINSEC = "Kylinsec";
    public static final String OS_KYLIN = "Kylin";
    /**
     * Order matters because init keeps the last matching entry: an OS name containing "KYLINSEC"
     * also contains "KYLIN", but ends as Kylinsec because that entry comes later.
     */
    private static final List<String> OS = Arrays.asList(OS_CENTOS, OS_REDHAT, OS_UBUNTU, OS_DEBIAN, OS_FEDORA, OS_DEEPIN, OS_UOS, AO_ALL, OS_KYLIN, OS_KYLINSEC);

    private String arch;
    private String os;
    private int osNo;

    ServerArchAndOs(String arch, String os, int osNo) {
        if (StringUtil.isBlankOne(arch, os)) {
            BaseException.throwException("架构、版本参数缺失");
        }
        init(arch, os, osNo);
    }

    /**
     * Example: "20.04" loses everything from the first dot to become "20", then 20; "all" becomes
     * 777; "0" is rejected, and non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    public ServerArchAndOs(String arch, String os, String osNo) {
        if (StringUtil.isBlankOne(arch, os, osNo)) {
            BaseException.throwException("架构、版本参数缺失");
        }
        if (osNo.contains(".")) {
            osNo = StringUtil.substringBefore(osNo, ".");
        }
        Integer osNoInt = null;
        if (osNo.toUpperCase().equals(AO_ALL.toUpperCase())) {
            osNoInt = OSNO_ALL;
        } else {
            osNoInt = Integer.valueOf(osNo);
        }
        if (null == osNoInt || osNoInt.intValue() == 0) {
            BaseException.throwException("主版本号错误");
        }
        init(arch, os, osNoInt);
    }
    
    /**
     * Example: "x86_64" upper-cases to "X86_64", which contains "X86", so arch becomes X86. A
     * string matching no entry leaves the field null and fails the blank checks below.
     */
    private void init(String arch, String os, int osNo) {
        arch = arch.toUpperCase();
        os = os.toUpperCase();
        for(String bArch : ARCH) {
            if(arch.indexOf(bArch.toUpperCase()) > -1) {
                this.arch = bArch;
            }
        }
        for(String bOs : OS) {
            if(os.indexOf(bOs.toUpperCase()) > -1) {
                this.os = bOs;
            }
        }
        this.osNo = osNo;
        if(StringUtil.isBlank(this.arch)) {
            BaseException.throwException("不支持的架构：{}", arch);
        }
        if(StringUtil.isBlank(this.os)) {
            BaseException.throwException("不支持的系统：{}", os);
        }
    }
    
    /**
     * Each of version, OS and architecture must be equal or be the wildcard on either side; e.g.
     * X86/CentOs/7 equals All/CentOs/777 but not X86/Ubuntu/7.
     */
    @Override
    public boolean equals(Object obj) {
        if(null == obj || !(obj instanceof ServerArchAndOs)) {
            return false;
        }
        ServerArchAndOs obj2 = (ServerArchAndOs) obj;
        boolean equals = (this.getOsNo() == obj2.getOsNo()) || (this.getOsNo() == OSNO_ALL) || (obj2.getOsNo() == OSNO_ALL);
        equals = equals && ((this.getOs().equals(obj2.getOs())) || (this.getOs().equals(AO_ALL)) || (obj2.getOs().equals(AO_ALL)));
        equals = equals && ((this.getArch().equals(obj2.getArch())) || (this.getArch().equals(AO_ALL)) || (obj2.getArch().equals(AO_ALL)));
        return equals;
    }

    public String getArch() {
        return arch;
    }

    public String getOs() {
        return os;
    }
    
    public int getOsNo() {
        return osNo;
    }

}
