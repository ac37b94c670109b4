/*
 * Holds the client's process-wide state in one lazily created instance: the local settings, the
 * open project and its data, the project password, the logged-in user and the main stage. Path
 * maps each resource to a local path under the user's .gusen folder and to a path on the file
 * service. The load methods first download a remote config to its local path and then parse it. A
 * project file is the RunDatas JSON encrypted through SignTools with a key cut from the password.
 * loadProject decrypts it and keeps the password, and the save methods reuse that password to
 * re-encrypt the data and then rewrite config.json.
 */
package com.lorrilio.faas.upgrade.client.common;

import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerType;
import com.lorrilio.faas.upgrade.client.common.config.Config;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.mysql.MysqlConfig;
import com.lorrilio.faas.upgrade.client.common.config.rpm.RpmConfig;
import com.lorrilio.faas.upgrade.client.common.data.RunDatas;
import com.lorrilio.faas.upgrade.client.common.data.bean.project.Project;
import com.lorrilio.faas.upgrade.client.modules.users.AuthInfo;
import com.lorrilio.faas.upgrade.client.modules.users.User;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.utils.JsonTools;
import com.lorrilio.faas.upgrade.client.utils.http.HttpUtil;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.tools.Format;
import com.lorrilio.framework.boot.utils.utils.tools.SignTools;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import javafx.application.HostServices;
import javafx.collections.ObservableList;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RunDataTools {
    private static Logger log = LoggerFactory.getLogger(RunDataTools.class);
    /**
     * Created by getInstance; every caller shares this one object.
     */
    private static RunDataTools instance;
    private Stage primaryStage;
    private HostServices hostServices;
    /**
     * Data of the open project. It starts empty, is replaced by loadProject and newProjectData,
     * and is what saveCurrentProjectN encrypts.
     */
    private RunDatas datas = new RunDatas();
    /**
     * Password of the open project. Null or blank means the next interactive save prompts for one,
     * and autoSave refuses to run.
     */
    private String datapass;
    private String filePath;
    private User user;
    private AuthInfo auth;

    /**
     * Local settings read from config.json during construction and written back by saveConfig.
     */
    private Config config;

    private Project currentProject;

    /**
     * Synchronized so two threads cannot both see null and each build an instance that rereads
     * config.json.
     */
    public static synchronized RunDataTools getInstance() {
        if (null == instance) {
            instance = new RunDataTools();
        }
        return instance;
    }

    /**
     * Private so instances only come from getInstance. The config is therefore loaded before the
     * first caller receives the object.
     */
    private RunDataTools() {
        loadConfig();
    }

    /**
     * Each constant pairs a local path under the .gusen folder with a path on the file service.
     * Folder entries end in a slash so that file names can simply be appended.
     */
    public enum Path {
        CONFIG("config.json", null),
        RPM("rpm/", "rpm/"),
        RPMCONFIG("rpm/rpmConfig.json", "rpm/rpmConfig.json"),
        MYSQL("mysql/", "mysql/"),
        MYSQLCONFIG("mysql/mysqlConfig.json", "mysql/mysqlConfig.json"),
        LIBCONFIG("libConfig.json", "libConfig.json"),
        JDK("jdk/", "jdk/"),
        NACOS("nacos/", "nacos/"),
        REDIS("redis/", "redis/"),
        TCL("tcl/", "tcl/"),
        NGINX("nginx/", "nginx/"),
        NTP("ntp/", "ntp/"),
        FILESERVICE("fileservice/", "fileservice/"),
        CNFONTS("cnFonts/", "cnFonts/"),
        ;

        private final String local;
        private final String fileServerPath;

        /**
         * For example, RPM with home /home/a gives local /home/a/.gusen/rpm/ and server path
         * /gusentools/rpm/. CONFIG has no server path and is kept only locally. The home folder is
         * read once, when the enum is first loaded.
         */
        Path(String local, String fileServerPath) {
            this.local = RunDataTools.getGusenPath() + (null == local ? "" : ("/" + local));
            this.fileServerPath = null == fileServerPath ? null : ("/gusentools/" + fileServerPath);
        }

        public String getPath() {
            return local;
        }

        public String get(String fileName) {
            return local + fileName;
        }

        public String getServerPath() {
            return fileServerPath;
        }

        /**
         * Base URL followed by this entry's server path. Returns null and logs when the URL is
         * blank.
         */
        public String getServer(String url) {
            if (StringUtil.isBlank(url)) {
                log.error("获取配置文件下载地址失败，url不能为空");
                return null;
            }
            return url + fileServerPath;
        }

        /**
         * For example, base u with RPM and x.rpm gives u/gusentools/rpm/x.rpm. Returns null when
         * either argument is blank.
         */
        public String getServer(String url, String fileName) {
            if (StringUtil.isBlankOne(url, fileName)) {
                log.error("获取安装文件下载地址失败，url或fileName不能为空");
                return null;
            }
            return url + fileServerPath + fileName;
        }
    }

    /**
     * Root for every Path local path, for example /home/a/.gusen.
     */
    public static String getGusenPath() {
        String userHome = System.getProperty("user.home");
        String gusenPath = String.format("%s/.gusen", userHome);
        return gusenPath;
    }

    /**
     * Falls back to the user's home when no last save folder has been recorded in config.
     */
    public String getSavePath() {
        String lastSavePath = getConfig().getLastSavePath();
        return StringUtil.isBlank(lastSavePath) ? System.getProperty("user.home") : lastSavePath;
    }

    /**
     * 下载文件到本地
     */
    public boolean downloadFile(String fileName, Path path){
        // Downloads one file from the file service into the matching local folder. Returns false
        // without downloading when either argument is blank.
        if (StringUtil.isBlankOne(fileName, path)) {
            return false;
        }
        String fileUrl = AppProperty.getFileUrl();
        // Only one leading slash or backslash is removed, so that the name joins cleanly after the
        // entry's trailing slash. For example, /x.rpm becomes x.rpm.
        if (fileName.startsWith("/") || fileName.startsWith("\\")){
            fileName = fileName.substring(1,fileName.length());
        }
        // 远程文件地址
        String serverPath = path.getServer(fileUrl, fileName);
        // 本地文件路径
        String localPath = path.get(fileName);
        // A blank result from HttpUtil.downloadFile counts as success; any other text makes this
        // return false.
        String result = HttpUtil.downloadFile(serverPath, localPath,null);
        return StringUtil.isBlank(result);
    }

    public File readConfig(Path path) {
        // 远程文件地址
        String fileUrl = AppProperty.getFileUrl();
        // 下载配置文件
        HttpUtil.downloadFile(fileUrl + path.getServerPath() , path.getPath(),null);
        File file = new File(path.getPath());
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * 文件是否存在
     */
    public boolean isFileExist(Path path, String fileName) {
        File file = new File(path.get(fileName));
        return file.exists();
    }

    /**
     * 获取服务器上文件根目录
     */
    public String getServerGusenPath() {
        return "/home/gusen/";
    }

    /**
     * 获取安装服务器上文件临时目录
     */
    public String getServerTempPath(String prefix) {
        // A blank prefix becomes TEMP. The result looks like /home/gusen/temp/TEMP_ followed by a
        // yyyyMMddHHmmss timestamp, so two calls in the same second with the same prefix give the
        // same path.
        if (StringUtil.isBlank(prefix)) {
            prefix = "TEMP";
        }
        prefix = prefix + "_" + Format.datetime("yyyyMMddHHmmss");
        return getServerGusenPath() + "temp/" + prefix;
    }

    /**
     * 获取服务器
     */
    public FxServer getServer(String id) {
        // Returns null for a null id, missing data, an empty server list or no match.
        if (StringUtil.isNull(id)) {
            return null;
        }
        if (null == datas) {
            return null;
        }
        ObservableList<FxServer> servers = datas.getServers();
        if (null == servers || servers.isEmpty()) {
            return null;
        }
        // Linear scan; the first server whose id matches wins.
        for (FxServer server : servers) {
            if (StringUtil.equals(server.getServerId(), id)) {
                return server;
            }
        }
        return null;
    }

    public List<FxServer> getServers() {
        if (null == datas) {
            return null;
        }
        ObservableList<FxServer> servers = datas.getServers();
        if (null == servers || servers.isEmpty()) {
            return null;
        }
        // Copies into a plain list so callers cannot change the observable list through it. Note
        // that no servers yields null, not an empty list.
        List<FxServer> list = Lists.newArrayList();
        for (FxServer server : servers) {
            list.add(server);
        }
        return list;
    }

    /**
     * 加载依赖库配置文件
     */
    public LibConfig loadLibConfig() {
        // Downloads the latest copy first, then parses it. Returns null when no local file exists
        // or reading fails.
        File file = readConfig(Path.LIBCONFIG);
        if (null == file) {
            return null;
        }
        try {
            String content = FileUtil.readFileToString(file);
            LibConfig libConfig = (LibConfig) StringUtil.fromJson(content, LibConfig.class);
            return libConfig;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载本地配置文件
     */
    private void loadConfig() {
        // A fresh Config is assigned first, so a missing file, blank content or a failed parse
        // leaves defaults in place instead of null. Errors are shown in a dialog rather than
        // thrown.
        config = new Config();
        File file = new File(Path.CONFIG.getPath());
        if (!file.exists()) {
            return;
        }
        try {
            String content = FileUtil.readFileToString(file, "utf-8");
            if (StringUtil.isBlank(content)) {
                return;
            }
            config = JsonTools.fromJson(content, Config.class);
        } catch (Exception e) {
            JavaFxTools.fail("加载配置文件失败：" + e.getMessage());
        }
    }

    /**
     * Returns true only after the file has been read, decrypted and parsed. Every failure shows a
     * dialog to the owner window and returns false; a cancelled password prompt returns false
     * silently.
     */
    public boolean loadProject(String path, Window owner) {
        if (StringUtil.isBlank(path)) {
            JavaFxTools.fail("项目文件不存在，请核实", owner);
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            JavaFxTools.fail("项目文件不存在，请核实", owner);
            return false;
        }
        try {
            byte[] bytes = FileUtil.readFileToByteArray(file);
            if (bytes.length <= 0) {
                JavaFxTools.fail("项目文件格式不正确，请核实", owner);
                return false;
            }
            // Asked only after the file is known to exist and to be non-empty.
            String password = JavaFxTools.passwordDialog("请输入项目文件密码", owner, false);
            if (StringUtil.isBlank(password)) {
                return false;
            }
            try {
                // The key is the first eight characters of the password's getMd5 string, the same
                // derivation saveCurrentProjectN uses. A file therefore opens only with the
                // password it was saved under.
                String key = StringUtil.getMd5(password).substring(0, 8);
                byte[] decrypted = SignTools.DESDecrypt(bytes, key);
                String json = new String(decrypted, StandardCharsets.UTF_8);
                datas = JsonTools.fromJson(json, RunDatas.class);
            } catch (Exception e) {
                BaseException.throwException("密码错误");
            }
            // Covers a parse that yields null, which the inner catch would not see.
            if (null == datas) {
                BaseException.throwException("密码错误");
            }
            // Stored only on success, so later saves re-encrypt with the same password without
            // prompting.
            datapass = password;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            JavaFxTools.fail("项目文件格式错误：" + e.getMessage(), owner);
        } catch (Exception e) {
            e.printStackTrace();
            JavaFxTools.fail("解密失败：" + e.getMessage(), owner);
        }
        return false;
    }

    public void saveConfig() {
        String path = Path.CONFIG.getPath();
        try {
            File file = new File(path);
            // Creates the .gusen folder on first save. Write errors are shown in a dialog, not
            // thrown.
            file.getParentFile().mkdirs();
            String json = JsonTools.toJson(config);
            FileUtil.saveFile(path, json.getBytes(StandardCharsets.UTF_8));

        } catch (IOException e) {
            JavaFxTools.fail("保存配置文件失败：" + e.getMessage());
        }
    }

    public boolean saveCurrentProject() throws IOException {
        if (null == currentProject) {
            JavaFxTools.fail("项目还未加载，不需要保存");
            return false;
        }
        String path = currentProject.getPath();
        // Asks for confirmation only when the project already has a file path. A first save goes
        // straight to the file chooser in saveCurrentProjectN.
        if (StringUtil.isNotBlank(path) && !JavaFxTools.confirm("是否保存当前项目[" + currentProject.getProjectName() + "] ？")) {
            return false;
        }
        return saveCurrentProjectN();
    }

    /**
     * Saves without confirmation, prompting only for what is missing: the password when none is
     * held, and the target path when the project has none. Returns false if either prompt is left
     * empty.
     */
    public boolean saveCurrentProjectN() throws IOException {
        if (null == currentProject) {
            JavaFxTools.fail("项目还未加载，不需要保存");
            return false;
        }
        if (StringUtil.isBlank(datapass)) {
            String inputPass = JavaFxTools.passwordDialog("请输入项目文件密码", null, true);
            if (StringUtil.isBlank(inputPass)) {
                JavaFxTools.fail("保存失败：密码不能为空");
                return false;
            }
            datapass = inputPass;
        }
        String path = currentProject.getPath();
        if (StringUtil.isBlank(path)) {
            String title = "保存当前项目[" + currentProject.getProjectName() + "]";
            Map<String, String> filters = Maps.newHashMap();
            filters.put("谷神工程文件", "*.gsp");
            File chosen = JavaFxTools.fileSaveChooser(title,
                    currentProject.getProjectName() + ".gsp", getSavePath(), primaryStage, filters);
            if (null == chosen || StringUtil.isBlank(chosen.getPath())) {
                JavaFxTools.fail("请选择保存路径");
                return false;
            }
            path = chosen.getPath();
            currentProject.setPath(path);
            // A newly chosen path puts the project at the front of the config's project list;
            // saveConfig below persists that list.
            config.getProject().add(0, currentProject);
        }
        File file = new File(path);
        // The current id and name are copied into the data so the file carries them even if the
        // project was renamed.
        datas.setProjectId(currentProject.getProjectId());
        datas.setProjectName(currentProject.getProjectName());

        String json = JsonTools.toJson(datas);
        String key = StringUtil.getMd5(datapass).substring(0, 8);
        byte[] bytes = SignTools.DESEncrypt(json.getBytes(StandardCharsets.UTF_8), key);
        // Writes to a .tmp file first and then moves it over the target. The existing project file
        // is replaced only after the encrypted bytes are fully written.
        File tmp = new File(path + ".tmp");
        FileUtil.saveFile(tmp.getPath(), bytes);
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        saveConfig();
        JavaFxTools.info("保存项目配置文件成功");
        return true;
    }

    /**
     * Runs only when a project, a password and a path are all present, so it never opens the
     * password prompt or the file chooser. The success dialog is still shown. IOException is
     * turned into false.
     */
    public boolean autoSave() {
        if (null == currentProject) {
            return false;
        }
        if (StringUtil.isBlank(datapass)) {
            return false;
        }
        String path = currentProject.getPath();
        if (StringUtil.isNull(path)) {
            return false;
        }
        try {
            return saveCurrentProjectN();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 加载rpm配置文件
     */
    public RpmConfig loadRpmConfig() {
        File file = readConfig(Path.RPMCONFIG);
        if (null == file) {
            return null;
        }
        try {
            String content = FileUtil.readFileToString(file);
            RpmConfig rpmConfig = (RpmConfig) StringUtil.fromJson(content, RpmConfig.class);
            return rpmConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载mysql配置文件
     */
    public MysqlConfig loadMysqlConfig() {
        File file = readConfig(Path.MYSQLCONFIG);
        if (null == file) {
            return null;
        }
        try {
            String content = FileUtil.readFileToString(file);
            MysqlConfig mysqlConfig = (MysqlConfig) StringUtil.fromJson(content, MysqlConfig.class);
            return mysqlConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 文件大小格式化
     */
    public static String byteFormate(long bytes) {
        // Integer division truncates. For example, 1536 gives 1 KB and 5000000 gives 4 MB. The GB
        // limit 1048576*1024 equals 2^30 and still fits in an int.
        String result = null;
        //判断大小，格式化
        if (bytes < 1024) {
            result = bytes + " Bytes";
        } else if (bytes < (1048576)) {
            result = (bytes / 1024) + " KB";
        } else if (bytes < (1048576 * 1024)) {
            result = (bytes / 1048576) + " MB";
        } else {
            result = (bytes / (1048576 * 1024)) + " GB";
        }
        return result;
    }

    public RunDatas getData() {
        return datas;
    }

    public String loadLastLoginUserId() {
        return config.getLastLoginUserId();
    }

    public void setLastLoginUserId(String userId) {
        // Persists immediately, unlike setUserMode, which only changes memory until the next
        // saveConfig.
        config.setLastLoginUserId(userId);
        saveConfig();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public AuthInfo getAuth() {
        return auth;
    }

    public void setAuth(AuthInfo auth) {
        this.auth = auth;
    }

    /**
     * Clears the password, so the first save of the new project will prompt for one. Starts fresh
     * data with two default server types, each given a new GUID.
     */
    public void newProjectData(Project project) {
        datapass = null;
        filePath = null;
        datas = new RunDatas();
        datas.setProjectId(project.getProjectId());
        datas.setProjectName(project.getProjectName());
        datas.getServerTypes().add(new ServerType(StringUtil.GUID(), "应用服务器"));
        datas.getServerTypes().add(new ServerType(StringUtil.GUID(), "数据服务器"));
        setCurProject(project);
    }

    public int getUseMode() {
        return config.getUseMode();
    }

    public void setUserMode(int mode) {
        config.setUseMode(mode);
    }

    public void setCurProject(Project project) {
        currentProject = project;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Project getCurrentProject() {
        return currentProject;
    }

    public Stage getPrimaryStage() {
        return primaryStage;
    }

    public void setPrimaryStage(Stage primaryStage) {
        this.primaryStage = primaryStage;
    }

    public void setDatapass(String datapass) {
        this.datapass = datapass;
    }

    public String getDatapass() {
        return datapass;
    }

    public HostServices getHostServices() {
        return hostServices;
    }

    public void setHostServices(HostServices hostServices) {
        this.hostServices = hostServices;
    }
}
