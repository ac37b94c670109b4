/*
 * Sends form-encoded HTTP requests through HttpURLConnection and reads replies as UTF-8 text; it
 * also streams file downloads. request builds the parameter string with toQuery and appends it to
 * the URL for GET or writes it as the body for POST. Both request and downloadFile open
 * connections through open, which prefixes ROOT_PATH onto paths that start with /. post parses the
 * reply with the shared GSON and routes transport errors, empty replies and failed results to
 * HttpRemoteException. ROOT_PATH must be set before any relative path is used; otherwise the
 * concatenation yields "null/..." and URL construction fails.
 */
package com.lorrilio.faas.upgrade.client.utils.http;

import com.lorrilio.faas.upgrade.client.utils.gson.deserialize.GsonTypeAdapter;
import com.lorrilio.faas.upgrade.client.utils.http.bean.Result;
import com.lorrilio.faas.upgrade.client.utils.http.exception.HttpRemoteException;
import com.lorrilio.faas.upgrade.client.utils.http.file.FileProgressMonitor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/**
 * http 远程调用工具
 */
public class HttpUtil {
    /**
     * 服务根地址，以 / 开头的相对地址拼在它后面
     */
    public static String ROOT_PATH;

    /**
     * 解析返回值：Map<String, Object> 里的整数为 Integer，Object 类型的 data 里的整数为 Long
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new GsonTypeAdapter())
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    /**
     * 表单 POST，返回成功的结果；调用失败或返回失败时抛出 HttpRemoteException。
     * 会话 cookie 由 InitApplication 注册的 CookieHandler 与验证码图片等共用
     */
    public static Result post(String url, Map<String, Object> params) throws HttpRemoteException {
        Result result;
        try {
            // Parse errors and every IOException from request are wrapped, with the original kept
            // as the cause.
            result = GSON.fromJson(request("POST", url, params), Result.class);
        } catch (Exception e) {
            throw new HttpRemoteException("远程调用失败：" + e.getMessage(), e);
        }
        if (null == result) {
            HttpRemoteException.throwException("远程调用失败：服务器未返回数据");
        }
        if (result.isFail()) {
            // A reply that parsed but reports failure passes the server's own message, without the
            // prefix, to throwException.
            HttpRemoteException.throwException(result.getMessage());
        }
        return result;
    }

    /**
     * 下载文件，成功返回 null，失败返回错误信息；先写临时文件，成功后才替换目标文件
     */
    public static String downloadFile(String url, String localFile, FileProgressMonitor monitor) {
        File file = new File(localFile);
        // Bytes go to localFile plus ".download", so a cancelled or broken transfer never leaves a
        // half-written file at the target path.
        File temp = new File(localFile + ".download");
        try {
            HttpURLConnection conn = open(url);
            // Parent directories are derived from the absolute path, so a bare name such as
            // "a.zip" still has a parent directory to create.
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[65536];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Cancellation is checked after each read of up to 64 KiB, so a stop takes
                    // effect within one buffer. The early return still runs the finally block.
                    if (null != monitor && monitor.isStop()) {
                        return "下载已取消";
                    }
                    out.write(buffer, 0, len);
                    if (null != monitor) {
                        // Progress is reported with the byte count actually read, which can be
                        // less than the buffer size.
                        monitor.addSize(len);
                    }
                }
            }
            // REPLACE_EXISTING lets a new download overwrite an older file at the same path; this
            // runs only after the whole stream was copied.
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return null;
        } catch (Exception e) {
            return "下载文件失败：" + e.getMessage();
        } finally {
            // Removes the partial file after a failure or a cancel; after success it is already moved.
            temp.delete();
            if (null != monitor) {
                // over() runs on every exit path: success, failure or cancel.
                monitor.over();
            }
        }
    }

    /**
     * 发送请求并返回应答文本（UTF-8）；GET 参数拼在地址后，POST 参数为表单
     */
    static String request(String method, String url, Map<String, Object> params) throws IOException {
        String query = toQuery(params);
        boolean isPost = "POST".equals(method);
        // GET parameters extend an existing query with & or start one with ?. For example,
        // "/a?x=1" with {b=2} becomes "/a?x=1&b=2".
        if (!isPost && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = open(url);
        conn.setRequestMethod(method);
        if (isPost) {
            // Output must be enabled before getOutputStream. An empty parameter map still sends a
            // zero-length body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An HTTP error status makes getInputStream throw an IOException.
        try (InputStream in = conn.getInputStream()) {
            // The whole body is buffered in memory and then decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        if (url.startsWith("/")) {
            url = ROOT_PATH + url;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take up to 10 s, and each read may take up to 60 s, before a
        // SocketTimeoutException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(60000);
        return conn;
    }

    /**
     * 参数转为 URL 编码的 a=1&b=2，值为 null 的参数不发送
     */
    private static String toQuery(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        // A null map gives an empty string, which request treats as no parameters.
        if (null == params) {
            return "";
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (null == entry.getValue()) {
                continue;
            }
            // & goes before every kept pair except the first, so skipped null values leave no
            // doubled separators.
            if (query.length() > 0) {
                query.append('&');
            }
            // Keys and values are form-encoded in UTF-8, so a space becomes + and "a&b" becomes
            // "a%26b". Values are turned into text with String.valueOf.
            query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
