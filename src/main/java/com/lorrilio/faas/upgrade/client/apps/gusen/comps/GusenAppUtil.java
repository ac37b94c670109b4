/*
 * Static JavaFX dialog helpers that log in to a developer center and development service and let
 * the user pick an application and a publish configuration from those servers. loginDev collects
 * credentials in an alert, then runs a chain of three HTTP calls through JavaFxTools.loading.
 * choiceApplication and choicePublishConfig fetch lists the same way, then show a modal window of
 * clickable cards, where a double-click picks a card. Results and error messages leave the lambdas
 * through one-element arrays that the code reads after loading returns. getHBox and getText build
 * the label rows and the shortened text lines.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.comps;

import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.ImageTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.icons.IconFont;
import com.lorrilio.faas.upgrade.client.utils.http.HttpResultUtil;
import com.lorrilio.faas.upgrade.client.utils.http.bean.ListResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.MapResult;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class GusenAppUtil {

	/**
	 * Maps the numeric dbType of a publish config to its display name for choicePublishConfig; any
	 * code other than 1 to 3 gives null, which getText shows as an empty value.
	 */
	static Map<Integer,String> databaseType = new HashMap<>();
	
	static {
		databaseType.put(1, "MYSQL");
		databaseType.put(2, "ORACLE");
		databaseType.put(3, "SQLSERVER");
	}
	
	/**
	 * 登录开发服务，成功时返回 [开发者中心地址, 开发服务地址]，取消时返回 null
	 * @param host 开发者中心地址
	 * @param app 开发服务地址
	 */
	public static String[] loginDev(String host,String app) {
		// The captcha image comes from this URL; it is loaded again when the image is clicked and
		// after a failed remote login.
		String verifyImgUrl = host + "/authimg.img";
		
		// Filled with the trimmed host and app only once every field is non-blank, and returned
		// only if the dialog closes through OK.
		String[] result = new String[] {null,null};
		
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(RunDataTools.getInstance().getPrimaryStage());
		alert.setTitle("请登录开发服务");
		alert.setHeaderText(null);
		alert.setGraphic(null);
		
		VBox content = new VBox();
		content.setSpacing(10);
		content.setPadding(new Insets(5, 18, 0, 10));
		
		TextField hostTxt = new TextField(host);
		// The developer-center address is fixed to the host argument; only the app address and the
		// credentials can be edited.
		hostTxt.setDisable(true);
		HBox hbHost = getHBox("开发者中心", hostTxt);
		
		TextField appTxt = new TextField(app);
		HBox hbApp = getHBox("开发服务", appTxt);
		
		TextField user = new TextField();
		HBox hbUser = getHBox("用户名", user);
		PasswordField pwd = new PasswordField();
		HBox hbPwd = getHBox("密码", pwd);
		
		TextField verifyCode = new TextField();
		ImageView image = new ImageView(new Image(verifyImgUrl));
		image.setCursor(Cursor.HAND);
		image.setOnMouseClicked(e->{
			image.setImage(new Image(verifyImgUrl));
		});
		
		HBox hbVerifyCode = getHBox("验证码", verifyCode);
		// Set after getHBox, because getHBox sets the input width to 300; this narrower width
		// leaves room for the captcha image added next.
		verifyCode.setPrefWidth(220);
		hbVerifyCode.getChildren().add(image);
		
		content.getChildren().addAll(hbHost,hbApp,hbUser,hbPwd,hbVerifyCode);
		alert.getDialogPane().setContent(content);

		// Shared between the result converter, which writes it, and the close handler, which reads
		// it; a non-blank value keeps the dialog open.
		final String[] errorMsg = new String[] {null};
	
		/**
		 * 设置返回值 登录信息填写需要确保不为空
		 */
		alert.setResultConverter(dialogButton -> { 
			// Cleared on each button press so an error from an earlier attempt cannot block this
			// close.
			errorMsg[0] = null;
			
			//点击了非登录关闭 
			if (dialogButton.equals(ButtonType.CANCEL)) {
				// Cancel leaves errorMsg null, so the close goes ahead and the method returns
				// null, because CANCEL's button data is not OK_DONE.
				return ButtonType.CANCEL;
			}
			
			// If any field is blank, the converter still answers OK, but the message makes the
			// close handler show it and keep the dialog open.
			if (StringUtil.isBlankOne(hostTxt.getText(),appTxt.getText(), user.getText(),pwd.getText(),verifyCode.getText())) {
				errorMsg[0] = "请完善登录信息！";
				return ButtonType.OK;
			}
			
			String h = hostTxt.getText().trim();
			String a = appTxt.getText().trim();
			String u = user.getText().trim();
			String p = pwd.getText().trim();
			String v = verifyCode.getText().trim();
			
			// Written before the login calls run; a failed call blocks the close, and the next
			// attempt overwrites these values.
			result[0] = h;
			result[1] = a;
			/**加载登录信息校验数据正确性**/
			JavaFxTools.loading("正在校验信息", alert.getDialogPane().getScene().getWindow(), ()->{
				String url;
				MapResult mr = null;
				
				/**获取交易签名**/
				url = a + "/develop/login/getTranSign.htm";
				// Step one takes no parameters; the data map it returns becomes the parameter map
				// for the remote login.
				mr = HttpResultUtil.getWithMapResult(url,null);
				if (mr.isFail()) {
					errorMsg[0] = mr.getMessage();
					return;
				}
				Map<String,Object> params = mr.getData();
				
				/**远程登录**/
				url = h + "/open/remote-login/doLogin.htm";
				params.put("userId",u);
				// The password is sent as the MD5 of its trimmed text, never as plain text.
				params.put("pwd",StringUtil.getMd5(p));
				params.put("randCode",v);
				
				mr = HttpResultUtil.getWithMapResult(url,params);
				if (mr.isFail()) {
					errorMsg[0] = mr.getMessage();
					// After a failed login the captcha is reloaded and the code field cleared, so
					// the next try needs a fresh code.
					image.setImage(new Image(verifyImgUrl));
					verifyCode.setText(null);
					return;
				}
				
				/**登录到 开发服务**/
				url = a + "/develop/login/doLoginInit.htm";
				// Step three forwards the data returned by the remote login as its parameters.
				mr = HttpResultUtil.getWithMapResult(url,mr.getData());
				if (mr.isFail()) {
					errorMsg[0] = mr.getMessage();
					return;
				}
			});

			// OK is returned even when a step failed; failure is reported only through errorMsg.
			return ButtonType.OK;
		});
		
		/**
		 * 有错误信息时提示并阻止关闭
		 */
		alert.setOnCloseRequest(e->{
			if (StringUtil.isNotBlank(errorMsg[0])) {
				JavaFxTools.fail(errorMsg[0],alert.getDialogPane().getScene().getWindow());
				// Clearing the result and consuming the event keeps the dialog open for another
				// try.
				alert.setResult(null);
				e.consume();
				return;
			}
		});

	
		Optional<ButtonType> bts = alert.showAndWait();
		// OK_DONE can only be reached when errorMsg was blank at close, meaning every login step
		// succeeded.
		if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
			return result;
		}
		return null;
	}

	/**
	 * 创建 label + input 形式 
	 * 公共创建一个hbox
	 * @param label 标签文字
	 * @param node 输入控件
	 */
	public static HBox getHBox(String label,TextInputControl node) {
		// Every row gets a 75-wide label and a 300-wide input, which keeps the labels lined up;
		// callers change the input width afterwards if needed.
		node.setPrefWidth(300);
		Label host = new Label(label);
		host.setPrefWidth(75);
		
		HBox hbHost = new HBox();
		hbHost.setSpacing(10);
		hbHost.getChildren().addAll(host,node);
		hbHost.setAlignment(Pos.CENTER_LEFT);
		return hbHost;
	}
	
	/**
	 * 选择一个应用服务
	 * @return 选中应用的 systemId，未选择或获取失败时为 null
	 */
	public static String choiceApplication(String host) {
		// Keyed by data source name in a HashMap, so the order of the panes follows the hash
		// order, and two sources with the same name keep only the later list.
		Map<String,List<Map<String,Object>>> sourceMap = new HashMap<>();
		
		final String[] errorMsg = new String[] {null};
		// First lists the data sources, then requests the apps of each one; the first failure
		// stops the loop, and the method shows the message and returns null, dropping any lists
		// already fetched.
		JavaFxTools.loading("正在获取应用列表", null, ()->{
			String url = host + "/develop/systems/datasource/list.htm";
			ListResult lr = HttpResultUtil.getWithListResult(url,null);
			if (lr.isFail()) {
				errorMsg[0] = lr.getMessage();
				return;
			}
			for (Map<String,Object> map : lr.getData().getList()) {
				// String.valueOf turns a missing key into the text "null", which is then sent as
				// the id.
				String dataSourceId = String.valueOf(map.get("dataSourceId"));
				String dataSourceName = String.valueOf(map.get("dataSourceName"));

				url = host + "/develop/systems/apps/findSystemPage.htm";
				Map<String,Object> params = new HashMap<>();
				params.put("dataSourceId", dataSourceId);
				
				// Reassigning lr does not affect the loop, whose iterator was taken from the first
				// list before the loop began.
				lr = HttpResultUtil.getWithListResult(url,params);
				if (lr.isFail()) {
					errorMsg[0] = lr.getMessage();
					return;
				}
				
				sourceMap.put(dataSourceName, lr.getData().getList());
			}
		});
		if (StringUtil.isNotBlank(errorMsg[0])) {
			JavaFxTools.fail(errorMsg[0]);
			return null;
		}
		
        Stage stage = new Stage();
        stage.setMaxHeight(450);
        
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(false);
        stage.setTitle("请选择谷神应用");
		stage.getIcons().add(new Image("/images/titleicon/cog.png"));

        String[] seledApp = new String[] {null};
        ScrollPane scroll = new ScrollPane();
        scroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scroll.setPadding(new Insets(0,10,10,10));
		
        GridPane g = new GridPane();
        g.setVgap(4);
        g.setPadding(new Insets(5, 5, 5, 5));

        int row = 0;
        
        // One titled pane per data source, stacked in column 0, with row growing by one for each.
        for (String datasource : sourceMap.keySet()) {
			List<Map<String, Object>> appList = sourceMap.get(datasource);
			
			TitledPane tm = new TitledPane();
			tm.setPrefWidth(645);
			tm.setText(datasource);
			tm.setTextFill(Color.BLUE);
			tm.setGraphic(ImageTools.getImageView("/images/titleicon/server.png"));
			
			TilePane tp =  new TilePane();
			tp.setVgap(10);
			tp.setHgap(10);

			for (Map<String, Object> app : appList) {
				VBox b = new VBox();
				
				
				// The systemId kept here is what a double-click returns.
				b.setUserData(app.get("systemId"));
				
				String selnormal = "-fx-background-color: #d7d7d7;-fx-background-radius: 10;-fx-border-radius: 10;";
				String hover = "-fx-background-color:#ff8d19;-fx-background-radius: 10;-fx-border-radius: 10;";
				b.setStyle(selnormal);
				
				b.setPrefHeight(150);
				b.setPrefWidth(200);
				b.setAlignment(Pos.CENTER);
				
				b.setCursor(Cursor.HAND);
				b.setSpacing(2);
				
				IconFont icon = new IconFont("icon-dulibushu");
				icon.setSize(80);
				icon.setColor("black");
				StackPane s = new StackPane(icon);
				
				Label h1 = new Label(String.valueOf(app.get("systemName")));
				h1.setFont(Font.font("Verdana", FontWeight.BOLD,20));
				Label h2 = new Label(String.valueOf(app.get("systemId")));
				
				b.getChildren().addAll(s,h1,h2);
				
				b.hoverProperty().addListener((ob,ov,nv)->{
					if (nv) {
						b.setStyle(hover);
					} else {
						b.setStyle(selnormal);
					}
				});
				
				// Only a double-click selects; a single click does nothing, and closing the window
				// some other way leaves seledApp null.
				b.setOnMouseClicked(e->{
					if (e.getClickCount() == 2) {
						seledApp[0] = b.getUserData().toString();
						stage.close();	
					}
				});
				
				tp.getChildren().add(b);
			}
			
			tm.setContent(tp);
			g.add(tm, 0, row);
			row++;
        }
        scroll.setContent(g);
        
        Scene scene = new Scene(scroll);
        stage.setScene(scene);
        
		stage.showAndWait();
		// Null unless a card was double-clicked.
		return seledApp[0];
	}
	
    
	/** 
	 * 选择已决定过发布信息
	 * 没有选择任何 或者读取失败 返回 0
	 * 否则返回所选配置的id
	 */
	public static int choicePublishConfig(String appUrl,String systemId) {
		ListResult[] listResult = new ListResult[] {null};
		JavaFxTools.loading("正在读取应用配置", null, ()->{
			String url = appUrl + "/develop/systems/publish/getSystemPublish.htm";
			
			Map<String,Object> params = new HashMap<>();
			params.put("systemId",systemId);
			listResult[0] = HttpResultUtil.getWithListResult(url, params);
			// The failure is shown through Platform.runLater, and the check below returns 0
			// because the result holds a failure.
			if (listResult[0].isFail()) {
				Platform.runLater(()->{
					JavaFxTools.fail("读取应用配置失败："+listResult[0].getMessage());
				});
				return;
			}
		});
		// Also covers the case where loading returned without ever setting the result.
		if (listResult[0] == null || listResult[0].isFail()) {
			return 0;
		}

		
        Stage stage = new Stage();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initOwner(RunDataTools.getInstance().getPrimaryStage());
        stage.setResizable(false);
        stage.setTitle("请选择发布配置");
		stage.getIcons().add(new Image("/images/titleicon/cog.png"));

        String[] seledApp = new String[] {null};
        ScrollPane scroll = new ScrollPane();
        scroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
        scroll.setPadding(new Insets(10));
        scroll.setMinHeight(450);
        
		TilePane tp =  new TilePane();
		tp.setVgap(10);
		tp.setHgap(10);
		tp.setPrefWidth(550);
		tp.setMaxWidth(550);
		for (Map<String, Object> publish : listResult[0].getData().getList()) {
			VBox b = new VBox();
			
			// The config's pkid is kept as user data and parsed into the returned id.
			b.setUserData(publish.get("pkid"));
			String selnormal = "-fx-background-color: #d7d7d7;-fx-background-radius: 10;-fx-border-radius: 10;";
			String hover = "-fx-background-color:#ff8d19;-fx-background-radius: 10;-fx-border-radius: 10;";
			b.setStyle(selnormal);
			b.setPrefHeight(200);
			b.setPrefWidth(250);
			b.setAlignment(Pos.CENTER);
			b.setCursor(Cursor.HAND);
			b.setSpacing(7);
			
			Text h1 = getText(null, publish.get("publishName"));
			h1.setFont(Font.font("Verdana", FontWeight.BOLD,20));
			
			// The numeric code is turned into a name through databaseType, for example 2 gives
			// "ORACLE".
			Text dbtype = getText("数据库：", databaseType.get((int) publish.get("dbType")));
			Text serverPort = getText("服务端口：", publish.get("serverPort"));
			Text dbUrl = getText("连接地址：", publish.get("dbUrl"));
			Text build = getText("发布次数：", publish.get("build"));
			Text lastDate = getText("上次发布：", publish.get("lastDate"));
			
			b.getChildren().addAll(h1,dbtype,serverPort,dbUrl,build,lastDate);
			
			b.hoverProperty().addListener((ob,ov,nv)->{
				if (nv) {
					b.setStyle(hover);
				} else {
					b.setStyle(selnormal);
				}
			});
			
			b.setOnMouseClicked(e->{
				if (e.getClickCount() == 2) {
					seledApp[0] = b.getUserData().toString();
					stage.close();	
				}
			});
			
			tp.getChildren().add(b);
		}
			

        scroll.setContent(tp);
        Scene scene = new Scene(scroll);
        stage.setScene(scene);
        stage.showAndWait();
        
        // A window closed without a double-click leaves the selection blank, and the method
        // returns 0.
        if (StringUtil.isBlank(seledApp[0])) {
        	return 0;
        }
		// Parsed through Double so that text such as "12.0", which is what a Double pkid gives,
		// still yields 12; Integer.parseInt would reject it.
		return new Double(seledApp[0]).intValue();
	}
	
	/**
	 * Null content becomes "", and content over 20 characters keeps its first 20 plus "...". For
	 * example, a 25-character URL is shown as 23 characters; the label is added in front and is
	 * never shortened.
	 */
	private static Text getText(String label,Object content) {
		String str = "";
		if (null != content) {
			str = String.valueOf(content);
		}
		if (str.length() > 20) {
			str = str.substring(0,20) + "...";
		}
		Text text = new Text((StringUtil.isBlank(label)?"":label) + str);
		return text;
	}
}
