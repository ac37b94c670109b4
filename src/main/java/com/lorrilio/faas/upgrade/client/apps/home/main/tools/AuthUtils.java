/*
 * Decides at startup whether the local license file is usable and, if it is not, leads the user
 * through login and replaces the file with one fetched from the server. The license is opened by
 * RSA decryption with a bundled public key. checkAuth drives the flow. getAuthStateMsg calls init,
 * which reads the file at authInfoPath, decrypts it through toAuthBean and rsaDecryptByPubulic,
 * and keeps it in the static auth field only if it belongs to the last logged-in user. updateAuth
 * posts to the server, lets the user pick among several corporate licenses through selectCorpAuth,
 * and overwrites the file; checkAuth then checks the state again. The auth and authFileExist
 * fields are shared state that every state check reloads.
 */
package com.lorrilio.faas.upgrade.client.apps.home.main.tools;

import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.faas.upgrade.client.modules.auth.AuthBean;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.utils.http.HttpUtil;
import com.lorrilio.faas.upgrade.client.utils.http.bean.Result;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.StringConverter;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 授权工具类
 */
public class AuthUtils {
    private static Logger log = LoggerFactory.getLogger(AuthUtils.class);

    /** 授权内容 */
    public static AuthBean auth;

    /**
     * Set by init on each read: true when the file exists and reads as non-null bytes, false when
     * it is absent. An exception inside init leaves the previous value.
     */
    private static boolean authFileExist;//授权文件是否存在

    /**
     * 授权文件路径
     */
    private static String authInfoPath = RunDataTools.getGusenPath() + "/auth/auth-info";

    /**
     * 校验和更新授权
     */
    public static void checkAuth() {
        // The state string is both the message shown to the user and the control value. Only the
        // literal "valid" and the less-than-a-month text are compared here, so rewording either of
        // them in getAuthStateMsg changes this flow.
        try {
            String state = getAuthStateMsg();

            if ("valid".equals(state)) {
                return;
            }

            try {
                JavaFxTools.showTipDialog(state + "，请更新授权证书", false, null);
                // init accepts a file only if its userId equals the last logged-in user id, so
                // login runs before the download and the second state check.
                JavaFxTools.openLoginDialog();

                // 更新授权文件
                updateAuth();
                state = getAuthStateMsg();
            } catch (Exception e) {
                log.info(e.getMessage(), e);
                // If the update fails while only the near-expiry warning applies, no exit notice
                // is shown. state keeps its old text, so the flow falls through to showExpireTip.
                if (!"授权有效期已不足一个月".equals(state)) {
                    JavaFxTools.showTipDialog("更新授权失败，程序将自动退出", true, null);
                }
            }

            if ("valid".equals(state)) {
                return;
            }

            // After an update, a license that is near expiry only gets a warning. Any other
            // non-valid state, such as a disabled or expired certificate, gets the notice that the
            // program will exit.
            if ("授权有效期已不足一个月".equals(state)) {
                showExpireTip();
            } else {
                JavaFxTools.showTipDialog("更新授权成功，但" + state + "，程序将自动退出", true, null);
            }
        } catch (Exception e) {
            log.info(e.getMessage(), e);
            JavaFxTools.showTipDialog(String.format("校验或更新授权失败，程序将自动退出：[%s]", e.getMessage()), true, null);
        }
    }


    /**
     * Returns "valid" or a user-facing reason, checked in this order: file missing, auth null,
     * status null or 0 (disabled), then days left until expiry.
     */
    private static String getAuthStateMsg() {
        init();
        if (!authFileExist) {//授权文件不存在
            return "未检测到授权证书";
        }
        if (null == auth) {//授权文件出错
            return "授权证书无效";
        }
        if (auth.getStatus() == null || auth.getStatus() == 0) {//已失效
            return "授权证书已停用";
        }

        //进行一个月内授权到期提示
        long days = (auth.getExpireDate().getTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);

        // days is the whole number of days from now to the expire date, truncated by integer
        // division. An expiry 29.9 days ahead gives 29 and the near-expiry text; 30.5 days gives
        // 30 and "valid".
        if (days < 0) {
            return "授权证书已过期";
        }
        if (days < 30) {
            return "授权有效期已不足一个月";
        }
        return "valid";
    }

    /**
     * 初始化
     */
    private static void init() {
        // Re-reads and decrypts the file on every call, so a file written by updateAuth is picked
        // up by the next getAuthStateMsg. A decrypt or parse failure is caught and logged here,
        // and auth is left as it was.
        try {
            log.info("authFile：" + authInfoPath);

            byte[] ba = null;
            if (new File(authInfoPath).exists()) {
                ba = FileUtil.readFile(authInfoPath);
            }
            if (null != ba) {
                authFileExist = true;

                AuthBean bean = toAuthBean(ba);
                // A file whose userId differs from the last logged-in user's id is rejected and is
                // not assigned to auth.
                if (bean.getUserId().equals(RunDataTools.getInstance().loadLastLoginUserId())) {
                    auth = bean;
                } else {
                    log.error("无效的授权文件！！！");
                }
            } else {
                authFileExist = false;
                log.error("授权文件不存在！！！");
            }
        } catch (Exception e) {
            log.error("初始化授权信息失败：{}", e.getMessage());
        }
    }

    /**
     * 到期提示
     */
    private static void showExpireTip() {
        // Builds the near-expiry warning as a TextFlow so that only the expiry date, formatted
        // yyyy-MM-dd, is red between the two message parts. It reads auth, so getAuthStateMsg must
        // have just set it.
        Text expireDateText = new Text(new SimpleDateFormat("yyyy-MM-dd").format(auth.getExpireDate()));
        expireDateText.setFill(Color.RED);
        expireDateText.setFont(new Font(20));
        Text prefixText = new Text("\t您的授权截止日为：");
        prefixText.setFont(new Font(20));
        Text suffixText = new Text("，已不足一个月，请及时续费，以免影响您的使用。");
        suffixText.setFont(new Font(20));

        TextFlow flow = new TextFlow();
        flow.getChildren().addAll(prefixText, expireDateText, suffixText);
        JavaFxTools.showTipDialog(flow, false, null);
    }


    /**
     * 转为授权对象
     */
    private static AuthBean toAuthBean(byte[] bytes) {
        // The public key is a Base64 text resource that rsaDecryptByPubulic decodes. The license
        // bytes decrypt to JSON that is mapped onto AuthBean. A missing key or a null bean is
        // reported through BaseException.throwException.
        byte[] publicKeyBytes = FileUtil.readResourceFile("/auth/public-key");
        if (null == publicKeyBytes) {
            BaseException.throwException("公钥不存在！！！");
        }
        String publicKey = new String(publicKeyBytes, StandardCharsets.UTF_8);

        //公钥解密
        String content = rsaDecryptByPubulic(bytes, publicKey);
        AuthBean bean = StringUtil.fromJson(content, AuthBean.class);

        if (null == bean) {
            BaseException.throwException("解密失败！！！");
        }

        return bean;
    }


    /**
     * 更新授权文件
     */
    public static void updateAuth() {
        // Fetches the user's corporate licenses, which arrive as Base64 strings under the "list"
        // key of the response data.
        try {
            Result result = HttpUtil.post("/open/upgrade-login/getCorp.htm", null);
            //noinspection unchecked
            Map<String, List<String>> data = (Map) result.getData();
            if (null == data) BaseException.throwException("服务器未返回企业授权信息");
            List<String> list = data.get("list");

            if (null == list || list.size() <= 0) {
                BaseException.throwException("未查询到此用户的企业授权信息");
            }

            byte[] authBytes = null;
            // A single entry is saved as received, without being decrypted or status-checked here.
            // The check happens on the next init.
            if (list.size() == 1) {
                authBytes = StringUtil.decryptBASE64(list.get(0));
            } else {
                List<AuthBean> authList = new ArrayList<>();
                // Entries with status null or 0 are dropped before the choice is offered. Entries
                // that share a corpId keep only the bytes of the last one in map.
                Map<String, byte[]> map = new HashMap<>();
                for (String ab : list) {
                    byte[] bs = StringUtil.decryptBASE64(ab);
                    AuthBean bean = toAuthBean(bs);
                    if (bean.getStatus() == null || bean.getStatus() == 0) {
                        continue;
                    }
                    authList.add(bean);
                    map.put(bean.getCorpId(), bs);
                }
                AuthBean bean = selectCorpAuth(authList);
                if (null != bean) {
                    authBytes = map.get(bean.getCorpId());
                }
            }
            // If the user cancels or chooses nothing, authBytes stays null and the existing file
            // is left untouched.
            if (null != authBytes) {
                FileUtil.writeByteArrayToFile(new File(authInfoPath), authBytes, false);
            }
        } catch (Exception e) {
            // The failure is logged and its message is passed on through
            // BaseException.throwException, so checkAuth's inner catch decides whether to announce
            // an exit.
            log.error("更新授权文件失败：{}", e.getMessage());
            BaseException.throwException(e.getMessage());
        }
    }

    /**
     * 选择企业授权
     */
    private static AuthBean selectCorpAuth(List<AuthBean> list) {
        // Modal confirmation dialog owned by the primary stage; showAndWait blocks until it
        // closes. It returns the chosen bean only for the OK button and null for any other.
        // Nothing is preselected, so pressing OK with no choice also yields null.
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(RunDataTools.getInstance().getPrimaryStage());
        alert.setTitle("选择企业授权");
        alert.setHeaderText("  请确认授权信息");

        ChoiceBox<AuthBean> choice = new ChoiceBox<>();
        choice.setPrefHeight(30);
        choice.getItems().addAll(list);
        JavaFxTools.setChoiceBoxWidth(choice, 250);

        // Shows each bean by its corporate name. A ChoiceBox has no text input to parse, so
        // fromString just returns null.
        choice.converterProperty().set(new StringConverter<AuthBean>() {
            @Override
            public String toString(AuthBean au) {
                return au.getCorpName();
            }

            @Override
            public AuthBean fromString(String string) {
                return null;
            }
        });


        Label date = new Label();
        // Keeps the red expiry label in step with the selection, formatted yyyy-MM-dd.
        choice.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) ->
                date.setText(new SimpleDateFormat("yyyy-MM-dd").format(newValue.getExpireDate())));


        HBox box1 = new HBox();
        box1.setSpacing(10);
        Label label1 = new Label("企业名称：");
        box1.getChildren().addAll(label1, choice);
        box1.setAlignment(Pos.CENTER_LEFT);

        HBox box2 = new HBox();
        box2.setSpacing(10);
        Label labe2 = new Label("有效期至：");
        date.setTextFill(Color.RED);
        box2.getChildren().addAll(labe2, date);
        box2.setAlignment(Pos.CENTER_LEFT);


        VBox content = new VBox(box1, box2);
        VBox.setMargin(box1, new Insets(10, 10, 0, 10));
        VBox.setMargin(box2, new Insets(0, 10, 50, 10));
        content.setSpacing(20);

        alert.getDialogPane().setPrefHeight(200);
        alert.getDialogPane().setContent(content);

        Optional<ButtonType> bts = alert.showAndWait();
        if (bts.get().getButtonData().equals(ButtonBar.ButtonData.OK_DONE)) {
            return choice.getSelectionModel().getSelectedItem();
        } else {
            return null;
        }
    }

    /**
     * 公钥解密
     */
    public static String rsaDecryptByPubulic(byte[] decodeBytes, String publicKeyStr) {
        // Decrypts RSA data with an X.509 public key given as Base64 text, one block at a time,
        // and decodes the joined output as UTF-8. Blocks are 128 bytes, the ciphertext size of a
        // 1024-bit key. For example, 384 input bytes give three doFinal calls, at offsets 0, 128
        // and 256.
        try {
            int MAX_DECRYPT_BLOCK = 128;
            String utf8 = "UTF-8";
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(StringUtil.decryptBASE64(new String(publicKeyStr.getBytes(), utf8)));
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            int inputLen = decodeBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密 
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(decodeBytes, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(decodeBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // offSet is computed from the block count rather than by adding cache.length,
                // because each decrypted block is shorter than its 128-byte input.
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] bs = out.toByteArray();
            out.close();
            return new String(bs, utf8);
        } catch (Exception e) {
            // Any key, padding or decoding failure is reported with its message.
            BaseException.throwException("解密失败：{}", e.getMessage());
        }
        return null;
    }
}
