/*
 * Collects a Linux host's details by running shell commands through the inherited execute and
 * parsing their text output: getServerInfo combines the OS tools' system UUID, kernel fields from
 * hostInfo, memory from /proc/meminfo, mounted disks from df -h and the SELinux status. The same
 * class also reads the remote Java version and a file's contents. hostInfo is set only by connect,
 * so getServerInfo needs connect to have run first. Sizes are returned in GB.
 */
package com.lorrilio.tools.ssh.tools;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.tools.DoubleUtil;
import com.lorrilio.tools.ssh.bean.LinuxServerInfo;
import com.lorrilio.tools.ssh.bean.item.ServerDiskInfo;
import com.lorrilio.tools.ssh.bean.item.ServerMemInfo;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;
import com.lorrilio.tools.ssh.tools.base.BaseLinuxTools;
import com.google.common.collect.Lists;

import java.util.List;

public class LinuxServerInfoTools extends BaseLinuxTools {

    /**
     * 获取服务器信息
     */
    public LinuxServerInfo getServerInfo(){
        LinuxServerInfo info = new LinuxServerInfo();
        String uuid = this.osTools.getSysUUID();
        // An empty UUID is taken to mean the host could not be read, and it is reported through
        // BaseException.throwException.
        if(StringUtil.isNull(uuid)){
            BaseException.throwException("读取服务器信息失败，请检查您的配置");
        }
        info.setUuid(uuid);
        info.setCoreVersion(this.hostInfo.getKernel());
        info.setVersionNum(this.hostInfo.getKernelVersion());
        info.setMemInfo(getServerMemInfo());
        info.setDisks(getDisks());
        info.setSeLinuxEnable(getSeLinuxStatus());
        return info;
    }

    /**
     * 获取SeLinux状态
     */
    public int getSeLinuxStatus(){
        return this.osTools.getSeLinuxStatus();
    }

    /**
     * 获取磁盘信息
     */
    public List<ServerDiskInfo> getDisks(){
        List<ServerDiskInfo> disks = Lists.newArrayList();
        String output = this.execute("df -h");
        if(StringUtil.isNull(output)){
            return disks;
        }
        List<String> lines = parseDiskLine(output);
        for (String line : lines){
            line = line.trim();
            // Collapses runs of spaces so that split yields one field per df column, e.g.
            // "/dev/sda1  50G  20G  28G  42% /" gives size 50G in parts[1], available 28G in
            // parts[3] and mount point / in parts[5].
            while (line.indexOf("  ")>0){
                line = line.replaceAll("  ", " ");
            }
            String[] parts = line.split(" ");
            if(parts.length < 6) continue;
            String totalStr = parts[1];
            String freeStr = parts[3];
            String path = parts[5];
            // Device, /boot and removable-media mounts are left out of the list.
            if(path.equals("/dev") || path.startsWith("/dev/") || path.equals("/boot") || path.equals("/media") || path.startsWith("/media/")) continue;
            // A size that cannot be parsed drops only this mount.
            try {
                ServerDiskInfo diskInfo = new ServerDiskInfo();
                diskInfo.setPath(path);
                diskInfo.setFreeSize(getDiskSize(freeStr));
                double totalSize = getDiskSize(totalStr);
                // The total is rounded to whole GB, while the free size keeps the precision from
                // getDiskSize.
                diskInfo.setTotalSize(DoubleUtil.round(totalSize, 0));
                disks.add(diskInfo);
            }catch (Exception ex){
            }
        }
        return disks;
    }

    /**
     * 磁盘行解析
     *
     * @param text 多行Df命令结果
     * @return 每行Df命令信息列表
     */
    private List<String> parseDiskLine(String text) {
        List<String> list = Lists.newArrayList();
        if (null == text) {
            return list;
        }
        // Drops the df header line. Output with no newline makes indexOf return -1, and substring
        // then throws.
        text = text.substring(text.indexOf("\n"));
        text = text.trim();

        char[] chars = text.toCharArray();
        int index = 0;
        int spaceCount = 0;
        boolean inSpace = false;
        String current = "";
        // Rebuilds rows that df wrapped over two lines. A newline ends a row only after five space
        // gaps, which means six columns. Otherwise the newline is dropped and the next line
        // continues the same row.
        while (index < chars.length) {
            char c = chars[index++];
            if(c == ' ' && !inSpace){
                inSpace = true;
                current += " ";
                spaceCount++;
                continue;
            }else if(c == ' ' && inSpace){
                continue;
            }else if(c == '\n'){
                if(spaceCount == 5){
                    spaceCount = 0;
                    list.add(current);
                    current = "";
                }
            }else{
                inSpace = false;
                current += c;
            }
        }
        // After trim there is no trailing newline, so the last row is added here.
        if(StringUtil.isNotNull(current)){
            list.add(current);
        }
        return list;
    }

    /**
     * 字符串格式化磁盘尺寸
     * @param sizeStr 尺寸
     * @return G单位
     */
    private double getDiskSize(String sizeStr){
        // The last character is the unit and the rest is the number, which is scaled by powers of
        // 1024 to GB, e.g. 2T gives 2048. B and K sizes and unknown units count as 0. An empty
        // string makes charAt throw, and the caller's catch handles it.
        char unit = sizeStr.charAt(sizeStr.length() - 1);
        sizeStr = sizeStr.substring(0, sizeStr.length() - 1);
        double value = Double.parseDouble(sizeStr);
        if ('G' == unit) {
            return value;
        }else if ('T' == unit) {
            return DoubleUtil.precise(value, 1024d, "*");
        }else if ('M' == unit) {
            return DoubleUtil.precise(value, 1024d, "/", 2);
        }else if ('B' == unit || 'K' == unit) {
            return 0d;
        }else if ('P' == unit) {
            value = DoubleUtil.precise(value, 1024d, "*");
            return DoubleUtil.precise(value, 1024d, "*");
        }else if ('E' == unit) {
            value = DoubleUtil.precise(value, 1024d, "*");
            value = DoubleUtil.precise(value, 1024d, "*");
            return DoubleUtil.precise(value, 1024d, "*");
        }else if ('Z' == unit) {
            value = DoubleUtil.precise(value, 1024d, "*");
            value = DoubleUtil.precise(value, 1024d, "*");
            value = DoubleUtil.precise(value, 1024d, "*");
            return DoubleUtil.precise(value, 1024d, "*");
        }else if ('Y' == unit) {
            value = DoubleUtil.precise(value, 1024d, "*");
            value = DoubleUtil.precise(value, 1024d, "*");
            value = DoubleUtil.precise(value, 1024d, "*");
            value = DoubleUtil.precise(value, 1024d, "*");
            return DoubleUtil.precise(value, 1024d, "*");
        }else {
            return 0d;
        }
    }

    /**
     * 获取内存
     */
    public ServerMemInfo getServerMemInfo(){
        ServerMemInfo memInfo = new ServerMemInfo();
        // grep returns a line such as "MemTotal:  16318548 kB". The total is rounded to whole GB,
        // and the free size keeps four decimals.
        String memTotalOutput = this.execute("cat /proc/meminfo | grep MemTotal");
        double totalKb = getMemSize(memTotalOutput);
        memInfo.setTalMemSize(DoubleUtil.round(totalKb, 0));
        String memFreeOutput = this.execute("cat /proc/meminfo | grep MemFree");
        memInfo.setTalFreeMemSize(getMemSize(memFreeOutput));
        return memInfo;
    }

    /**
     * 获取
     */
    private double getMemSize(String output){
        if(StringUtil.isNull(output)){
            return 0d;
        }
        if(output.indexOf(" ")<0){
            return 0d;
        }
        // Takes the text after the first space, up to the next space, which is the kB number. For
        // example 16318548 / 1024 / 1024 gives about 15.56 GB. A line with no unit after the
        // number makes the second indexOf return -1, and substring throws.
        output = output.substring(output.indexOf(" "));
        output = output.trim();
        output = output.substring(0, output.indexOf(" "));
        output = output.trim();
        double value = Double.parseDouble(output);
        value = DoubleUtil.precise(value, 1024d, "/",4);
        value = DoubleUtil.precise(value, 1024d, "/",4);
        return value;
    }

    /**
     * 获取java版本
     */
    public String getJavaVersion(){
        String version = null;
        // bash -lc runs a login shell, so the PATH from the user's profile applies. If the call
        // raises RemoteErrorException, its message is parsed as the version text instead.
        try{
            version = this.execute("bash -lc 'java -version'");
            if(StringUtil.isNull(version)){
                return null;
            }
        }catch (RemoteErrorException e){
            version = e.getMessage();
        }

        version = version.trim();
        String[] lines = version.split("\n");
        // Output of a single line is treated as having no version.
        if(lines.length == 1){
            return null;
        }
        // The version is the text between the first pair of quotes on the first line, e.g. java
        // version "1.8.0_292" gives 1.8.0_292.
        version = lines[0];
        version = version.substring(version.indexOf("\"")+1);
        version = version.trim();
        version = version.substring(0, version.indexOf("\""));
        return version;
    }

    public int getJavaVersionNum(){
        String version = this.getJavaVersion();
        if(null == version){
            return 0;
        }
        // Maps to a major number: "1.8.0_292" gives 8, "1.7.0" gives 7 from the second part, and
        // "17.0.2" gives 17 from the first part.
        if(version.startsWith("1.8.")){
            return 8;
        }
        String[] parts = version.split("\\.");
        if(version.startsWith("1.")){
            return Integer.parseInt(parts[1]);
        }
        return Integer.parseInt(parts[0]);
    }

    public String getFileContent(String file, int lianes){
        String content = null;
        // The path is single-quoted for the shell, and a positive line count keeps only the last
        // lines through tail.
        String cmd = "cat " + quoteShellArg(file);
        if(lianes>0){
            cmd = cmd + " | tail -n "+lianes;
        }
        content = this.execute(cmd);
        return content;
    }

    private static String quoteShellArg(String arg){
        // Each ' becomes '\'' so the quote closes, a literal quote follows, and the quote reopens,
        // e.g. a'b gives 'a'\''b'. String.valueOf turns null into the text null.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }


}
