// Stand-in for a Nacos server (its HTTP API v1, reached by NacosTools): namespaces, services and instances kept
// in memory. Answers the calls NacosTools makes (list/add namespaces, list services, list instances, delete an
// instance) plus instance registration (POST /nacos/v1/ns/instance), so that a test can seed it.
// Start: java stubs/nacos/Nacos.java [port]   (port: argument, else 8848; 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class Nacos {

    /** 命名空间ID → {名称, 描述}；public 的ID在列表中为空字符串 */
    static final Map<String, String[]> namespaces = new LinkedHashMap<>();
    /** 命名空间ID → (分组@@服务名 → 实例) */
    static final Map<String, Map<String, List<Map<String, String>>>> services = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8848");
        namespaces.put("public", new String[]{"public", "Public Namespace"});
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/nacos/v1/", ex -> {
            try {
                Map<String, String> p = params(ex);
                String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
                System.out.println(call + " " + p);
                String body;
                synchronized (namespaces) {
                    body = answer(call, p);
                }
                send(ex, null == body ? 404 : 200, null == body ? "no such api: " + call : body);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "caused: " + e);
            }
        });
        server.start();
        System.out.println("nacos stand-in on http://127.0.0.1:" + port + "/nacos");
    }

    static String answer(String call, Map<String, String> p) {
        String ns = p.getOrDefault("namespaceId", "");
        ns = ns.isEmpty() ? "public" : ns;
        String group = p.getOrDefault("groupName", "DEFAULT_GROUP");
        String service = p.getOrDefault("serviceName", "");
        if (service.contains("@@")) {
            group = service.substring(0, service.indexOf("@@"));
            service = service.substring(service.indexOf("@@") + 2);
        }
        String key = group + "@@" + service;
        Map<String, List<Map<String, String>>> nsServices = services.computeIfAbsent(ns, k -> new LinkedHashMap<>());
        switch (call) {
            case "GET /nacos/v1/console/namespaces": {
                StringJoiner data = new StringJoiner(",", "[", "]");
                namespaces.forEach((id, v) -> data.add("{" + str("namespace", "public".equals(id) ? "" : id) + ","
                        + str("namespaceShowName", v[0]) + "," + str("namespaceDesc", v[1]) + "}"));
                // Real Nacos wraps this list as {"code":200,"message":null,"data":[...]} and gives
                // each namespace quota, configCount and type as well; this stub sends only data,
                // with three fields per namespace.
                return "{\"data\":" + data + "}";
            }
            case "POST /nacos/v1/console/namespaces": {
                String id = p.getOrDefault("customNamespaceId", "");
                id = id.isBlank() ? java.util.UUID.randomUUID().toString() : id;
                if (namespaces.containsKey(id)) {
                    return "false";
                }
                namespaces.put(id, new String[]{p.getOrDefault("namespaceName", ""), p.getOrDefault("namespaceDesc", "")});
                return "true";
            }
            case "GET /nacos/v1/ns/service/list": {
                StringJoiner doms = new StringJoiner(",", "[", "]");
                int count = 0;
                // Real Nacos requires pageNo and pageSize for this call and returns one page; this
                // stub ignores both and returns every service of the group at once.
                for (String name : nsServices.keySet()) {
                    if (name.startsWith(group + "@@")) {
                        doms.add(quote(name.substring(group.length() + 2)));
                        count++;
                    }
                }
                return "{\"count\":" + count + ",\"doms\":" + doms + "}";
            }
            case "GET /nacos/v1/ns/instance/list": {
                StringJoiner hosts = new StringJoiner(",", "[", "]");
                for (Map<String, String> i : nsServices.getOrDefault(key, List.of())) {
                    hosts.add("{" + str("ip", i.get("ip")) + ",\"port\":" + i.get("port") + ",\"weight\":" + i.get("weight")
                            + ",\"healthy\":" + i.get("healthy") + ",\"ephemeral\":" + i.get("ephemeral")
                            + ",\"metadata\":" + i.get("metadata") + "}");
                }
                return "{" + str("name", key) + ",\"cacheMillis\":10000,\"hosts\":" + hosts + "}";
            }
            case "POST /nacos/v1/ns/instance": {
                Map<String, String> i = new HashMap<>();
                i.put("ip", p.get("ip"));
                i.put("port", String.valueOf(Integer.parseInt(p.get("port"))));
                i.put("weight", String.valueOf(Double.parseDouble(p.getOrDefault("weight", "1.0"))));
                i.put("healthy", String.valueOf(!"false".equals(p.get("healthy"))));
                i.put("ephemeral", String.valueOf(!"false".equals(p.get("ephemeral"))));
                String metadata = p.getOrDefault("metadata", "{}");
                // Metadata that is not JSON is replaced by an empty map, whereas real Nacos also
                // accepts the k1=v1,k2=v2 form. clusterName and enabled are ignored here as well.
                i.put("metadata", metadata.startsWith("{") ? metadata : "{}");
                List<Map<String, String>> list = nsServices.computeIfAbsent(key, k -> new ArrayList<>());
                list.removeIf(o -> o.get("ip").equals(i.get("ip")) && o.get("port").equals(i.get("port")));
                list.add(i);
                return "ok";
            }
            case "DELETE /nacos/v1/ns/instance": {
                // 与 Nacos 2.x 相同：服务或实例不存在时也回答 ok
                nsServices.getOrDefault(key, new ArrayList<>())
                        .removeIf(o -> o.get("ip").equals(p.get("ip")) && o.get("port").equals(p.get("port")));
                return "ok";
            }
            default:
                return null;
        }
    }

    /** 地址上的参数和表单参数 */
    static Map<String, String> params(HttpExchange ex) throws Exception {
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : ((null == query ? "" : query) + "&" + form).split("&")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    static String str(String name, String value) {
        return quote(name) + ":" + quote(value);
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
