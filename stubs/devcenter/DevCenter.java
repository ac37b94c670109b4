// Stand-in for the vendor's dev centre (com.lorrilio.devCenter.url) and dev service (com.lorrilio.dev.url).
// As licence server (login captcha, login, licence getCorp, version check) it always refuses; reads no key, makes no licence.
// Publish (GusenAppUtil.loginDev, PublishUtil): sign; login with the account and captcha of data/login.properties; data
// sources, applications and publish configurations from data/datasources.json, apps-<dataSourceId>.json and
// publish-<systemId>.json; a publish task whose pack is a zip of data/pack/<systemId>/, its log, the upload of the pack,
// the task status and the pack download. State in memory only.
// Start from the project root: java stubs/devcenter/DevCenter.java [port]   (port: argument, else env DEVCENTER_PORT,
// else 18080; 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class DevCenter {

    static final Path DATA = Path.of("stubs/devcenter/data");

    /** 发布接口的处理：参数已按表单解码一次，返回 CommonResult 格式的应答 */
    interface Api {
        String call(Map<String, String> p, HttpExchange ex) throws Exception;
    }

    /** 失败的返回值（CommonResult 格式：code≠0 即失败） */
    static String fail(String message, String data) {
        return "{\"code\":1,\"message\":\"" + message + "\",\"isZip\":0,\"isDes\":0,\"data\":" + data + "}";
    }

    static String ok(String data) {
        return "{\"code\":0,\"message\":\"\",\"isZip\":0,\"isDes\":0,\"data\":" + data + "}";
    }

    /** ListResult：data/ 下一个 JSON 数组文件 */
    static String list(String file) throws Exception {
        return ok("{\"list\":" + Files.readString(DATA.resolve(file)) + "}");
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    static String token;
    /** 开发者中心的打包作业（下标+1 为 taskId）：[systemId, 上传的包] */
    static final List<Object[]> tasks = new ArrayList<>();
    /** 开发服务的打包（下标+1 为 taskLogId）：日志和打出的包 */
    static final List<List<String>> logs = new ArrayList<>();
    static final List<byte[]> packs = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        String env = System.getenv("DEVCENTER_PORT");
        int port = Integer.parseInt(args.length > 0 ? args[0] : env != null && !env.isBlank() ? env : "18080");
        Properties login = new Properties();
        try (Reader in = Files.newBufferedReader(DATA.resolve("login.properties"))) {
            login.load(in);
        }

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

        // 发布：登录开发服务（签名 → 开发者中心登录 → 开发服务登录）
        api(server, "/develop/login/getTranSign.htm", (p, ex) -> ok("{\"sign\":\"" + UUID.randomUUID() + "\"}"));
        api(server, "/open/remote-login/doLogin.htm", (p, ex) -> {
            if (!login.getProperty("randCode").equalsIgnoreCase(p.get("randCode"))) {
                return fail("验证码错误", "null");
            }
            if (!login.getProperty("userId").equals(p.get("userId")) || !md5(login.getProperty("password")).equals(p.get("pwd"))) {
                return fail("用户名或密码错误", "null");
            }
            token = UUID.randomUUID().toString();
            return ok("{\"userId\":\"" + p.get("userId") + "\",\"token\":\"" + token + "\"}");
        });
        api(server, "/develop/login/doLoginInit.htm", (p, ex) -> null != token && token.equals(p.get("token")) ? ok("{}") : fail("登录已失效，请重新登录", "null"));
        // 数据源、应用、发布配置
        api(server, "/develop/systems/datasource/list.htm", (p, ex) -> list("datasources.json"));
        api(server, "/develop/systems/apps/findSystemPage.htm", (p, ex) -> list("apps-" + p.get("dataSourceId") + ".json"));
        api(server, "/develop/systems/publish/getSystemPublish.htm", (p, ex) -> list("publish-" + p.get("systemId") + ".json"));
        // 打包作业的表单：应用文件中此应用的记录
        api(server, "/develop/systems/publish/getCreatePublishTaskForm.htm", (p, ex) -> {
            Pattern app = Pattern.compile("\\{[^{}]*\"systemId\"\\s*:\\s*\"" + Pattern.quote(p.get("systemId")) + "\"[^{}]*}");
            try (Stream<Path> files = Files.list(DATA)) {
                for (Path file : files.filter(f -> f.getFileName().toString().startsWith("apps-")).toList()) {
                    Matcher m = app.matcher(Files.readString(file));
                    if (m.find()) {
                        return ok("{\"bean\":" + m.group() + "}");
                    }
                }
            }
            return fail("应用不存在：" + p.get("systemId"), "null");
        });
        // 开发者中心建作业：表单的文字值由 PublishUtil 另编码过一次
        api(server, "/open/pack/createPuhlishTask.htm", (p, ex) -> {
            tasks.add(new Object[]{decode(p.get("systemId")), null});
            return ok(String.valueOf(tasks.size()));
        });
        // 开发服务打包：压缩 data/pack/<systemId>/，日志末行为包名
        api(server, "/develop/systems/publish/publish.htm", (p, ex) -> {
            Path dir = DATA.resolve("pack").resolve(p.get("systemId"));
            List<String> log = new ArrayList<>();
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip); Stream<Path> files = Files.walk(dir)) {
                for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                    String name = dir.relativize(file).toString().replace('\\', '/');
                    log.add("{\"message\":\"打包 " + name + "\"}");
                    out.putNextEntry(new ZipEntry(name));
                    out.write(Files.readAllBytes(file));
                }
            }
            packs.add(zip.toByteArray());
            logs.add(log);
            log.add("{\"message\":\"" + p.get("systemId") + ("1".equals(p.get("exportType")) ? "-prod-" : "-test-") + logs.size() + ".zip\"}");
            return ok("{\"taskId\":" + logs.size() + "}");
        });
        api(server, "/develop/systems/publish/getPackLog.htm", (p, ex) -> ok("{\"list\":" + logs.get(Integer.parseInt(p.get("taskLogId")) - 1) + "}"));
        api(server, "/develop/systems/publish/downloadPack.htm", (p, ex) ->
                ok("{\"base64\":\"" + Base64.getEncoder().encodeToString(packs.get(Integer.parseInt(p.get("taskLogId")) - 1)) + "\"}"));
        // 上传到开发者中心：json 为另编码过两次的 base64
        api(server, "/open/pack/upload.htm", (p, ex) -> {
            tasks.get(Integer.parseInt(p.get("taskId")) - 1)[1] = Base64.getDecoder().decode(decode(decode(p.get("json"))));
            return ok("null");
        });
        // 作业状态：包已上传即完成（100），给出下载地址
        api(server, "/open/pack/getTaskStatus.htm", (p, ex) -> {
            Object[] task = tasks.get(Integer.parseInt(p.get("taskId")) - 1);
            return null == task[1] ? ok("{\"status\":1}") : ok("{\"status\":100,\"url\":\"http://" + ex.getRequestHeaders().getFirst("Host")
                    + "/open/pack/download/" + p.get("taskId") + "/" + task[0] + ".zip\"}");
        });
        server.createContext("/open/pack/download/", ex -> {
            String taskId = ex.getRequestURI().getPath().split("/")[4];
            reply("application/zip", (byte[]) tasks.get(Integer.parseInt(taskId) - 1)[1]).handle(ex);
        });
        server.start();
        System.out.println("devcenter stand-in (licence always refused) on http://127.0.0.1:" + port);
    }

    static void api(HttpServer server, String path, Api api) {
        server.createContext(path, ex -> {
            Map<String, String> p = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : ((null == query ? "" : query) + "&" + body).split("&")) {
                if (pair.contains("=")) {
                    p.put(decode(pair.substring(0, pair.indexOf('='))), decode(pair.substring(pair.indexOf('=') + 1)));
                }
            }
            String result;
            try {
                result = api.call(p, ex);
            } catch (Exception e) {
                result = fail(String.valueOf(e).replace('"', '\'').replace('\\', '/'), "null");
            }
            json(result).handle(ex);
        });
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
