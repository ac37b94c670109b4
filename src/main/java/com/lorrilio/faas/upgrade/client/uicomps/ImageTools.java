/*
 * Collects classpath paths for the client's icons and builds JavaFX images from them. Each
 * constant joins one of four folder prefixes with a file name, so MAIN_DISK becomes
 * /images/main/disk.png. Callers pass such a constant to getImage or getImageView, which load it
 * anew on every call with no caching.
 */
package com.lorrilio.faas.upgrade.client.uicomps;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * 图片资源管理类
 */
public class ImageTools {

    /**
     * Prefix for the main folder; the leading slash roots every path built from it at the
     * classpath. Since each prefix and path is a static final String made only of constants, other
     * classes inline the value when compiled and must be recompiled if a folder or file name here
     * changes.
     */
    private static final String MAIN = "/images/main/";
    /**
     * 主界面的磁盘图标
     */
    public static final String MAIN_DISK = MAIN + "disk.png";
    /**
     * 主界面的多个磁盘图标
     */
    public static final String MAIN_DISK_MULTIPLE = MAIN + "disk_multiple.png";
    /**
     * 主界面的引导图
     */
    public static final String MAIN_GUIDE = MAIN + "guide.png";
    /**
     * 主界面的logo
     */
    public static final String MAIN_LOGO = MAIN + "logo.png";                  // logo
    /**
     * 主界面的用户头像(默认)
     */
    public static final String USER_HEAD = MAIN + "userhead.png";

    /**
     * Resolves to /images/main/terminal.png. USER_HEAD points to userhead.png while MAIN_USERHEAD
     * just below points to userhead.jpg; these are two files that differ only in extension.
     */
    public static final String MAIN_TERMINAL = MAIN + "terminal.png"; // 终端图标
    /**
     * 主界面的用户头像(查询时)
     */
    public static final String MAIN_USERHEAD = MAIN + "userhead.jpg";
    /**
     * 修改密码的图片
     */
    public static final String MAIN_CHANGE_PASSWORD = MAIN + "change_password.png";
    /**
     * 帮助的图片
     */
    public static final String MAIN_HELP = MAIN + "help.png";
    /**
     * 联系邮箱的图片
     */
    public static final String MAIN_CONTACT_EMAIL = MAIN + "contact_email.png";


    /**
     * Prefix for the project folder; only PROJECT_PAGE uses it, giving /images/project/page.png.
     */
    private static final String PROJECT = "/images/project/";

    /**
     * 页面的图片
     */
    public static final String PROJECT_PAGE = PROJECT + "page.png";

    /**
     * Prefix for the titleicon folder. Several file names here also appear under the server
     * folder, among them cog.png, computer.png, firewall.png, installer_box.png, monitor.png,
     * server_add.png and server_delete.png. The differing prefix makes them separate resources, so
     * TITLEICON_COG and SERVER_COG read different files.
     */
    private static final String TITLEICON = "/images/titleicon/";
    // 操作日志图标
    public static final String TITLEICON_ACTION_LOG = TITLEICON + "action_log.png";
    // 管理员
    public static final String TITLEICON_ADMINISTRATOR = TITLEICON + "administrator.png";
    // 组织结构图标
    public static final String TITLEICON_CHART_ORG = TITLEICON + "chart_org.png";
    // 配置图标
    public static final String TITLEICON_COG = TITLEICON + "cog.png";
    // 配置编辑图标
    public static final String TITLEICON_COG_EDIT = TITLEICON + "cog_edit.png";
    //  计算机图标
    public static final String TITLEICON_COMPUTER = TITLEICON + "computer.png";
    //  计算机启动图标
    public static final String TITLEICON_COMPUTER_GO = TITLEICON + "computer_go.png";
    //  数据库图标
    public static final String TITLEICON_DATABASE = TITLEICON + "database.png";
    //  防火墙图标
    public static final String TITLEICON_FIREWALL = TITLEICON + "firewall.png";
    //  文件夹图标
    public static final String TITLEICON_FOLDERS = TITLEICON + "folders.png";
    //  安装包图标
    public static final String TITLEICON_INSTALLER_BOX = TITLEICON + "installer_box.png";
    //  监控图标
    public static final String TITLEICON_MONITOR = TITLEICON + "monitor.png";
    //  服务操作
    public static final String TITLEICON_SERVER = TITLEICON + "server.png";
    //  服务添加
    public static final String TITLEICON_SERVER_ADD = TITLEICON + "server_add.png";
    //  服务删除
    public static final String TITLEICON_SERVER_DELETE = TITLEICON + "server_delete.png";
    //  服务错误
    public static final String TITLEICON_SERVER_ERROR = TITLEICON + "server_error.png";
    //  服务启动
    public static final String TITLEICON_SERVER_GO = TITLEICON + "server_go.png";
    //  工具图标
    public static final String TITLEICON_SETTING_TOOLS = TITLEICON + "setting_tools.png";
    //  横线图标
    public static final String TITLEICON_TEXT_HORIZONTALRULE = TITLEICON + "text_horizontalrule.png";
    //  工具箱图标
    public static final String TITLEICON_TOOLBOX = TITLEICON + "toolbox.png";
    //  通用二进制图标
    public static final String TITLEICON_UNIVERSAL_BINARY = TITLEICON + "universal_binary.png";
    //  橙色扳手图标
    public static final String TITLEICON_WRENCH_ORANGE = TITLEICON + "wrench_orange.png";


    /**
     * Prefix for the server folder, the largest group. Some entries come as a plain file and a _16
     * file, such as the Nacos, Nginx and Redis icons, global_telecom and server_lightning. The
     * suffix is only part of the file name and nothing here resizes an image, so the shown size
     * comes from the file unless the caller sizes the ImageView.
     */
    private static final String SERVER = "/images/server/";
    //  黑色圆点图标
    public static final String SERVER_BULLET_BLACK = SERVER + "bullet_black.png";
    //  绿色圆点图标
    public static final String SERVER_BULLET_GREEN = SERVER + "bullet_green.png";
    //  红色圆点图标
    public static final String SERVER_BULLET_RED = SERVER + "bullet_red.png";
    //  白色圆点图标
    public static final String SERVER_BULLET_WHITE = SERVER + "bullet_white.png";
    //  齿轮图标
    public static final String SERVER_COG = SERVER + "cog.png";
    // 计算机
    public static final String SERVER_COMPUTER = SERVER + "computer.png";
    //  数据库添加图标
    public static final String SERVER_DATABASE_ADD = SERVER + "database_add.png";
    //  数据库删除图标
    public static final String SERVER_DATABASE_DELETE = SERVER + "database_delete.png";
    //  编辑操作图标
    public static final String SERVER_DATABASE_EDIT = SERVER + "database_edit.png";
    //  空文档图标16*16
    public static final String SERVER_DOCUMENT_EMPTY_16 = SERVER + "document_empty_16.png";
    //  文档信息图标16*16
    public static final String SERVER_DOCUMENT_INFO_16 = SERVER + "document_info_16.png";
    //  文件管理图标
    public static final String SERVER_FILE_MANAGER = SERVER + "file_manager.png";
    // 组件图标（防火墙）
    public static final String SERVER_FIREWALL = SERVER + "firewall.png";
    //  文件夹图标
    public static final String SERVER_FOLDER = SERVER + "folder.png";
    //  文件夹图标16*16
    public static final String SERVER_FOLDER_16 = SERVER + "folder_16.png";
    //  添加文件夹图标
    public static final String SERVER_FOLDER_ADD = SERVER + "folder_add.png";
    //  删除文件夹图标
    public static final String SERVER_FOLDER_DELETE = SERVER + "folder_delete.png";
    //  浏览文件夹图标
    public static final String SERVER_FOLDER_EXPLORE = SERVER + "folder_explore.png";
    //  文件夹灯泡图标
    public static final String SERVER_FOLDER_LIGHTBULB = SERVER + "folder_lightbulb.png";
    //  用户文件夹图标
    public static final String SERVER_FOLDER_USER = SERVER + "folder_user.png";
    //  多文件夹图标
    public static final String SERVER_FOLDERS = SERVER + "folders.png";
    //  全球图标
    public static final String SERVER_GLOBAL_TELECOM = SERVER + "global_telecom.png";
    //  全球图标16*16
    public static final String SERVER_GLOBAL_TELECOM_16 = SERVER + "global_telecom_16.png";
    //  安装包图标
    public static final String SERVER_INSTALLER_BOX = SERVER + "installer_box.png";
    // jdk图标
    public static final String SERVER_JDK_ICON = SERVER + "jdk_icon.png";
    //  监控图标
    public static final String SERVER_MONITOR = SERVER + "monitor.png";
    // Mysql图标
    public static final String SERVER_MYSQL_ICON = SERVER + "mysql_icon.png";
    // Nacos图标
    public static final String SERVER_NACOS_ICON = SERVER + "nacos_icon.png";
    // Nacos图标16*16
    public static final String SERVER_NACOS_ICON_16 = SERVER + "nacos_icon_16.png";
    // 网络
    public static final String SERVER_NETWORK_ADAPTER = SERVER + "network_adapter.png";
    // 网络logo图标
    public static final String SERVER_NETWORK_SHARE_16 = SERVER + "network-share_16.png";
    // 网络logo
    public static final String SERVER_NETWORK_WORKGROUP = SERVER + "network-workgroup.png";
    // Nginx图标
    public static final String SERVER_NGINX_ICON = SERVER + "nginx_icon.png";
    // Nginx图标16*16
    public static final String SERVER_NGINX_ICON_16 = SERVER + "nginx_icon_16.png";
    // 数字步进图标
    public static final String SERVER_NUMERIC_STEPPER = SERVER + "numeric_stepper.png";
    // 刷新
    public static final String SERVER_PAGE_REFRESH = SERVER + "page_refresh.png";
    // Redis图标
    public static final String SERVER_REDIS_ICON = SERVER + "redis_icon.png";
    // Redis图标16*16
    public static final String SERVER_REDIS_ICON_16 = SERVER + "redis_icon_16.png";
    // 向上加载箭头图标
    public static final String SERVER_RESULTSET_PREVIOUS = SERVER + "resultset_previous.png";
    // 脚本图标
    public static final String SERVER_SCRIPTS = SERVER + "scripts.png";
    //  服务器添加图标
    public static final String SERVER_ADD = SERVER + "server_add.png";
    //  连接
    public static final String SERVER_CONNECT = SERVER + "server_connect.png";
    //  服务器数据库图标
    public static final String SERVER_DATABASE = SERVER + "server_database.png";
    //  服务器删除图标
    public static final String SERVER_DELETE = SERVER + "server_delete.png";
    //  服务器编辑图标
    public static final String SERVER_EDIT = SERVER + "server_edit.png";
    //  服务器信息图标
    public static final String SERVER_INFORMATION = SERVER + "server_information.png";
    //  服务器密钥图标
    public static final String SERVER_KEY = SERVER + "server_key.png";
    // 服务器
    public static final String SERVER_LIGHTNING = SERVER + "server_lightning.png";
    /**
     * Resolves to /images/server/server_lightning_16.png, the _16 file next to SERVER_LIGHTNING;
     * picking one or the other only changes which file is read.
     */
    public static final String SERVER_LIGHTNING_16 = SERVER + "server_lightning_16.png";

    /**
     * Resolves to /images/server/server_start.png; SERVER_STOP below is a separate file in the
     * same folder, server_stop.png.
     */
    public static final String SERVER_START = SERVER + "server_start.png";

    public static final String SERVER_STOP = SERVER + "server_stop.png";
    // 服务器图标
    public static final String SERVER_IMG = SERVER + "serverImg.png";
    // 设置工具图标16*16
    public static final String SERVER_SETTING_TOOLS_16 = SERVER + "setting_tools_16.png";
    // 横线图标
    public static final String SERVER_TEXT_HORIZONTALRULE = SERVER + "text_horizontalrule.png";
    //  时间图标
    public static final String SERVER_TIME = SERVER + "time.png";
    // 工具箱图标16*16
    public static final String SERVER_TOOLBOX_16 = SERVER + "toolbox_16.png";

    /**
     * Resolves to /images/server/set_security_question.png; the SERVER_ prefix on each name in
     * this group marks only the folder, not what the picture shows.
     */
    public static final String SERVER_SET_SECURITY_QUESTION = SERVER + "set_security_question.png";

    /**
     * Resolves to /images/server/document_font_wizard.png, the last path in the server folder
     * group.
     */
    public static final String SERVER_DOCUMENT_FONT_WIZARD = SERVER + "document_font_wizard.png";



    /**
     * Builds a new Image on every call. A string with no URL scheme, like these constants, is
     * looked up as a classpath resource, and it loads synchronously because no background-loading
     * flag is passed. Nothing is cached, so asking for the same icon repeatedly decodes the file
     * each time.
     */
    public static Image getImage(String src) {
        return new Image(src);
    }

    /**
     * Wraps a freshly built Image in a new ImageView. A new view per call matters because a JavaFX
     * node can have only one parent in the scene graph. One returned view therefore cannot be
     * shown in two places at once.
     */
    public static ImageView getImageView(String src) {
        return new ImageView(getImage(src));
    }
}
