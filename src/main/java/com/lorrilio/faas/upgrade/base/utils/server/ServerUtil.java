/*
 * Holds one SSH session to the server described by a Server form and shares it with the public
 * plugin fields. Each plugin is built during field initialisation with this instance and the same
 * SchCommand, so every plugin exists before any connection and all of them send commands through
 * one shell. The public constructor opens the session and throws on failure; getServerUtil instead
 * records the failure in isClose and errMsg. The sudo and debug flags are copied from the Server
 * once, at creation. Static helpers add regex matching and a parser that turns nginx-style
 * configuration text into nested maps.
 */
package com.lorrilio.faas.upgrade.base.utils.server;

import com.lorrilio.faas.upgrade.base.form.server.Server;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Firewall;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Gusen;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Java;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.LinuxConfig;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.LinuxFile;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.LinuxService;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.LinuxSystem;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Mysql;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.SystemInfo;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.tools.LinuxServerInfoTools;
import com.lorrilio.tools.ssh.tools.command.SchCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerUtil {

    private Server server;
    private LinuxServerInfoTools linuxTools = new LinuxServerInfoTools();
    /**
     * Null until the first connect attempt, then false after success and true after a failure or
     * close.
     */
    private Boolean isClose;

    private String errMsg;

    /**
     * Port number returned by shell.connect; it stays 0 if no connect has succeeded.
     */
    private int proxyPort;
    // ------------------------------插件-----------------------------------
    private final SchCommand shell = new SchCommand();
    private boolean isSudo;
    private boolean isDebug;

    /** linux插件 */
    public final LinuxSystem linux = new LinuxSystem(this, shell);
    /** java插件 */
    public final Java java = new Java(this, shell);
    /** linux文件插件 */
    public final LinuxFile file = new LinuxFile(this, shell);
    /** linux服务管理插件 */
    public final LinuxService service = new LinuxService(this, shell);
    /** Linux配置插件 */
    public final LinuxConfig config = new LinuxConfig(this, shell);
    /** mysql插件 */
    public final Mysql mysql = new Mysql(this, shell);
    /** 防火墙插件 */
    public final Firewall firewall = new Firewall(this, shell);
    /** 系统信息插件 */
    public final SystemInfo system = new SystemInfo(this, shell);
    /** gusen插件 */
    public final Gusen gusen = new Gusen(this, shell);


    /** 构造方法 */
    public ServerUtil(Server server){
        // server must be set before connect, because connect reads the host, port, credentials and
        // channel from it.
        this();
        this.server = server;
        this.isSudo = server.isSudo();
        this.isDebug = server.isDebug();
        connect();
    }

    private ServerUtil(){
    }


    /**
     * A connect failure is swallowed here, so callers must check isClose() or getErrMsg() before
     * using the plugins.
     */
    public static ServerUtil getServerUtil(Server server){
        ServerUtil serverUtil = new ServerUtil();
        serverUtil.server = server;
        serverUtil.isSudo = server.isSudo();
        serverUtil.isDebug = server.isDebug();

        try {
            serverUtil.connect();
        }catch (Exception e){
        }
        return serverUtil;
    }


    /** 连接ssh */
    public void connect(){
        // On success it wires linuxTools to the shared shell and clears errMsg. On failure it
        // closes the shell, marks the session closed and stores a message such as "[ip][22]:"
        // followed by the exception text before raising it.
        try {
            proxyPort = shell.connect(server.getIp(), server.getPort(), server.getUserName(), server.getPassword(), server.getSshChannel());
            linuxTools.setCommand(shell);
            isClose = false;
            errMsg = null;
        }catch (Exception e){
            shell.close();
            isClose = true;
            errMsg = String.format("[%s][%d]:%s", server.getIp(), server.getPort(),  e.getMessage());
            BaseException.throwException(errMsg);
        }
    }

    /**
     * errMsg is left as it was, so after a plain close it still describes the last connect
     * failure, if there was one.
     */
    public void close(){
        isClose = true;
        shell.close();
    }


    /**
     * @description：正则截取
     * @param: s 原始字符串
     * @param: r 正则表达式
     * @return : java.lang.String
     */
    public static String matchStr(String s, String r){
        // Returns the first match found anywhere in s, for example "1.8" from "java version 1.8.0"
        // with the pattern \d+\.\d+. A blank s, or no match, gives null.
        if(StringUtil.isBlank(s)){
            return null;
        }
        Pattern p = Pattern.compile(r);
        Matcher m = p.matcher(s);
        if(m.find()){
            return m.group();
        }
        return null;
    }

    /**
     * Unlike matchStr, the whole string must match, so "8080" passes \d+ but "port 8080" does not.
     */
    public static boolean verifyStr(String s, String r){
        if(StringUtil.isBlank(s)){
            return false;
        }
        Pattern p = Pattern.compile(r);
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * 解析nginx格式的配置文件
     */
    public static Map<String, Object> resolveConf(String conf, boolean isKeepNote){
        // RN is the whitespace pattern that separates a key from its value. O and C stand in for
        // braces inside comments, and NK is the map key under which parsed comments are stored.
        String RN = "\\s";
        String R = "\n";
        String O = "_openSign";
        String C = "_closeSign";
        String NK = "_comment";
        // Braces inside comments are swapped for placeholders so that the brace scan below ignores
        // them. Without notes, comment lines, trailing comments and blank lines are removed
        // instead.
        if(isKeepNote){
            // 带注释：注释中的花括号替换为占位符
            conf = conf.replaceAll("(?<=((\\n|^)\\s*#.*))\\{+|(?<=(#.{0,100}))\\{+", O);
            conf = conf.replaceAll("(?<=((\\n|^)\\s*#.*))\\}+|(?<=(#.{0,100}))\\}+", C);
        }else {
            // 不带注释
            conf = conf.replaceAll("((\\n|^)\\s*#.*)|(#.*)|((\\n|^)\\s*(?=\\n))", "");
        }
        Map<String, Object> map = new HashMap<>();
        if(conf.contains("{")) {
            // 有花括号
            // ------------解析花括号内部的配置块 start
            int startCount = 0;
            int endCount = 0;
            int left = 0;
            // The scan finds each top-level block. left marks its first {, and the two counters
            // track nesting until they are equal again.
            Matcher matcher = Pattern.compile("(\\{|\\})").matcher(conf);
            List<String> comps = new ArrayList<>();
            while (matcher.find()){
                String key = matcher.group();
                if(key.equals("{")){
                    if(startCount == 0){
                        left = matcher.start();
                    }
                    startCount++;
                }else {
                    // A } before any open { means the braces are unbalanced, so the whole parse
                    // returns null.
                    if(startCount == 0){
                        return null;
                    }
                    endCount++;
                }
                // The block start is moved back to just after the last newline or }, whichever
                // comes later, so the block name is included. For "a 1;\nhttp { x 1; }", the { is
                // at 10, and the newline at 4 gives left 5, so comp is "http { x 1; }".
                if(startCount == endCount){
                    String subConfStart = conf.substring(0, left);
                    int slc = subConfStart.lastIndexOf(R) + 1;
                    int clc = subConfStart.lastIndexOf("}") + 1;
                    left =  slc > clc ? slc : clc;
                    String comp = conf.substring(left, matcher.end());
                    comps.add(comp);
                    left = startCount = endCount = 0;
                }
            }
            if(startCount != endCount){
                return null;
            }
            // Each block is cut out of conf, so only flat lines remain for the loop below. The key
            // is the text before the first {, and the body between the first { and the last } is
            // parsed recursively. A second block with the same name turns the entry into a list,
            // for example two location blocks.
            for (String item : comps){
                conf = StringUtil.replaceOnce(conf, item, "");
                item = item.trim();
                String key = StringUtil.substringBefore(item, "{").trim();
                String value = StringUtil.substringBeforeLast(StringUtil.substringAfter(item, "{"), "}").trim();
                Map<String, Object> valueMap = resolveConf(value, isKeepNote);
                // 同key计入list
                if(map.containsKey(key)){
                    Object o = map.get(key);
                    if(o instanceof List){
                        ((List) o).add(valueMap);
                        map.put(key, o);
                    }else {
                        List<Object> m = new ArrayList<>();
                        m.add(o);
                        m.add(valueMap);
                        map.put(key, m);
                    }
                }else {
                    map.put(key, valueMap);
                }
            }
            // ------------解析花括号内部的配置块 end
        }
        // ------------解析注释 start
        if(isKeepNote && conf.contains("#")){
            String nc = "";
            Matcher matcher = Pattern.compile("#.*").matcher(conf);
            while (matcher.find()){
                String key = matcher.group();
                nc += key + R;
                conf = StringUtil.replaceOnce(conf, key, "");
            }
            nc = nc.replace("#", "");
            nc = nc.replace(O, "{");
            nc = nc.replace(C, "}");
            Map<String, Object> stringStringMap = resolveConf(nc, isKeepNote);
            map.put(NK, stringStringMap);
        }
        // ------------解析注释 end

        String[] confArr = conf.split(R);
        for (String i : confArr){
            i = i.trim();

            if(!StringUtil.isBlank(i)){
                String[] k = i.split(RN, 2);
                String key = k[0].trim();
                String value = null;
                if(k.length == 2){
                    // 有值的
                    value = k[1].trim();
                    if(value.endsWith(";")){
                        value = value.substring(0, value.length() - 1);
                    }
                }
                // 同key计入list
                if(map.containsKey(key)){
                    Object o = map.get(key);
                    if(o instanceof ArrayList){
                        ((List) o).add(value);
                        map.put(key, o);
                    }else {
                        List<Object> m = new ArrayList<>();
                        m.add(o);
                        m.add(value);
                        map.put(key, m);
                    }
                }else {
                    map.put(key, value);
                }
            }
        }
        return map;
    }


    // -----------------------------------get set -----------------------------------
    public SchCommand getShell() {
        return shell;
    }

    public Server getServer() {
        return server;
    }

    public LinuxServerInfoTools getLinuxTools() {
        return linuxTools;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Boolean isClose() {
        // Boxed, so it returns null if connect was never called.
        return isClose;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public boolean isSudo() {
        return isSudo;
    }

    public boolean isDebug() {
        return isDebug;
    }


}
