/*
 * Thin wrappers that call a remote endpoint through HttpUtil.request and parse the reply with
 * HttpUtil.GSON into one of several result classes. Each public method passes a fresh result
 * object to request. request uses that object's runtime class as the parse target. On an exception
 * or an empty reply it fills that same object with code -1 and an error message, so callers
 * receive a result object even when the call fails.
 */
package com.lorrilio.faas.upgrade.client.utils.http;

import com.lorrilio.faas.upgrade.client.utils.http.bean.BeanResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.CommonResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.ListResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.MapResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.Result;

import java.util.Map;

/**
 * http 远程调用，返回接口结果；不返回 null，调用出错时返回带错误信息的失败结果
 */
public class HttpResultUtil {

    public static Result getWithResult(String url, Map<String, Object> params) {
        return request("GET", url, params, new Result());
    }

    public static Result postWithResult(String url, Map<String, Object> params) {
        return request("POST", url, params, new Result());
    }

    public static BeanResult getWithBeanResult(String url, Map<String, Object> params) {
        return request("GET", url, params, new BeanResult());
    }

    public static MapResult getWithMapResult(String url, Map<String, Object> params) {
        return request("GET", url, params, new MapResult());
    }

    public static ListResult getWithListResult(String url, Map<String, Object> params) {
        return request("GET", url, params, new ListResult());
    }

    /**
     * failResult gives the result type to parse, and is returned with the error when the call fails.
     */
    @SuppressWarnings("unchecked")
    private static <T extends CommonResult> T request(String method, String url, Map<String, Object> params, T failResult) {
        String message;
        try {
            // Gson returns null for an empty reply body, which falls through to the no-data
            // message below; malformed JSON throws and is caught.
            T result = (T) HttpUtil.GSON.fromJson(HttpUtil.request(method, url, params), failResult.getClass());
            if (null != result) {
                return result;
            }
            message = "服务器未返回数据";
        } catch (Exception e) {
            message = e.getMessage();
        }
        // Code -1 and the prefixed message are written into the caller-supplied object, and that
        // object is then returned as the failure result.
        failResult.setCode(-1);
        failResult.setMessage("远程调用失败：" + message);
        return failResult;
    }
}
