/*
 * Single GET helper that returns the response body as bytes, or null for a non-200 status or an
 * I/O error.
 */
package com.lorrilio.framework.boot.utils.utils.http.v3;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求
 */
public class HttpPost {

	/**
	 * GET请求
	 * @param url 地址
	 * @return 响应内容，失败时返回null
	 */
	public static byte[] doGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			// Any status other than 200, such as 201 or 204, yields null.
			if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				return IOUtils.toByteArray(in);
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (null != conn) {
				// disconnect runs on every exit path, including the early null returns.
				conn.disconnect();
			}
		}
	}
}
