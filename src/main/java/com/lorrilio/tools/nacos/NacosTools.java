/*
 * Calls a Nacos server's v1 HTTP API for namespaces, services and instances, all through the
 * private request method. The read calls parse the reply with a default Gson into bean classes.
 * The add and delete calls compare the reply text with a literal success word and otherwise throw
 * that text as an IOException. request targets plain http on the given ip and port. It sends POST
 * parameters as a form body and other parameters in the URL, and turns any status of 400 or above
 * into an IOException carrying the error body.
 */
package com.lorrilio.tools.nacos;

import com.lorrilio.tools.nacos.bean.InstanceList;
import com.lorrilio.tools.nacos.bean.NamespaceList;
import com.lorrilio.tools.nacos.bean.ServiceList;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Nacos HTTP API v1 调用
 */
public class NacosTools {

    /**
     * 服务列表一次取回的数量
     */
    private static final int PAGE_SIZE = 10000;

    /**
     * Default Gson settings: numbers that land in Object-typed fields become Double.
     */
    private static final Gson GSON = new Gson();

    /**
     * 命名空间列表
     */
    public static NamespaceList getNamespaceList(String ip, int port) throws IOException {
        String reply = request("GET", ip, port, "/nacos/v1/console/namespaces", null);
        return GSON.fromJson(reply, NamespaceList.class);
    }

    /**
     * 命名空间下的服务列表
     */
    public static ServiceList getServiceList(String ip, int port, String namespaceId) throws IOException {
        // Asks for page 1 with up to 10000 entries, so a namespace with more services returns only
        // the first 10000.
        String query = "pageNo=1&pageSize=" + PAGE_SIZE + "&namespaceId=" + encode(namespaceId);
        String reply = request("GET", ip, port, "/nacos/v1/ns/service/list", query);
        return GSON.fromJson(reply, ServiceList.class);
    }

    /**
     * 服务的实例列表
     */
    public static InstanceList getInstanceList(String ip, int port, String namespaceId, String serviceName) throws IOException {
        String query = "namespaceId=" + encode(namespaceId) + "&serviceName=" + encode(serviceName);
        String reply = request("GET", ip, port, "/nacos/v1/ns/instance/list", query);
        return GSON.fromJson(reply, InstanceList.class);
    }

    /**
     * 新增命名空间，Nacos 返回 true 即成功
     */
    public static void addNamespace(String ip, int port, String customNamespaceId, String namespaceName, String namespaceDesc) throws IOException {
        String query = "customNamespaceId=" + encode(customNamespaceId) + "&namespaceName=" + encode(namespaceName)
                + "&namespaceDesc=" + encode(namespaceDesc);
        String reply = request("POST", ip, port, "/nacos/v1/console/namespaces", query);
        // Surrounding whitespace is ignored; any other body, such as "false", becomes the
        // exception message.
        if (!"true".equals(reply.trim())) {
            throw new IOException(reply);
        }
    }

    /**
     * 删除服务实例，Nacos 返回 ok 即成功
     */
    public static void deleteInstance(String ip, int port, String namespaceId, String serviceName, String instanceIp, int instancePort) throws IOException {
        // The instance port is an int and is appended as it is; only the string values go through
        // encode.
        String query = "namespaceId=" + encode(namespaceId) + "&serviceName=" + encode(serviceName) + "&ip=" + encode(instanceIp) + "&port=" + instancePort;
        String reply = request("DELETE", ip, port, "/nacos/v1/ns/instance", query);
        if (!"ok".equals(reply.trim())) {
            throw new IOException(reply);
        }
    }

    /**
     * 发送请求并返回应答文本；POST 参数为表单，其它放在地址后；HTTP 错误时抛出带应答内容的异常
     */
    private static String request(String method, String ip, int port, String path, String query) throws IOException {
        boolean isPost = "POST".equals(method);
        String url = "http://" + ip + ":" + port + path + (isPost || null == query ? "" : "?" + query);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method);
        if (isPost) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                // Each POST caller here builds a non-null query, which this write requires.
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and reads the status; it does not throw on error
        // codes.
        int code = conn.getResponseCode();
        String reply;
        // For 400 and above, the body is in getErrorStream. That stream can be null, which is read
        // as an empty string.
        try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            reply = null == in ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (code >= 400) {
            throw new IOException("HTTP " + code + "：" + reply);
        }
        return reply;
    }

    private static String encode(String value) {
        // A null value encodes as empty, so the parameter is still sent with no value, for example
        // "namespaceId=".
        return null == value ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
