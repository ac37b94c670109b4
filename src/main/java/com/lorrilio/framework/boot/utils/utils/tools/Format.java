/*
 * Formats the current time with a pattern chosen by the caller, for example "yyyyMMdd".
 */
package com.lorrilio.framework.boot.utils.utils.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化工具
 */
public class Format {

	/**
	 * 按pattern格式化当前时间
	 */
	public static String datetime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
