/*
 * Loads a properties file, decoded as UTF-8, into a plain String-to-String map.
 */
package com.lorrilio.framework.boot.utils.io.props;

import com.lorrilio.framework.boot.utils.exception.BaseException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * properties文件工具
 */
public class PropsTools {

	/**
	 * 读取properties文件（UTF-8）
	 * @param filePath 文件路径
	 * @return 键值对
	 */
	public static Map<String, String> loadFile(String filePath) {
		Properties props = new Properties();
		// Reading through a UTF-8 Reader keeps non-Latin values intact, whereas Properties.load on
		// a byte stream assumes ISO-8859-1.
		try (Reader reader = new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8)) {
			props.load(reader);
		} catch (IOException e) {
			// throwException always throws, so the copy below runs only after a successful load.
			BaseException.throwException("读取配置文件[{}]失败：{}", filePath, e.getMessage());
		}
		Map<String, String> map = new HashMap<>();
		// Copies every loaded entry; load only produces string keys and values.
		for (String name : props.stringPropertyNames()) {
			map.put(name, props.getProperty(name));
		}
		return map;
	}
}
