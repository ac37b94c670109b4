/*
 * Unchecked exception for remote command failures, built only through the static throwException
 * helpers since both constructors are private.
 */
package com.lorrilio.tools.ssh.exception;

import com.lorrilio.framework.boot.utils.utils.StringUtil;

/**
 * 远程服务异常
 */
public class RemoteErrorException extends RuntimeException {

	private RemoteErrorException() {

	}

	private RemoteErrorException(String message) {
		super(message);
	}

	/**
	 * @param message 异常信息
	 */
	public static void throwException(String message) {
		throw new RemoteErrorException(message);
	}

	/**
	 * @param message 异常信息，支持占位符{}
	 * @param arguments 参数
	 */
	public static void throwException(String message, Object... arguments) {
		// A null message is thrown at once through the single-argument overload, so placeholder
		// replacement never receives null.
		if (null == message) {
			throwException(message);
		}

		// Placeholders marked {} in the message are filled from arguments before throwing.
		throwException(StringUtil.replace(message, arguments));
	}
}
