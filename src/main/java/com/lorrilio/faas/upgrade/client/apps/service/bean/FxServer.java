/*
 * Extends Server with display data for one host: a name, a type string, the host description,
 * service flags, a scan switch and an observable run-info holder. The full constructor fills the
 * connection fields through setters and attaches the SSH channel when SSH info is given. It then
 * derives a ServerArchAndOs from the host's architecture and OS strings, pulling a version number
 * out of the OS name. When no host was present at construction, getServerArchAndOs retries that
 * derivation later, so a host set afterwards through setServerHost is still picked up.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.tools.ssh.bean.base.BaseServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务器：带显示信息
 *
 */
public class FxServer extends Server {

    private String name;

    private String serverType;
    
    private ServerHost serverHost;
    
    private ServerArchAndOs serverArchAndOs;
    
    /** 服务器运行状态 */
    private FxServerRunInfo serverRunInfo = new FxServerRunInfo();
    
    /**
     * The service flags start false and change only through their setters.
     */
    private boolean isRedis;
    
    private boolean isNginx;
    
    private boolean isNacos;
    
    private boolean isGusen;
    
    private boolean isMysql;
    
    private boolean isSsh;

    /**
     * Has no setter, so it is false unless the full constructor passes true.
     */
    private boolean isDisableScan;

    public FxServer() {

    }

    /**
     * setServerHost runs before initServerArchAndOs because the derivation reads serverHost; with
     * a null host serverArchAndOs stays null until a host is set and getServerArchAndOs is called.
     */
    public FxServer(String serverId, String name, String ip, int port, String userName, String password, String serverType, ServerHost serverHost, BaseServerInfo sshInfo, boolean isDisableScan) {
        setServerId(serverId);
        setName(name);
        setIp(ip);
        setPort(port);
        setUserName(userName);
        setPassword(password);
        setServerType(serverType);
        setServerHost(serverHost);
        
        // isSsh becomes true only here or through setSsh; a null sshInfo leaves the channel unset.
        if(null != sshInfo) {
            isSsh = true;
            super.setSshChannel(sshInfo);
        }
        this.isDisableScan = isDisableScan;
        
        serverRunInfo = new FxServerRunInfo();
        
        initServerArchAndOs();
    }
    
    private void initServerArchAndOs() {
        if (null != serverHost) {
            String arch = serverHost.getArchitectureProperty().get();
            String osName = serverHost.getOperatingSystemProperty().get();
            // Stays "0" when no pattern matches, and ServerArchAndOs turns that into major version
            // 0, which it rejects.
            String osVersion = "0";
            Matcher matcher = null ;
            List<String> osNoMatchList = new ArrayList<String>();
            // Patterns are tried in list order and the first match wins; the lookbehinds use
            // bounded repeats because Java requires a maximum lookbehind length. Example: "Kylin
            // Linux Advanced Server V10" fails the linux pattern because a letter follows "Linux
            // ", fails the next three, and the Kylin pattern yields "10".
            osNoMatchList.add("(?<=linux\\s{0,50})[\\d.]{1,50}");
            osNoMatchList.add("(?<=Ubuntu\\s{0,50})[\\d.]{1,50}");
            osNoMatchList.add("(?<=Deepin\\s{0,50})[\\d.]{1,50}");
            osNoMatchList.add("(?<=UOS\\s{0,50}Server\\s{0,50})[\\d.]{1,50}");                    // UOS
            osNoMatchList.add("(?<=Kylin[\\s\\S]{1,100}V)[\\d.]{1,50}");                         // 麒麟
            for (String osNoMatch : osNoMatchList) {
                // Case-insensitive, so "LINUX" or "ubuntu" in the OS name also match.
                matcher = Pattern.compile(osNoMatch, Pattern.CASE_INSENSITIVE).matcher(osName);
                if(matcher.find()) {
                    osVersion =  matcher.group();
                    break;
                }
            }
            serverArchAndOs = new ServerArchAndOs(arch, osName, osVersion);
        }
    }
    
    /**
     * Returns null while no host is set; once one is, the first call builds and caches the value.
     */
    public ServerArchAndOs getServerArchAndOs() {
        if (null == serverArchAndOs) {
            initServerArchAndOs();
        }
        return serverArchAndOs;
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public ServerHost getServerHost() {
        return serverHost;
    }

    public void setServerHost(ServerHost serverHost) {
        this.serverHost = serverHost;
    }

    public boolean isRedis() {
        return isRedis;
    }

    public boolean isNginx() {
        return isNginx;
    }

    public boolean isNacos() {
        return isNacos;
    }

    public boolean isGusen() {
        return isGusen;
    }

    public boolean isMysql() {
        return isMysql;
    }

    public boolean isSsh() {
        return isSsh;
    }

    public void setRedis(boolean isRedis) {
        this.isRedis = isRedis;
    }

    public void setNginx(boolean isNginx) {
        this.isNginx = isNginx;
    }

    public void setNacos(boolean isNacos) {
        this.isNacos = isNacos;
    }

    public void setGusen(boolean isGusen) {
        this.isGusen = isGusen;
    }

    public void setMysql(boolean isMysql) {
        this.isMysql = isMysql;
    }

    public void setSsh(boolean isSsh) {
        this.isSsh = isSsh;
    }

    public FxServerRunInfo getServerRunInfo() {
        return serverRunInfo;
    }

    public void setServerRunInfo(FxServerRunInfo serverRunInfo) {
        this.serverRunInfo = serverRunInfo;
    }

    public boolean isDisableScan() {
        return isDisableScan;
    }

    
    
}
