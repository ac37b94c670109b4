// Stand-in for the vendor's gusen service (the Spring Boot application of a gusen pack, gusenbasic-*.jar or
// gusenrun-*.jar), which is not to be had. The tests build it into their packs beside service.sh, which starts it
// on the target as `java <dir>/GusenService.java <dir>/<jar>` with its output in <dir>/logs/<jar>.log. It reads
// server.port and server.servlet.context-path from <dir>/libs/application-conf.properties, keeps <dir>/tomcat.pid
// while it runs, logs the start lines the client waits for (GrsServerConfig, then GUSEN-STARTED, or GUSEN-STOP
// when it cannot start) and answers on 127.0.0.1:<port><context-path> the calls the client makes through wget,
// each with a plain-text reply:
//   /gdpaas/run/upgrade/getActiveThreadCount.htm        the number of other calls being served
//   /gdpaas/run/upgrade/offline.htm                     success (no service registry here to leave)
//   /gdpaas/basic/upgrade/importRouteConfig.htm?dir=X   copies <dir>/routeconfig.X/ into <dir>/routeconfig/: success
//   /gdpaas/basic/upgrade/refreshCache.htm?systemId=S   success (no cache here)
//   /gdpaas/{run,basic}/upgrade/parsePartUpgradeFile.htm?dir=X[&systemId=S]
//                                                       unpacks the zips in <dir>/partupgrade.X/ into <dir>/: success

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GusenService {

    /** 服务目录（jar 所在目录） */
    static Path dir;
    /** 正在处理的请求数 */
    static final AtomicInteger busy = new AtomicInteger();

    public static void main(String[] args) {
        try {
            dir = Path.of(args[0]).getParent();
            Properties conf = new Properties();
            try (Reader in = Files.newBufferedReader(dir.resolve("libs/application-conf.properties"))) {
                conf.load(in);
            }
            int port = Integer.parseInt(conf.getProperty("server.port"));
            String context = conf.getProperty("server.servlet.context-path", "");
            log("com.lorrilio.GrsServerConfig : " + args[0] + ", port " + port);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext(context + "/gdpaas/", ex -> serve(ex, context));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            Path pid = dir.resolve("tomcat.pid");
            Files.writeString(pid, String.valueOf(ProcessHandle.current().pid()));
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                pid.toFile().delete();
                log("stopped");
            }));
            log("GUSEN-STARTED on port " + port);
        } catch (Exception e) {
            log("GUSEN-STOP " + e);
            System.exit(1);
        }
    }

    static void serve(HttpExchange ex, String context) throws IOException {
        busy.incrementAndGet();
        try {
            log("GET " + ex.getRequestURI());
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getQuery();
            for (String pair : null == raw ? new String[0] : raw.split("&")) {
                query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            String body = answer(ex.getRequestURI().getPath().substring(context.length()), query);
            send(ex, null == body ? 404 : 200, null == body ? "no such call" : body);
        } catch (Exception e) {
            log("failed: " + e);
            send(ex, 500, e.toString());
        } finally {
            busy.decrementAndGet();
        }
    }

    static String answer(String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "/gdpaas/run/upgrade/getActiveThreadCount.htm":
                return String.valueOf(busy.get() - 1);
            case "/gdpaas/run/upgrade/offline.htm":
            case "/gdpaas/basic/upgrade/refreshCache.htm":
                return "success";
            case "/gdpaas/basic/upgrade/importRouteConfig.htm": {
                Path from = dir.resolve("routeconfig." + query.get("dir"));
                try (Stream<Path> files = Files.walk(from)) {
                    for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        Path to = dir.resolve("routeconfig").resolve(from.relativize(file).toString());
                        Files.createDirectories(to.getParent());
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                return "success";
            }
            case "/gdpaas/run/upgrade/parsePartUpgradeFile.htm":
            case "/gdpaas/basic/upgrade/parsePartUpgradeFile.htm":
                try (DirectoryStream<Path> zips = Files.newDirectoryStream(dir.resolve("partupgrade." + query.get("dir")), "*.zip")) {
                    for (Path zip : zips) {
                        unzip(zip);
                    }
                }
                return "success";
            default:
                return null;
        }
    }

    static void unzip(Path zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; null != (entry = in.getNextEntry()); ) {
                Path to = dir.resolve(entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(to);
                } else {
                    Files.createDirectories(to.getParent());
                    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static synchronized void log(String message) {
        System.out.println(LocalDateTime.now() + "  INFO [gusen] " + message);
    }
}
