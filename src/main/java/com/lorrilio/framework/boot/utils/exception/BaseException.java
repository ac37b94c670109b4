/*
 * Unchecked business exception, constructed only through its static throwException helpers, which
 * always throw it.
 */
package com.lorrilio.framework.boot.utils.exception;

import com.lorrilio.framework.boot.utils.utils.StringUtil;

/**
 * 业务异常
 */
public class BaseException extends RuntimeException {

	private BaseException(String message) {
		super(message);
	}

	/**
	 * @param message 异常信息
	 */
	public static void throwException(String message) {
		throw new BaseException(message);
	}

	/**
	 * @param message 异常信息，支持占位符{}
	 * @param arguments 参数
	 */
	public static void throwException(String message, Object... arguments) {
		// Fills the {} placeholders through StringUtil.replace, then throws.
		throwException(StringUtil.replace(message, arguments));
	}
}
