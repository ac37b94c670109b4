/*
 * Installs Nacos on a remote Linux server and opens a JavaFX window for browsing and managing a
 * running Nacos server. installServer runs a fixed sequence of steps and posts each one to a
 * ProgressWin. The steps are: load the library config, pick the entry that matches the server's
 * architecture and OS, fetch any package or service file missing from the local cache, then
 * upload, unpack and patch the files, register the service, open firewall ports, start it and
 * check it. setup fetches the namespace list once and shows each namespace as a clickable name; a
 * click loads that namespace's services and their instances into a table. From the table, a detail
 * link shows one service and its instances with delete buttons, and a context menu on the
 * namespace bar adds a namespace.
 */
package com.lorrilio.faas.upgrade.client.apps.service.nacos.utils;

import com.lorrilio.faas.upgrade.base.utils.ShellCmd;
import com.lorrilio.faas.upgrade.base.utils.server.ServerUtil;
import com.lorrilio.faas.upgrade.base.utils.server.plugins.Firewall;
import com.lorrilio.faas.upgrade.client.apps.service.bean.FxServer;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerArchAndOs;
import com.lorrilio.faas.upgrade.client.apps.service.bean.ServerTable;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.common.config.ConfigUtils;
import com.lorrilio.faas.upgrade.client.common.config.lib.LibConfig;
import com.lorrilio.faas.upgrade.client.common.config.lib.NacosConfig;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.tools.nacos.NacosTools;
import com.lorrilio.tools.nacos.bean.Instance;
import com.lorrilio.tools.nacos.bean.InstanceList;
import com.lorrilio.tools.nacos.bean.Namespace;
import com.lorrilio.tools.nacos.bean.NamespaceList;
import com.lorrilio.tools.nacos.bean.ServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class NacosUtil {
	
	/**
	 * The steps must keep this order: the directory exists before the upload, the archive is
	 * unpacked before files inside the pack directory are edited, and the service is registered
	 * before it is started. Failed checks go through BaseException.throwException.
	 */
	public static void installServer(ServerUtil server, String javaHome, String installDir, ProgressWin progress) throws Exception{
		//读取配置文件
		progress.add("加载配置文件");
		RunDataTools runDataTools=RunDataTools.getInstance();
		LibConfig libConfig=runDataTools.loadLibConfig();
		// Unlike the other checks, a missing library config passes an empty message.
		if(null==libConfig)
			BaseException.throwException("");
		
		//根据系统架构和版本加载配置文件
		progress.add("校验服务架构和系统版本");
		// The cast requires server.getServer() to return an FxServer; anything else throws
		// ClassCastException here.
		ServerArchAndOs serverArchAndOs=((FxServer)server.getServer()).getServerArchAndOs();
		// A null result means the Nacos config has no entry for this architecture and OS pair.
		NacosConfig nacosConfig=ConfigUtils.getConfig(libConfig.getNacos(), serverArchAndOs);
		if(null==nacosConfig)
			BaseException.throwException("不支持的架构或系统版本");
		
		// The pack value is the directory the archive unpacks to, and every later path is built as
		// installDir/pack/bin/…; otherPorts is a comma-separated list.
		String file=nacosConfig.getFile();
		String pack=nacosConfig.getPack();
		String serviceFile=nacosConfig.getServiceFile();
		int port=nacosConfig.getPort();
		String otherPorts=nacosConfig.getOtherPorts();
		
		//判断本地是否存在安装包
		if(!runDataTools.isFileExist(RunDataTools.Path.NACOS, file)){
			//下载安装包
			progress.add("下载安装包");
			// A download happens only when the file is absent locally, so a cached copy is reused
			// on later installs.
			if(!runDataTools.downloadFile(file, RunDataTools.Path.NACOS)){
				BaseException.throwException(file+"下载失败");
			}
		}
		
		// The service file is cached and checked separately from the package, so either one can be
		// present without the other.
		if(!runDataTools.isFileExist(RunDataTools.Path.NACOS, serviceFile)){
			//下载service文件
			progress.add("下载"+serviceFile);
			if(!runDataTools.downloadFile(serviceFile, RunDataTools.Path.NACOS)){
				BaseException.throwException(serviceFile+"下载失败");
			}
		}
		
		//创建安装目录
		progress.add("创建目录["+installDir+"]");
		server.linux.execute(ShellCmd.mkdir(installDir));
		
		//上传安装包到服务器
		progress.add("上传安装包");
		// Both files are uploaded into installDir under their own names; later steps refer to them
		// as installDir/file and installDir/serviceFile.
		server.getShell().put(RunDataTools.Path.NACOS.get(file), installDir, file, null);
		server.getShell().put(RunDataTools.Path.NACOS.get(serviceFile), installDir, serviceFile, null);
		
		//解压
		progress.add("解压安装包");
		// The cd, the unpack and the removal are passed together in one execute call, with the cd
		// first. The archive is deleted after unpacking, so only the pack directory and the
		// service file remain.
		server.linux.execute("cd "+installDir,ShellCmd.uncompress(file), ShellCmd.rm(file));
		
		//修改service配置参数
		progress.add("修改配置文件");
		// ExecReload and ExecStop both point to shutdown.sh, and ExecStart runs startup.sh in
		// standalone mode with an absolute path.
		Map<String, String> config=new LinkedHashMap<String, String>();
		config.put("ExecStart", installDir+"/"+pack+"/bin/startup.sh -m standalone");
		config.put("ExecReload", installDir+"/"+pack+"/bin/shutdown.sh");
		config.put("ExecStop", installDir+"/"+pack+"/bin/shutdown.sh");
		server.config.editConfigFile(installDir+"/"+serviceFile, config , false);
		
		//修改startup.sh，在cygwin配置行前添加JAVA_HOME
		String startupFile=installDir+"/"+pack+"/bin/startup.sh";
		String startupCont=server.linux.execute("cat "+startupFile);
		// The lookahead matches the empty position just before a "\ncygwin = value\n" line, so
		// nothing is removed and one JAVA_HOME line is inserted there. For example,
		// "…\ncygwin=false\n" becomes "…\nJAVA_HOME=/opt/jdk\ncygwin=false\n". Without MULTILINE,
		// ^ matches only at the start of the input, so each cygwin line gets one insertion. If no
		// cygwin line exists, the content is written back unchanged.
		startupCont=startupCont.replaceAll("(?=((\\n|^)cygwin[ ]{0,50}=[ ]{0,50}\\S+\\n))", "\nJAVA_HOME="+javaHome);
		//重新写入startup.sh文件
		server.file.echoToFile(startupFile, startupCont);
		
		//在nacos/bin目录下建立run.sh内容为"./startup.sh -m standalone"
		progress.add("建立执行命令文件");
		// The command uses a relative path, so run.sh only works when it is run from the bin
		// directory.
		server.file.echoToFile(installDir+"/"+pack+"/bin/run.sh", "./startup.sh -m standalone");
		
		//给run.sh执行权限
		progress.add("赋予可执行权限");
		server.linux.execute("chmod u+x "+installDir+"/"+pack+"/bin/run.sh");
		
		
		//加载service文件
		progress.add("设置开机自启");
		// The name "nacos" given here must match the one used below by systemctlStart and
		// isStarted.
		server.service.setup("nacos", installDir+"/"+serviceFile);
		
		
		//开放默认端口及附属端口
		progress.add("添加默认端口["+port+"]");
		// Firewall rules are added first and take effect at the reload below.
		server.linux.execute(ShellCmd.firewallAdd(Integer.toString(port), Firewall.SOCKET_TYPE.TCP));
		//附属端口
		if(StringUtil.isNotBlank(otherPorts)) {
			progress.add("添加其他端口["+otherPorts+"]");
			// The list is split on commas with no trimming, and each piece is passed to
			// firewallAdd as is.
			String[] ports = otherPorts.split(",");
			for (String port2 : ports) {
				server.linux.execute(ShellCmd.firewallAdd(port2, Firewall.SOCKET_TYPE.TCP));
			}
		}
		
		//刷新防火墙
		progress.add("重启防火墙");
		server.linux.execute(ShellCmd.firewallReload());
		
		//启动服务
		progress.add("启动Nacos");
		server.linux.execute(ShellCmd.systemctlStart("nacos"));
		// The result of the start command itself is not checked; only this status check decides
		// whether the install failed.
		if(!server.service.isStarted("nacos", true, 0)){
			BaseException.throwException("检测Nacos启动状态失败，Nacos未启动");
		}
	}

	/**
	 * Builds a modal window for the Nacos server at the table row's IP and port. Integer.valueOf
	 * throws NumberFormatException if the port is not numeric. If the namespace request fails, a
	 * message is shown and the method returns before any window is created.
	 */
	public static void setup(ServerTable serverTable) {
		final String ip=serverTable.getServerIp();
		final int port=Integer.valueOf(serverTable.getPort());
		
		final Stage stage=new Stage();
		BorderPane root=new BorderPane();
		
		root.setPadding(new Insets(0, 20, 20, 20));
		
		// Each value is either a width or a {width, alignment} pair. The keys double as the
		// row-map keys, so the row.put keys below must match them exactly.
		Map<String, Object> columns=new LinkedHashMap<String, Object>();
		columns.put("服务名", new String[] {"200","CENTER_LEFT"});
		columns.put("分组", 130);
		columns.put("集群数目", 100);
		columns.put("实例数", 100);
		columns.put("健康实例数", 100);
		columns.put("间隔(ms)", 100);
		columns.put("操作", 110);
		
    	TableView<Map<String, Object>> serviceTable=JavaFxTools.getTableView(columns);
		
    	
    	//获取所有命名空间
    	final Map<String,String> nameSpaceMap=new LinkedHashMap<>();
    	try {
    		NamespaceList namespaceList=NacosTools.getNamespaceList(ip, port);
    		for(Namespace namespace : namespaceList.getData()) {
    			nameSpaceMap.put(namespace.getNamespaceShowName(), namespace.getNamespace());
    		}
		} catch (Exception e) {
			JavaFxTools.fail("获取服务信息失败："+e.getMessage());
			e.printStackTrace();
			return;
		}	    	
	    	
    	TextFlow namespaceFlow=new TextFlow();
    	
    	namespaceFlow.setPadding(new Insets(5,10,5,10));
    	namespaceFlow.setStyle("-fx-background-color:#eeeeee");
    	
    	// Gray marks an idle name, red a hovered one and blue the selected one.
    	final Color grayColor=Color.GRAY;
    	final Color redColor=Color.RED;
    	final Color blueColor=Color.BLUE;
    	
    	for(String namespace : nameSpaceMap.keySet()) {
    		final Text text = new Text(namespace);
    		text.setFill(grayColor);
			text.setFont(new Font(14));
			//悬停前的颜色，移出时恢复
			final String[] hoverColor=new String[] {null};
			text.hoverProperty().addListener((observable, oldValue, newValue)->{
				if(newValue){
					hoverColor[0]=text.getFill().toString();
					text.setFill(redColor);
				}else{
					text.setFill(Paint.valueOf(hoverColor[0]));
				}
    		});
			text.setCursor(Cursor.HAND); //Change cursor to hand
			text.setOnMouseClicked((event)->{
    		
	    		//清空serviceTable
				serviceTable.getItems().clear();
				
				// The captured loop variable ties each click handler to its own namespace.
				final String namespaceId=nameSpaceMap.get(namespace);
	    		
	    		//变更样式样式
	    		namespaceFlow.getChildren().forEach((node)->{
	    			// The cast holds because only Text nodes, names and separators, are ever added
	    			// to the flow.
	    			Text textNode=(Text)node;
	    			textNode.setFill(grayColor);
	    		});
				// Saving blue as the pre-hover color keeps the clicked name blue when the pointer
				// leaves, instead of turning it back to gray.
				hoverColor[0]=blueColor.toString();
	    		text.setFill(blueColor);
	    		stage.setTitle("NACOS服务列表 -- "+namespace+"（"+namespaceId+"）");
	    		
	    		//获取当前命名空间的服务
	    		final List<InstanceList> serviceList=new ArrayList<InstanceList>();
	    		JavaFxTools.loading("正在加载["+namespaceId+"]配置",stage,()->{
	    			try {
						ServiceList serviceInfo=NacosTools.getServiceList(ip, port, namespaceId);
						if(serviceInfo.getCount()>0) {
							for(String domain : serviceInfo.getDoms()) {
								// One instance request is sent per service name.
								InstanceList instanceList=NacosTools.getInstanceList(ip, port, namespaceId, domain);
								serviceList.add(instanceList);
							}
						}
					} catch (Exception e) {
						JavaFxTools.fail("["+namespaceId+"]配置加载失败："+e.getMessage(),stage);
					}
	    		});
	    		
	    		//加载当前命名空间到表格中
	    		for(InstanceList instanceList : serviceList) {
	    			String serviceName=instanceList.getDom();
	    			// The group is the part of the name before "@@"; for example,
	    			// "DEFAULT_GROUP@@order" gives "DEFAULT_GROUP".
	    			String groupName=StringUtil.substringBefore(instanceList.getName(), "@@");
	    			// Empty metadata becomes null, so the detail TextArea is blank rather than
	    			// showing "{}".
	    			String metadataJson=instanceList.getMetadata().isEmpty()?null:StringUtil.toJson(instanceList.getMetadata());
	    			
	    			int healthyCount=0;
	    			for(Instance instance : instanceList.getHosts()) {
	    				if(instance.getHealthy())
	    					healthyCount++;
	    			}
	    			
	    			Map<String,Object> row=new HashMap<String, Object>();
	    			row.put("服务名",serviceName);
	    			row.put("分组",groupName);
	    			// The cluster count is not read from the data: it is 1 when the service has
	    			// any host, otherwise 0.
	    			row.put("集群数目",instanceList.getHosts().size()>0?1:0);
	    			row.put("实例数", instanceList.getHosts().size());
	    			row.put("健康实例数", healthyCount);
	    			row.put("间隔(ms)", instanceList.getCacheMillis());
	    			
	    			Text detailText=new Text("详情");
	    			detailText.setFill(Color.BLUE);
	    			detailText.setCursor(Cursor.HAND);
	    			row.put("操作", detailText);
	    			serviceTable.getItems().add(row);
	    			
	    			//详情事件
	    			detailText.setOnMouseClicked((eventDetail)->{
	    				Label label=new Label("服务详情");
	    				label.setFont(new Font(18));
	    				
	    				Label serviceNameLabel=new Label("服务名：");
	    				serviceNameLabel.setPrefWidth(150);
	    				serviceNameLabel.setAlignment(Pos.CENTER_RIGHT);
	    				serviceNameLabel.setFont(new Font(15));
	    				TextField serviceNameText=new TextField(serviceName);
	    				serviceNameText.setPrefSize(500, 25);
	    				HBox serviceNameHbox=new HBox();
	    				serviceNameHbox.setSpacing(10);
	    				serviceNameHbox.getChildren().addAll(serviceNameLabel,serviceNameText);
	    				
	    				
	    				Label groupNameLabel=new Label("分组：");
	    				groupNameLabel.setPrefWidth(150);
	    				groupNameLabel.setAlignment(Pos.CENTER_RIGHT);
	    				groupNameLabel.setFont(new Font(15));
	    				TextField groupNameText=new TextField(groupName);
	    				groupNameText.setPrefSize(500, 25);
	    				HBox grouoNameHbox=new HBox();
	    				grouoNameHbox.setSpacing(10);
	    				grouoNameHbox.getChildren().addAll(groupNameLabel,groupNameText);
	    				
	    				
	    				Label metadataLabel=new Label("元数据：");
	    				metadataLabel.setPrefWidth(150);
	    				metadataLabel.setAlignment(Pos.TOP_RIGHT);
	    				metadataLabel.setFont(new Font(15));
	    				TextArea metadataText=new TextArea(metadataJson);
	    				metadataText.setPrefSize(500, 100);
	    				HBox metadataHbox=new HBox();
	    				metadataHbox.setSpacing(10);
	    				metadataHbox.getChildren().addAll(metadataLabel,metadataText);
	    				
	    				//实例列表
	    				Label instanceLabel=new Label("实例列表");
	    				instanceLabel.setFont(new Font(18));
	    				
	    				Map<String, Object> instanceColumns=new LinkedHashMap<String, Object>();
	    				instanceColumns.put("IP", 130);
	    				instanceColumns.put("端口", 100);
	    				instanceColumns.put("临时实例", 100);
	    				instanceColumns.put("权重", 100);
	    				instanceColumns.put("健康状态", 100);
	    				instanceColumns.put("元数据", new String[] {"210","CENTER_LEFT"});
	    				instanceColumns.put("操作", 100);
	    				
	    				TableView<Map<String, Object>> instanceTable=JavaFxTools.getTableView(instanceColumns);
	    			 for(Instance instance : instanceList.getHosts()) {
			    		Map<String, Object> map=new HashMap<String, Object>();
			    		map.put("IP", instance.getIp());
			    		map.put("端口", instance.getPort());
			    		map.put("临时实例", instance.getEphemeral());
			    		map.put("权重", instance.getWeight());
			    		map.put("健康状态", instance.getHealthy());
			    		map.put("元数据",StringUtil.toJson(instance.getMetadata()) );
			    		
			    		//加载删除按钮
	    	    		Text deleteBtnText=new Text("删除实例");
	    	    		deleteBtnText.setFill(Color.RED);
	    	    		deleteBtnText.setCursor(Cursor.HAND);
	    	    		map.put("操作", deleteBtnText);
	    	    		instanceTable.getItems().add(map);
	    	    		deleteBtnText.setOnMouseClicked((f)->{
	    	    			// The confirm dialog is owned by the window that holds the button.
	    	    			if(JavaFxTools.confirm("是否确认删除实例["+instance.getIp()+":"+instance.getPort()+"]", deleteBtnText.getScene().getWindow())){
	    	    				try {
	    	    					// namespaceId and serviceName come from the enclosing clicks,
	    	    					// so the delete targets that namespace and service.
	    	    					NacosTools.deleteInstance(ip, port, namespaceId, serviceName, instance.getIp(), instance.getPort());
	    	    					
								} catch (Exception e) {
									e.printStackTrace();
									JavaFxTools.fail("实例["+instance.getIp()+":"+instance.getPort()+"]，删除失败："+e.getMessage(), stage);
								}
	    	    			}
	    	    		});
			    	}
			    instanceTable.setPrefHeight(900);
				    	
			    		
			    		
	    				VBox instance=new VBox();
	    				instance.setPadding(new Insets(5,0,0,0));
	    				instance.setStyle("-fx-border-width:" +" 1px;"+    		"-fx-border-color:#c0c0c0");
	    				instance.setSpacing(5);
						
						instance.getChildren().addAll(label, serviceNameHbox,grouoNameHbox,metadataHbox,instanceLabel,instanceTable);
						VBox.setMargin(label, new Insets(0, 0, 0, 10));
						VBox.setMargin(instanceLabel, new Insets(0, 0, 0, 10));
						// The detail pane replaces the service table. Clicking a namespace name
						// sets the table back at the end of its handler.
						root.setCenter(instance);
	    				
	    			});
	    			
	    		}
	    		root.setCenter(serviceTable);
    		});
			
			// A separator goes before every name except the first.
			if(namespaceFlow.getChildren().size()>0){
				Text splitText=new Text("  |  ");
				splitText.setFill(Color.GRAY);
				splitText.setFont(new Font(13));
				namespaceFlow.getChildren().add(splitText);
			}
			namespaceFlow.getChildren().add(text);
    	}
    	
    	root.setTop(namespaceFlow);
    	//新增命名空间
    	final ContextMenu contextMenu=new ContextMenu();
    	MenuItem menuItemAdd=new MenuItem("新增命名空间");
    	menuItemAdd.setOnAction((menuEvent)->{
    		Map<String,String> map=new LinkedHashMap<String, String>();
    		map.put("命名空间ID", null);
    		map.put("命名空间名称", null);
    		map.put("命名空间描述", null);
    		
    		// A null result ends the action. The ID and name are required, and the description may
    		// stay blank.
    		Map<String,String> reMap=JavaFxTools.inputDialog("新增命名空间", map , stage);
    		if(null==reMap)
    			return;
    		if(StringUtil.isBlank(reMap.get("命名空间ID"))) {
    			JavaFxTools.fail("命名空间ID不能为空",stage);
    			return;
    		}	
    		if(StringUtil.isBlank(reMap.get("命名空间名称"))) {
    			JavaFxTools.fail("命名空间名称不能为空",stage);
    			return;
    		}
    		
    		try {
				NacosTools.addNamespace(ip, port, reMap.get("命名空间ID"), reMap.get("命名空间名称"), reMap.get("命名空间描述"));
			} catch (Exception e) {
				e.printStackTrace();
				JavaFxTools.fail("新增命名空间失败："+e.getMessage(), stage);
			}
    		
    		
    		
    	});
    	contextMenu.getItems().add(menuItemAdd);
    	
    	// The menu opens only when the right-click target is not a Text, so clicks on names or
    	// separators are ignored.
    	root.getTop().setOnContextMenuRequested((contextEvent)->{
    		if(!(contextEvent.getTarget() instanceof Text))
    			contextMenu.show(namespaceFlow, contextEvent.getScreenX(), contextEvent.getScreenY());
    	});
    	
    	
    	BorderPane.setAlignment(namespaceFlow, Pos.CENTER_LEFT);
		BorderPane.setMargin(namespaceFlow, new Insets(0, 0, 5, 0));
    	
		// The table stays empty until a namespace name is clicked.
		root.setCenter(serviceTable);
		
	   	Scene scene=new Scene(root);
		

		stage.setWidth(900);
		stage.setHeight(600);
		stage.setScene(scene);
		stage.getIcons().add(new Image("/images/titleicon/cog.png"));
		// JavaFX requires initModality and initOwner to be called before show, or it throws
		// IllegalStateException.
		stage.initModality(Modality.APPLICATION_MODAL);
		//使用setOwner和 initModality可以为wc设置modality属性
		stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
		stage.setResizable(true);
		stage.setTitle("NACOS控制台");
		stage.show();
		
	}
}
