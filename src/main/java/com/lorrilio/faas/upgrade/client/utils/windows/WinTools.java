/*
 * Turns off Windows display scaling for the current java.exe by writing a compatibility value
 * under HKEY_CURRENT_USER, and can relaunch the client. scale runs only from a jar at a DPI other
 * than 96, derives the exe path from java.library.path, creates the Layers key when it is missing,
 * and never overwrites an existing value.
 */
package com.lorrilio.faas.upgrade.client.utils.windows;

import com.lorrilio.faas.upgrade.client.common.RunDataTools;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 解决客户端屏幕显示比例变化的问题
 */
public class WinTools {
    static final String SCALE_PATH = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\AppCompatFlags\\Layers";
    static final String SCALE_VALUE = "~ PERPROCESSSYSTEMDPIFORCEOFF";

    private final static Log log = LogFactory.getLog(WinTools.class);

    /**
     * 关闭当前用户window程序缩放
     */
    public static boolean scale() {
        try {
            // Exits when not running from a jar or at 96 DPI (scale 1.0); 120 DPI gives 1.25 and
            // proceeds.
            if (!isJar() || getScreenScale() == 1) return false;
            String javaExe = getJavaExe();
            if (StringUtil.isBlank(javaExe)) BaseException.throwException("无法获取java.exe路径");

            int root = 0x80000001; // HKEY_CURRENT_USER
            String path1 = "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
            String path2 = "AppCompatFlags\\Layers";
            Boolean isExisted = WinRegistry.chekSubPath(root, path1, path2);
            // null means the lookup itself failed; throwing here keeps the if below from unboxing
            // null.
            if (isExisted == null) BaseException.throwException("校验注册表路径错误");

            if (isExisted) { //如果Layers项已经存在，先判断是否已经有该java.exe的配置值
                String layers = WinRegistry.valueForKey(root, SCALE_PATH, javaExe);
                // An existing value for this exe is kept, and the method returns false.
                if (StringUtil.isNotBlank(layers)) return false;
            } else { //如果Layers项不存在，创建该项
                WinRegistry.createKey(root, SCALE_PATH);
            }

            WinRegistry.writeStringValue(root, SCALE_PATH, javaExe, SCALE_VALUE);
            log.info("注册表设置成功：" + SCALE_VALUE);
            return true;
        } catch (Exception e) {
            log.error("注册表设置失败：" + e.getMessage());
        }
        return false;
    }

    /**
     * 获取java.exe全路径
     */
    public static String getJavaExe() {
        String libraryPath = System.getProperty("java.library.path");
        if (StringUtil.isBlank(libraryPath)) return null;

        // Uses the first ;-separated entry as the java directory, so C:\jre\bin;C:\x gives
        // C:\jre\bin\java.exe.
        int end = libraryPath.indexOf(';');
        String javaDir = end < 0 ? libraryPath : libraryPath.substring(0, end);
        return javaDir + "\\java.exe";
    }

    /**
     * 判断是否jar包在运行
     */
    public static boolean isJar() {
        URL url = WinTools.class.getResource("");
        // The protocol is jar when loaded from a jar and file when loaded from unpacked classes.
        String protocol = url.getProtocol();
        log.info("当前运行模式：" + protocol);
        return "jar".equals(protocol);
    }

    /**
     * 获取当前屏幕缩放比例
     */
    public static double getScreenScale() {
        int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
        double scale = resolution / 96.0; //正常分辨率是96
        log.info("当前屏幕缩放比例：" + scale);
        return scale;
    }

    /**
     * 关闭后重新启动
     */
    public static void reStart() {
        String userDir = System.getProperty("user.dir");
        String execPath = userDir + "/startup.bat";
        // The window closes before exec runs; if startup.bat fails to launch, the error is only
        // printed.
        RunDataTools.getInstance().getPrimaryStage().close();
        try {
            Runtime.getRuntime().exec(new String[]{execPath});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
