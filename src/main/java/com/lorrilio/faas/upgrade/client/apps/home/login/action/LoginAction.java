/*
 * Controller for a login form. initialize points HttpUtil at the center URL, wires key and click
 * handlers that clear the error label, lets Enter in the code field submit, loads the captcha
 * image and prefills the last user id. doLogin checks the three fields, hashes the password with
 * MD5 and posts them. On success it remembers the user id and closes the stage. Failures show the
 * message and fetch a new captcha. setStage must be called before a login can succeed, since
 * doLogin uses the stage.
 */
package com.lorrilio.faas.upgrade.client.apps.home.login.action;

import com.lorrilio.faas.upgrade.client.base.action.BaseAction;
import com.lorrilio.faas.upgrade.client.base.views.BaseView;
import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.utils.http.HttpUtil;
import com.lorrilio.faas.upgrade.client.utils.http.bean.Result;
import com.lorrilio.faas.upgrade.client.utils.http.exception.HttpRemoteException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.google.common.collect.Maps;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public class LoginAction extends BaseAction {


    @FXML
    private Label errorMsg;
    @FXML
    private Button bntLogin;
    @FXML
    private ImageView imgVcode;
    @FXML
    private TextField txtVcode;
    @FXML
    private PasswordField txtPassword;
    @FXML
    private TextField txtUserName;

    /**
     * Set by the caller through setStage. doLogin uses it as the owner of the success dialog and
     * closes it after login.
     */
    private Stage stage;

    private String authImageUrl;

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @Override
    public BaseView getView() {
        return null;
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        super.initialize(url, resourceBundle);
        // This assigns a static field, so the root path applies to every HttpUtil caller, not just
        // this form.
        HttpUtil.ROOT_PATH = AppProperty.getCenterUrl();
        authImageUrl = AppProperty.getRandomUrl();
        errorMsg.setText("");
        txtVcode.setOnKeyReleased(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                errorMsg.setText("");
                if (event.getCode() == KeyCode.ENTER) {
                    // Enter in the code field submits with a null event, which doLogin never
                    // reads.
                    doLogin(null);
                }
            }
        });
        txtPassword.setOnKeyReleased(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                errorMsg.setText("");
            }
        });
        txtUserName.setOnKeyReleased(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                errorMsg.setText("");
            }
        });
        imgVcode.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                loadImage();
            }
        });
        // Posted with runLater so the image request starts after initialize returns rather than
        // during FXML loading.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                loadImage();
            }
        });

        String lastUserId = RunDataTools.getInstance().loadLastLoginUserId();
        if (null != lastUserId) {
            txtUserName.setText(lastUserId);
            // Focus moves to the password field once the view is set up, since the user id is
            // already filled in.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    txtPassword.requestFocus();
                }
            });
        }
    }

    public void loadImage() {
        // Each call requests the URL again, which is how a click on the image or a failed login
        // gets a fresh picture.
        imgVcode.setImage(new Image(authImageUrl));
    }

    private void showError(String message) {
        errorMsg.setText(message);
        // Re-enables the button that doLogin disables, so every early return and error path leaves
        // the form usable again.
        bntLogin.setDisable(false);
    }

    @SuppressWarnings("unchecked")
    public void doLogin(ActionEvent event) {


        String userId = txtUserName.getText();
        String password = txtPassword.getText();
        String vcode = txtVcode.getText();
        // The button is disabled before validation, and each branch below goes through showError,
        // which turns it back on.
        bntLogin.setDisable(true);
        if (StringUtil.isNull(userId)) {
            showError("请填写您的手机号");
            return;
        }
        if (StringUtil.isNull(password)) {
            showError("请填写您的登录密码");
            return;
        }
        if (StringUtil.isNull(vcode)) {
            showError("请填写登录验证码");
            return;
        }
        // Only the MD5 digest of the password is sent, under the key pwd, alongside userId and
        // randCode.
        password = StringUtil.getMd5(password);

        Map<String, Object> params = Maps.newHashMap();
        params.put("userId", userId);
        params.put("pwd", password);
        params.put("randCode", vcode);
        try {
            // HttpUtil.post signals failure by throwing HttpRemoteException, whose message is
            // shown to the user. The call runs on the FX thread, so the form waits for the reply.
            Result result = HttpUtil.post("/open/upgrade-login/doLogin.htm", params);
            Map<String, Map<String, Object>> data = (Map<String, Map<String, Object>>) result.getData();
            // Clears the message and re-enables the button before the info dialog is shown.
            showError("");
            JavaFxTools.info("登录成功", stage);
            // Stored so that the next initialize can prefill the user name field.
            RunDataTools.getInstance().setLastLoginUserId(userId);
            stage.close();
        } catch (HttpRemoteException e) {
            showError(e.getMessage());
            // A new captcha is loaded after a failed attempt, while the code field keeps what was
            // typed.
            loadImage();
        }

    }

    /**
     * Both register and forgetPwd open the center URL in the system browser through HostServices.
     */
    public void register(ActionEvent event) {
        RunDataTools.getInstance().getHostServices().showDocument(AppProperty.getCenterUrl());
    }

    public void forgetPwd(ActionEvent event) {
        RunDataTools.getInstance().getHostServices().showDocument(AppProperty.getCenterUrl());
    }


}
