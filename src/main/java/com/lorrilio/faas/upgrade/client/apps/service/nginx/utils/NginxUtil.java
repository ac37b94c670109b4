/*
 * Installs Nginx on a remote Linux server over SSH and shows a modal window that reads the remote
 * nginx.conf and lets the user take upstream servers offline or back online. installServer runs
 * one fixed sequence of progress steps: it picks the Nginx and PCRE packages for the server's
 * architecture and OS, ensures build tools, downloads missing archives into the local cache,
 * uploads and unpacks them, builds PCRE and then Nginx under /usr/local/nginx, registers the
 * service, opens ports and verifies startup. setup parses the remote config into upstream,
 * server-block and location maps, then builds one titled routing table per server block. Clicking
 * an entry rewrites the config text held in a shared one-element array and reloads Nginx. The two
 * ObjToList helpers turn parsed config values, which may be a map, a list or a string, into lists.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nginx.utils;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.apps.service.rpm.utils.RpmUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.NginxConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.PcreConfig;
import com.lorrilio.faas.upgrade.client.uicomps.ImageTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.ssh.exception.RemoteErrorException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;

import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.firewallAdd;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.firewallReload;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.installRpmForce;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.mkdir;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.mv;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.pcreVersion;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.rm;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.systemctlStart;
import static com.lorrilio.faas.upgrade.base.utils.ShellCmd.uncompress;
import static com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools.dialog;
import static com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools.error;
import static com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools.fail;
import static com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools.getTableView;
import static com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools.info;
import static com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools.loading;
import static com.lorrilio.framework.boot.utils.utils.StringUtil.cut;
import static com.lorrilio.framework.boot.utils.utils.StringUtil.isBlank;
import static com.lorrilio.framework.boot.utils.utils.StringUtil.isNotNull;

/**
 * Nginx实用方法
 */
public class NginxUtil {

    /**
     * Each step depends on the ones before it, so the order must be kept. Every failure is raised
     * through BaseException.throwException, and the code after each null check assumes that call
     * does not return.
     */
    public static void installServer(ServerUtil serverUtil, String installDir, ProgressWin progress)
            throws Exception {

        progress.add("加载配置文件");
        RunDataTools dataTools = RunDataTools.getInstance();
        LibConfig libConfig = dataTools.loadLibConfig();
        if (null == libConfig) {
            BaseException.throwException("");
        }

        progress.add("校验服务架构和系统版本");
        ServerArchAndOs archOs = ((FxServer) serverUtil.getServer()).getServerArchAndOs();
        // ConfigUtils.getConfig picks the entry that matches the server's architecture and OS, so
        // a null result means no package exists for that platform. Nginx is compiled later from
        // source, after this PCRE build is installed.
        NginxConfig nginxConfig = ConfigUtils.getConfig(libConfig.getNginx(), archOs);
        if (null == nginxConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }
        PcreConfig pcreConfig = ConfigUtils.getConfig(libConfig.getPcre(), archOs);
        if (null == pcreConfig) {
            BaseException.throwException("不支持的架构或系统版本");
        }

        String nginxFile = nginxConfig.getFile();
        String nginxPack = nginxConfig.getPack();
        String configFile = nginxConfig.getConfigFile();
        String serviceFile = nginxConfig.getServiceFile();
        String dependFile = nginxConfig.getDependFile();
        String dependPack = nginxConfig.getDependPack();
        String pcreFile = pcreConfig.getFile();
        String pcrePack = pcreConfig.getPack();
        // LinkedHashMap keeps insertion order, so the download, upload and unpack loops all run
        // Nginx, then dependencies, then PCRE. Each key is an archive file name and each value is
        // the directory it unpacks to. If two configs name the same archive, the later put
        // replaces the earlier one.
        Map<String, String> compress = new LinkedHashMap<>();
        compress.put(nginxFile, nginxPack);
        compress.put(dependFile, dependPack);
        compress.put(pcreFile, pcrePack);

        if (!serverUtil.linux.isInstallRpm("gcc")) {
            progress.add("安装gcc");
            RpmUtil.installRpm("gcc", serverUtil);
        }
        if (!serverUtil.linux.isInstallRpm("unzip")) {
            progress.add("安装unzip");
            RpmUtil.installRpm("unzip", serverUtil);
        }

        // Only the Nginx archive is checked in the local cache. When it is present, none of the
        // three archives is downloaded again. When it is missing, all three are fetched, and the
        // first failed download stops the install.
        if (!dataTools.isFileExist(RunDataTools.Path.NGINX, nginxFile)) {
            progress.add("下载安装包");
            for (String name : compress.keySet()) {
                if (!dataTools.downloadFile(name, RunDataTools.Path.NGINX)) {
                    BaseException.throwException(name + "下载失败");
                }
            }
        }
        // The config and service files are checked and downloaded on their own, independent of the
        // archives.
        if (!dataTools.isFileExist(RunDataTools.Path.NGINX, configFile)) {
            progress.add("下载" + configFile);
            if (!dataTools.downloadFile(configFile, RunDataTools.Path.NGINX)) {
                BaseException.throwException(configFile + "下载失败");
            }
        }
        if (!dataTools.isFileExist(RunDataTools.Path.NGINX, serviceFile)) {
            progress.add("下载" + serviceFile);
            if (!dataTools.downloadFile(serviceFile, RunDataTools.Path.NGINX)) {
                BaseException.throwException(serviceFile + "下载失败");
            }
        }

        progress.add("创建目录[" + installDir + "]");
        serverUtil.linux.execute(mkdir(installDir));

        progress.add("上传安装包");
        for (String name : compress.keySet()) {
            // Any directory left by an earlier run is removed before the archive is uploaded under
            // its own name, so the unpack step starts from a clean directory.
            serverUtil.linux.execute(rm(installDir + "/" + compress.get(name)));
            serverUtil.getShell().put(RunDataTools.Path.NGINX.get(name), installDir, name, null);
        }
        serverUtil.getShell().put(RunDataTools.Path.NGINX.get(configFile), installDir, configFile, null);
        serverUtil.getShell().put(RunDataTools.Path.NGINX.get(serviceFile), installDir, serviceFile, null);

        progress.add("解压安装包");
        for (String name: compress.keySet()){
            // The cd is passed along with the other commands so that uncompress and rm act on the
            // uploaded archive inside installDir. Each archive is deleted once it has been
            // unpacked.
            serverUtil.linux.execute("cd " + installDir, uncompress(name), rm(name));
        }

        progress.add("安装依赖Rpm包");
        // Every rpm in the unpacked dependency directory is force-installed, and then that
        // directory is removed.
        serverUtil.linux.execute( "cd "+ installDir + "/" +dependPack, installRpmForce("*.rpm"));
        serverUtil.linux.execute( "cd "+ installDir, rm(dependPack));

        progress.add("安装Pcre");
        // PCRE is built from its unpacked directory before Nginx is configured.
        serverUtil.linux.execute( "cd "+ installDir+"/"+pcrePack, "./configure", "make","make install");

        progress.add("重启Linux");
        // The PCRE version check below runs only after the restart.
        serverUtil.linux.restart();

        progress.add("校验Pcre");
        serverUtil.linux.execute(pcreVersion());

        progress.add("安装Nginx");
        // The pieces are chained with &&, so make runs only if configure succeeds. The prefix
        // /usr/local/nginx is relied on by the later mv and touch steps, and by the config path
        // and reload command in setup.
        String configureCmd =
                "cd "+installDir+"/"+nginxPack+" && " +
                "./configure --prefix=/usr/local/nginx --with-http_stub_status_module --with-http_ssl_module " +
                        "--with-http_realip_module --with-http_flv_module --with-http_mp4_module "+
                        "--with-http_gzip_static_module --with-stream --with-stream_ssl_module "+
                " && make && make install";
        serverUtil.linux.execute(configureCmd);
        progress.add("修改配置文件");
        // Moves the uploaded config file into the conf directory under its own file name.
        serverUtil.linux.execute(mv(installDir+"/"+configFile, "/usr/local/nginx/conf"));
        progress.add("创建PID文件");
        serverUtil.linux.execute("touch /usr/local/nginx/nginx.pid");

        progress.add("设置开机自启");
        // Registers the service from the uploaded service file under the name "nginx". That same
        // name is used by the start command and the status check below.
        serverUtil.service.setup("nginx", installDir + "/" + serviceFile);

        progress.add("添加防火墙端口[80,443]");
        // The firewall reload is what applies the two newly added port rules.
        serverUtil.linux.execute(firewallAdd("80"), firewallAdd("443"),firewallReload());
        progress.add("重启防火墙成功");

        progress.add("启动Nginx");
        serverUtil.linux.execute(systemctlStart("nginx"));
        // The success branch is empty; only a failed status check raises an error.
        if (serverUtil.service.isStarted("nginx", true, 0)) {
        } else {
            BaseException.throwException("检测Nginx启动状态失败，Nginx未启动");
        }

    }

    /**
     * Builds and shows the stage immediately with an empty grid. The task passed to loading opens
     * the SSH connection, parses the config and adds one TitledPane per server block, with
     * messages from inside the task going through Platform.runLater. If the connection or parsing
     * fails, the grid stays empty.
     */
    public static void setup(ServerTable serverTable) {
        GridPane grid = new GridPane();
        Stage stage = new Stage();
        loading("正在解析Nginx配置文件", null, ()->{
            ServerUtil serverUtil = ServerUtil.getServerUtil(serverTable.getServer());
            if (serverUtil.isClose()) {
                Platform.runLater(()->fail("服务连接失败："+serverUtil.getErrMsg()));
                return;
            }
            String confPath = "/usr/local/nginx/conf/nginx.conf";
            String reloadCmd = "/usr/local/nginx/sbin/nginx -s reload";
            // The config text is held in a one-element array so the click handlers can replace it
            // after each edit. Each later toggle therefore edits the text as last written, not a
            // fresh copy read from the server.
            String[] confContent = {serverUtil.getShell().execute("cat " + confPath)};
            // upstream maps an upstream name to its server entries, servers holds one map per
            // server block, and location maps port plus location name to that location's
            // directives.
            Map<String, ArrayList<Map<String, String>>> upstream = new HashMap<>();
            ArrayList<Map<String, String>> servers = new ArrayList<>();
            Map<String, Map<String, String>> location = new HashMap<>();
            try {
                Map<String, Object> map =
                        ServerUtil.resolveConf(confContent[0], true);
                // Keys of the http map carry the block argument, such as "upstream backend" or
                // "location /api". A missing http or server block causes an exception in the code
                // below, which the catch turns into the parse-failure message.
                Map<String, Object> http = (Map<String, Object>) map.get("http");
                http.forEach((name,value)->{
                    if (name.startsWith("upstream")){
                        ArrayList<Map<String, String>> upstreamList = new ArrayList<>();
                        List<String> serverLines = ObjToList(value, "server", true);
                        for (String line : serverLines) {
                            Map<String, String> upstreamMap = new HashMap<>();
                            upstreamMap.put("comment", line.startsWith("_comment")?"1":"0");
                            upstreamMap.put("ip", ServerUtil.matchStr(line,"\\d+.\\d+.\\d+.\\d+"));
                            upstreamMap.put("port", ServerUtil.matchStr(line,"(?<=:\\s{0,100})\\d+"));
                            upstreamMap.put("weight", ServerUtil.matchStr(line,"(?<=weight\\s{0,100}=\\s{0,100})\\d+"));
                            upstreamList.add(upstreamMap);
                        }
                        // For example, the key "upstream backend" is stored as "backend", which is
                        // the form that proxy_pass targets are matched against below.
                        upstream.put(name.replaceFirst("upstream", "").trim(), upstreamList);
                    }
                });
                List<Map<String, Object>> serverItems =
                        ObjToList(http.get("server"));
                for (Map<String, Object> item : serverItems) {
                    Map<String, String> serverMap = new HashMap<>();
                    // Takes the first run of digits from listen, so "443 ssl" gives "443".
                    String port = ServerUtil.matchStr(item.get("listen").toString(), "\\d+");
                    // A one-element array lets the forEach lambda build the name list. The first
                    // name replaces the initial empty string and later names are appended after a
                    // comma, so "/" and then "/api" give "/,/api".
                    String[]  locationNames = {""};
                    item.forEach((key, val) -> {
                        // Only string-valued directives such as server_name and listen are copied;
                        // nested blocks are read in the location branch below.
                        if (val instanceof String){
                            serverMap.put(key, val.toString());
                        }
                        if (key.startsWith("location")){
                            String locationName = key.replaceFirst("location", "").trim();
                            locationNames[0] = locationNames[0] == "" ? locationName : locationNames[0]+","+locationName;
                            Map<String, String> locationMap = (Map<String,String>) val;
                            String proxyUpstream = ServerUtil.matchStr(locationMap.get("proxy_pass"), "(?<=http(|s)://)\\S+");
                            if (isNotNull(proxyUpstream)){
                                locationMap.put("upstream", proxyUpstream);
                            }
                            // The key is port plus name, for example "80/api". Two server blocks
                            // with the same port and location name therefore share one entry, and
                            // the later one wins.
                            location.put(port + locationName, locationMap);

                        }
                    });
                    serverMap.put("locationStr",locationNames[0]);
                    serverMap.put("port", port);
                    servers.add(serverMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Platform.runLater(()->fail("Nginx配置文件解析失败"));
                return;
            }
            // Grid row for the next server block.
            int index = 0;
            for (Map<String, String> server : servers) {
                TitledPane titledPane = new TitledPane();
                String port = server.get("port");
                titledPane.setText(server.get("server_name")+":"+port);
                titledPane.setFont(new Font(13));
                titledPane.setGraphic(ImageTools.getImageView("/images/server/global_telecom_16.png"));
                Map<String, Object> locationCol = new LinkedHashMap();
                locationCol.put("匹配URL规则", 200);
                locationCol.put("配置文件", 200);
                locationCol.put("路由地址/负载列表", 200);
                TableView<Map<String, Object>> routerTable = getTableView(locationCol);
                for (String locationName : server.get("locationStr").split(",")) {
                    // Exact-match locations ("= /path") are left out of the routing table, and so
                    // is the empty name of a server block without locations.
                    if (locationName.isEmpty() || locationName.startsWith("=")){
                        continue;
                    }
                    // Uses the same port plus name key that the parsing step stored.
                    Map<String, String> routerMap = location.get(port+locationName);
                    Map<String, Object> row = new HashMap<>();
                    String upstreamName = routerMap.get("upstream");
                    row.put("匹配URL规则",locationName);
                    row.put("配置文件",routerMap.get("include"));
                    // A clickable blue name is shown only when the proxy target is an upstream
                    // that has entries. Otherwise the target text is shown as it is.
                    ArrayList<Map<String, String>> upstreamList = upstream.get(upstreamName);
                    if (null != upstreamList && !upstreamList.isEmpty()){
                        Text upstreamText = new Text(upstreamName);
                        upstreamText.setFill(Color.BLUE);
                        upstreamText.setCursor(Cursor.HAND);
                        row.put("路由地址/负载列表",upstreamText);
                        upstreamText.setOnMouseClicked(e->{
                            // The dialog stage is set only when the dialog opens via runLater.
                            // Until then it is null, and the error message below is skipped while
                            // it is null.
                            Stage[] dialogStage = {null};
                            Map<String, Object> upstreamCol = new LinkedHashMap();
                            upstreamCol.put("IP", 150);
                            upstreamCol.put("端口", 100);
                            upstreamCol.put("权重", 100);
                            upstreamCol.put("操作", 100);
                            TableView<Map<String, Object>> upstreamTable = getTableView(upstreamCol);
                            for (Map<String, String> item : upstreamList) {
                                // Lines where no IP or port was matched are left out of the table.
                                if (isBlank(item.get("ip")) || isBlank(item.get("port"))){
                                    continue;
                                }
                                Map<String, Object> rowUpstream = new HashMap<>();
                                rowUpstream.put("IP", item.get("ip"));
                                rowUpstream.put("端口", item.get("port"));
                                rowUpstream.put("权重", item.get("weight"));
                                // The flag is true when the line is not commented out, meaning the
                                // server is active. The label names the action a click will take:
                                // an active server shows a red "下线", a commented one shows a blue
                                // "上线".
                                boolean[] offline = {item.get("comment").equals("0")};
                                Text statusText = new Text(offline[0]?"下线":"上线");
                                statusText.setFill(offline[0]?Color.RED:Color.BLUE);
                                statusText.setCursor(Cursor.HAND);
                                rowUpstream.put("操作", statusText);
                                statusText.setOnMouseClicked(se->{
                                    try {
                                        String content = confContent[0];
                                        if (offline[0]){
                                            // comment out the server line inside the upstream block
                                            String regex = "("+upstreamName+"\\s{0,100}\\{[^\\}]*?\\n\\s{0,100})(server\\s+"+
                                                    item.get("ip")+"\\s{0,100}:\\s{0,100}"+item.get("port")+"(?!\\d)[\\s\\S]{0,100}?)(?=\\n)";
                                            content = content.replaceAll(regex,"$1#$2");
                                        }else {
                                            // strip the leading '#' from the commented server line
                                            String regex = "("+upstreamName+"\\s{0,100}\\{[^\\}]*?\\n\\s{0,100})(#+\\s*)" +
                                                    "(server\\s+"+item.get("ip")+"\\s{0,100}:\\s{0,100}"+item.get("port")+"(?!\\d)[\\s\\S]{0,100}?)(?=\\n)";
                                            // Group 2 takes the leading '#' characters and spaces,
                                            // and "$1$3" keeps everything except them.
                                            content = content.replaceAll(regex,"$1$3");
                                        }
                                        // The whole file is rewritten before the cached text and
                                        // the UI change. If writing or reloading throws
                                        // RemoteErrorException, the flag, the label and the entry
                                        // stay as they were.
                                        serverUtil.file.echoToFile(confPath, content);
                                        confContent[0] = content;
                                        serverUtil.getShell().execute(reloadCmd);
                                        offline[0] = !offline[0];
                                        statusText.setFill(offline[0]?Color.RED:Color.BLUE);
                                        // The shared entry is updated because upstreamList is
                                        // reused each time the dialog is opened again.
                                        item.put("comment", offline[0]?"0":"1");
                                        statusText.setText(offline[0]?"下线":"上线");
                                        // The message is built from the already flipped flag, so
                                        // taking a server offline leaves the flag false and
                                        // reports "下线成功".
                                        info((!offline[0]?"下线":"上线")+"成功！",dialogStage[0]);
                                    } catch (RemoteErrorException exp){
                                        exp.printStackTrace();
                                        if (null != dialogStage[0]){
                                            error(cut(exp.getMessage(),300),dialogStage[0]);
                                        }
                                    }
                                });
                                upstreamTable.getItems().add(rowUpstream);
                            }
                            upstreamTable.setPrefHeight(300);
                            // The dialog is owned by the config stage.
                            Platform.runLater(()-> dialogStage[0] = dialog("负载列表", upstreamTable, stage));
                        });
                    } else {
                        row.put("路由地址/负载列表",upstreamName);
                    }
                    routerTable.getItems().add(row);
                }
                titledPane.setContent(routerTable);
                grid.add(titledPane, 0, index);
                index++;
            }
        });
        // These layout and stage settings run right away, without waiting for the loading task.
        grid.setVgap(4);
        grid.setPadding(new Insets(5, 10, 20, 20));
        Scene scene = new Scene(grid);
        stage.setHeight(500);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.getIcons().add(new Image("/images/titleicon/cog.png"));
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(false);
        stage.setTitle("Nginx配置");
        stage.setScene(scene);
        stage.show();
    }

    /**
     * Collects the values under key plus, when includeComment is set, the values under _comment
     * then key, each prefixed with "_comment". It returns null only for a null obj; a map that has
     * neither key gives an empty list.
     */
    private static List<String> ObjToList(Object obj, String key, boolean includeComment){
        if (null == obj){
            return null;
        }
        List<String> list = new ArrayList<>();
        Object value = ((Map)obj).get(key);
        if (null != value){
            list.addAll(ObjToList(value));
        }
        if (includeComment){
            Object comments = ((Map)obj).get("_comment");
            if (null == comments){
                return list;
            }
            comments = ((Map)comments).get(key);
            List<String> comment = ObjToList(comments);
            if (null !=comment) {
                comment.forEach(line -> list.add("_comment" + line));
            }
        }
        return list;
    }

    /**
     * A Map becomes a one-element list and a String a fixed-size one-element list. A List is
     * returned as the same object, and any other value, like null, gives null. For example, a
     * single server block map becomes a list of one map.
     */
    private static <E> List<E> ObjToList(Object obj){
        if (null == obj){
            return null;
        }
        List<E> list;
        if ( obj instanceof Map){
            list = new ArrayList<>();
            list.add((E) obj);
        } else if (obj instanceof List){
            list = (List)obj;
        } else if (obj instanceof String){
            list = Arrays.asList((E) obj);
        } else {
            list = null;
        }
        return list;
    }
}
