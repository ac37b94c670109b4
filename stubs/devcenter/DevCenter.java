// Stand-in for the vendor's dev centre (com.lorrilio.devCenter.url) as licence server: login captcha, login,
// licence (getCorp) and version check; always refuses; reads no key, makes no licence.
// Start: java stubs/devcenter/DevCenter.java [port]   (port: argument, else env DEVCENTER_PORT, else 18080; 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class DevCenter {

    /** 失败的返回值（CommonResult 格式：code≠0 即失败） */
    static String fail(String message, String data) {
        return "{\"code\":1,\"message\":\"" + message + "\",\"isZip\":0,\"isDes\":0,\"data\":" + data + "}";
    }

    public static void main(String[] args) throws Exception {
        String env = System.getenv("DEVCENTER_PORT");
        int port = Integer.parseInt(args.length > 0 ? args[0] : env != null && !env.isBlank() ? env : "18080");

        // 验证码：空白 PNG，内存中生成（AppProperty.getRandomUrl = centerUrl + "/authimg.img"）
        System.setProperty("java.awt.headless", "true");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(0, 0, 100, 40);
        ImageIO.write(img, "png", png);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/authimg.img", reply("image/png", png.toByteArray()));
        // 登录（LoginAction.doLogin）：总是拒绝
        server.createContext("/open/upgrade-login/doLogin.htm", json(fail("登录失败：用户名或密码错误", "null")));
        // 企业授权（AuthUtils.updateAuth）：无授权
        server.createContext("/open/upgrade-login/getCorp.htm", json(fail("未查询到此用户的企业授权信息", "{\"list\":[]}")));
        // 版本检测（UpGradeUtils.checkVersion）：失败
        server.createContext("/open/basesetup/runpack/getServerRunPackInfo.htm", json(fail("检查版本失败：无可用的版本信息", "null")));
        // 发布接口：以后在此添加
        server.start();
        System.out.println("devcenter stand-in (always refuses) on http://127.0.0.1:" + port);
    }

    static HttpHandler json(String body) {
        return reply("application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static HttpHandler reply(String contentType, byte[] body) {
        return (HttpExchange ex) -> {
            try (InputStream in = ex.getRequestBody(); OutputStream out = ex.getResponseBody()) {
                in.readAllBytes();// 请求内容不处理
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
                ex.getResponseHeaders().set("Content-Type", contentType);
                ex.sendResponseHeaders(200, body.length);
                out.write(body);
            }
        };
    }
}
