/*
 * Row model for a JavaFX table listing one service (Redis, Nginx, Nacos, MySQL or Gusen) on one
 * FxServer. The constructor shows a "connecting" status and picks the service's control name and
 * icon. serverConnect then opens a ServerUtil session, lets statusIcon query installed and running
 * state, fills the port from library config or remote config files, and closes the shell
 * afterwards. setIsRuning keeps the status icon in step with the running flag. Static helpers
 * supply a cell factory that renders ServerTableIcon values and a modal window listing config
 * entries.
 */
package com.lorrilio.faas.upgrade.client.apps.service.bean;

import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.NacosConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.RedisConfig;

import java.util.Map;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Callback;

public class ServerTable {
    private ServerTableIcon serverName;
    
    private String serverIp;
    
    private String port;
    
    private ServerTableIcon status ;
    
    private FxServer server;
    
    private ServerType serverType;
    
    /**
     * Service name passed to service.isStarted; only Redis, Nginx and Nacos set it, so it stays
     * null for MySQL and Gusen.
     */
    private String ctlType;
    
    /**
     * Stays null until statusIcon sets it.
     */
    private Boolean isRuning; 
    
    /**
     * Becomes true once a ServerUtil session could be created for the server, whatever the service
     * state.
     */
    private boolean serverIsRuning;
    
    public static enum ServerType{
        REDIS,NGINX,NACOS,MYSQL,GUSEN
    }


    /**
     * 
     * @param server 服务器
     * @param serverType 服务类型
     */
    public ServerTable(FxServer server,ServerType serverType) {
        // server must be non-null since its IP is read; the port starts blank and the status
        // starts as a white "connecting" bullet.
        super();
        this.setServer(server);
        this.setServerType(serverType);
        this.setServerIsRuning(false);
        this.setServerIp(server.getIp());
        this.setPort("");
        this.setStatus(new ServerTableIcon("正在连接...","/images/server/bullet_white.png"));

        if (ServerType.REDIS.equals(serverType))
        {
            this.ctlType = "redis";
            this.setServerName(new ServerTableIcon(server.getName(),"/images/server/redis_icon.png"));
        }
        else if(ServerType.NGINX.equals(serverType))
        {
            this.ctlType = "nginx";
            this.setServerName(new ServerTableIcon(server.getName(),"/images/server/nginx_icon.png"));
        }else if (ServerType.NACOS.equals(serverType))
        {
            this.ctlType = "nacos";
            this.setServerName(new ServerTableIcon(server.getName(),"/images/server/nacos_icon.png"));
        }else if(ServerType.MYSQL.equals(serverType))
        {
            // MySQL gets an icon but no ctlType, because statusIcon checks it through
            // serverBase.mysql instead.
            this.setServerName(new ServerTableIcon(server.getName(),"/images/server/mysql_icon.png"));
        }else if (ServerType.GUSEN.equals(serverType))
        {
            
        }
    }
    
    /**
     * Results land only in this row's fields (status, port, serverIsRuning, isRuning); nothing is
     * returned.
     */
    public void serverConnect() {
        LibConfig libConfig = RunDataTools.getInstance().loadLibConfig();
        ServerUtil serverBase = null;
        try {
            // A failed ServerUtil construction is printed and leaves serverBase null, which the
            // branch below reports as a black "connection failed" status.
            serverBase = new ServerUtil(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try
        {
            // Checked after the session exists, so an interrupted thread skips all queries while
            // the finally block still closes the shell.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            if(null == serverBase) {
                this.setPort("");
                this.setStatus(new ServerTableIcon("连接失败","/images/server/bullet_black.png"));
            }else {
                this.setServerIsRuning(true);
                Boolean s = statusIcon(serverBase);
                // Arch and OS come from the server held by the session, cast back to FxServer, and
                // select the matching library config.
                ServerArchAndOs archAndOs = ((FxServer)serverBase.getServer()).getServerArchAndOs();
                // statusIcon returns null for "not installed", so no port is looked up.
                if(null == s) {
                    this.setPort("");
                } else if (ServerType.REDIS.equals(serverType)) {
                    RedisConfig redisConfig = ConfigUtils.getConfig(libConfig.getRedis(), archAndOs);
                    if(null != redisConfig) {
                        // Reads the port key from the Redis config file named by the chosen config
                        // under /usr/local/redis/; if no config matches the arch and OS, the port
                        // stays blank.
                        Map<String, String> configMap = serverBase.config.getConfigFile("/usr/local/redis/" + redisConfig.getConfigFile());
                        this.setPort(configMap.get("port"));
                    }
                }else if(ServerType.NGINX.equals(serverType)) {
                    // Nginx ports are fixed text, not read from the host.
                    this.setPort("80,443");
                }else if (ServerType.NACOS.equals(serverType)) 
                {
                    NacosConfig nacosConfig = ConfigUtils.getConfig(libConfig.getNacos(), archAndOs);
                    if(null != nacosConfig) {
                        this.setPort(nacosConfig.getPort());
                    }
                }else if(ServerType.MYSQL.equals(serverType)) {
                    // MySQL's port comes from /etc/my.cnf on the host.
                    this.setPort((String) serverBase.config.readConfigFile("/etc/my.cnf").get("port"));
                }else if (ServerType.GUSEN.equals(serverType)) {
                    
                }
            }
        }finally {
            // Runs on every path once a session exists, including the early return on
            // interruption.
            if(serverBase != null) {
                serverBase.getShell().close();;
            }
        }
    }
    
    /**
     * Returns null when the service is not installed, otherwise whether it runs, and sets the
     * status icon to match. A null run state on an installed MySQL is shown as a red "needs
     * reinstall" and returned as false. Gusen is never queried, so it always ends as "not
     * installed".
     */
    public Boolean statusIcon(ServerUtil serverBase) {
        
        Boolean started = null;
        //先判断已安装的是否在运行
        if(serverType.equals(ServerType.MYSQL)) {
            started = serverBase.mysql.isMysqlStarted();
            if(null == started && serverBase.mysql.isInstallMysql()) {
                //表示已经安装但是没有启动
                this.setStatus(new ServerTableIcon("需重新安装","/images/server/bullet_red.png"));
                this.isRuning = false;
                return false;
            }
        }else if (serverType.equals(ServerType.GUSEN)) {
            
        }else {
            started = serverBase.service.isStarted(ctlType);
        }

       // A null result means not installed; a non-null one goes to setIsRuning, which picks the
       // green or red icon.
       if(null == started)
       {
           this.setStatus(new ServerTableIcon("未安装","/images/server/bullet_white.png"));
       }else {
           this.setIsRuning(started);
       }
       
       return started ;
    }
    /**
     * 自定义渲染图标单元格
     */
    public static Callback<TableColumn<ServerTable, ServerTableIcon>, TableCell<ServerTable, ServerTableIcon>> getIconCell() {
        // Each cell shows the icon's name as text and its image as graphic.
        Callback<TableColumn<ServerTable, ServerTableIcon>, TableCell<ServerTable, ServerTableIcon>> cellFactory = 
                new Callback<TableColumn<ServerTable, ServerTableIcon>, TableCell<ServerTable, ServerTableIcon>>() {
            @Override
            public TableCell<ServerTable, ServerTableIcon> call(final TableColumn<ServerTable, ServerTableIcon> param) {
                final TableCell<ServerTable, ServerTableIcon> cell = new TableCell<ServerTable, ServerTableIcon>() {
                    @Override
                    public void updateItem(ServerTableIcon item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item != null && !empty) {
                            ImageView imageview = new ImageView();
                            imageview.setImage(item.getImg());
                            setText(item.getName());
                            setGraphic(imageview);
                        }else {
                            // Cleared because table cells are reused; without this an empty row
                            // would keep the previous item's text and image.
                            setText(null);
                            setGraphic(null);
                            updateSelected(false);
                        }

                    }
                };
                return cell;
            }
        };
        return cellFactory;
    }
    
    /**
     * Builds, but does not show, a resizable window with one row per map entry: a 250px-wide key
     * label and a 350px text field holding the value. Rows follow the map's iteration order, and
     * edits stay in the text fields since nothing writes them back to the map.
     */
    public static Stage getConfigPane(String title,Map<String, String> configs) {
        VBox container = new VBox();
        container.setPadding(new Insets(0, 20, 20 , 20));
        
        for (String k : configs.keySet()) {
            String v = configs.get(k);
            HBox line = new HBox();
            line.setPadding(new Insets(5, 5, 5 , 5));
            Label nameLabel = new Label(k);
            nameLabel.setFont(new Font(15));
            nameLabel.setMinWidth(250.0);
            line.getChildren().add(nameLabel);
            TextField valueField = new TextField(v);
            valueField.setPrefWidth(350.0);
            line.getChildren().add(valueField);
            container.getChildren().add(line);
        }
        
        ScrollPane scrollPane = new ScrollPane();
        scrollPane.setContent(container);
        
        Scene scene = new Scene(scrollPane);
        
        Stage stage = new Stage();
        stage.setWidth(680);
        stage.setHeight(900);
        stage.setScene(scene);
        // JavaFX accepts initModality and initOwner only before the stage is first shown, which is
        // why they are set while building it.
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.getIcons().add(new Image(("/images/titleicon/cog.png")));
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(true);
        stage.setTitle(title);
        
        return stage;
    }
    /**
     * @return the serverName
     */
    public ServerTableIcon getServerName() {
        return serverName;
    }

    /**
     * @param serverName the serverName to set
     */
    public void setServerName(ServerTableIcon serverName) {
        this.serverName = serverName;
    }


    /**
     * @return the serverIp
     */
    public String getServerIp() {
        return serverIp;
    }

    /**
     * @param serverIp the serverIp to set
     */
    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    /**
     * @return the status
     */
    public ServerTableIcon getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(ServerTableIcon status) {
        this.status = status;
    }
    
    public String getPort() {
        return port;
    }
    
    public void setPort(String port) {
        this.port = port;
    }
    
    /**
     * The int overload stores the number as text, e.g. 6379 becomes "6379".
     */
    public void setPort(int port) {
        this.port = String.valueOf(port);
    }


    /**
     * @return the serverType
     */
    public ServerType getServerType() {
        return serverType;
    }
    /**
     * @param serverType the serverType to set
     */
    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }
    /**
     * @return the server
     */
    public FxServer getServer() {
        return server;
    }
    /**
     * @param server the server to set
     */
    public void setServer(FxServer server) {
        this.server = server;
    }
    /**
     * @return the ctlType
     */
    public String getCtlType() {
        return ctlType;
    }
    /**
     * @param ctlType the ctlType to set
     */
    public void setCtlType(String ctlType) {
        this.ctlType = ctlType;
    }
    /**
     * @return the isRuning
     */
    public Boolean getIsRuning() {
        return isRuning;
    }

    /**
     * @param isRuning the isRuning to set
     */
    public void setIsRuning(Boolean isRuning) {
        // Also replaces the status icon: true gives a green "running", false a red "not started";
        // a null argument throws NullPointerException on unboxing.
        this.isRuning = isRuning;
        if(isRuning) {
            this.setStatus(new ServerTableIcon("正在运行","/images/server/bullet_green.png"));
        }else {
            this.setStatus(new ServerTableIcon("未启动","/images/server/bullet_red.png"));
        }
    }
    public boolean getServerIsRuning() {
        return serverIsRuning;
    }
    /**
     * Set true by serverConnect once a session exists; the constructor starts it false.
     */
    public void setServerIsRuning(boolean serverIsRuning) {
        this.serverIsRuning = serverIsRuning;
    }

}
