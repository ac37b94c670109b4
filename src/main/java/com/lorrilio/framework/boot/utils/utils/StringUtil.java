/*
 * Static string helpers. Most are null-tolerant delegates to commons-lang StringUtils. The rest
 * cover placeholder filling, truncation, random ids and digits, MD5 hex, Base64 decoding,
 * human-readable byte sizes, and JSON conversion through one shared Gson instance.
 */
package com.lorrilio.framework.boot.utils.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.apache.commons.lang.StringUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 按字段读写，不需要setter */
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

	/**
	 * null或空白字符串
	 */
	public static boolean isNull(Object obj) {
		// Works on any object through its toString, so a StringBuilder holding only spaces also
		// counts as null.
		return null == obj || StringUtils.isBlank(obj.toString());
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	/**
	 * 任意一个参数为null或空白时返回true
	 */
	public static boolean isBlankOne(Object... objs) {
		// Returns at the first blank argument; an empty argument list gives false.
		for (Object obj : objs) {
			if (isNull(obj)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}

	public static boolean isNotEmpty(String str) {
		return StringUtils.isNotEmpty(str);
	}

	public static boolean equals(String str1, String str2) {
		return StringUtils.equals(str1, str2);
	}

	public static boolean equalsIgnoreCase(String str1, String str2) {
		return StringUtils.equalsIgnoreCase(str1, str2);
	}

	public static String defaultString(String str, String defaultStr) {
		return StringUtils.defaultString(str, defaultStr);
	}

	public static String defaultIfEmpty(String str, String defaultStr) {
		return StringUtils.defaultIfEmpty(str, defaultStr);
	}

	public static String substring(String str, int start) {
		return StringUtils.substring(str, start);
	}

	public static String substring(String str, int start, int end) {
		return StringUtils.substring(str, start, end);
	}

	public static String substringBefore(String str, String separator) {
		return StringUtils.substringBefore(str, separator);
	}

	public static String substringAfter(String str, String separator) {
		return StringUtils.substringAfter(str, separator);
	}

	public static String substringBeforeLast(String str, String separator) {
		return StringUtils.substringBeforeLast(str, separator);
	}

	public static String substringAfterLast(String str, String separator) {
		return StringUtils.substringAfterLast(str, separator);
	}

	public static String replaceOnce(String text, String searchString, String replacement) {
		return StringUtils.replaceOnce(text, searchString, replacement);
	}

	/**
	 * 依次用参数替换占位符{}
	 * @param text 含{}的文本
	 * @param args 参数
	 */
	public static String replace(String text, Object... args) {
		// A null text or a null argument array returns the text unchanged.
		if (null == text || null == args) {
			return text;
		}
		StringBuilder sb = new StringBuilder();
		int from = 0;
		// Each argument fills the next {} from left to right. Surplus arguments are dropped, and
		// unfilled {} stay as written: replace("a{}b{}", 1) gives "a1b{}".
		for (Object arg : args) {
			int index = text.indexOf("{}", from);
			if (index < 0) {
				break;
			}
			// append(Object) writes "null" for a null argument.
			sb.append(text, from, index).append(arg);
			from = index + 2;
		}
		return sb.append(text.substring(from)).toString();
	}

	/**
	 * 截取文本到指定长度，超长时以...结尾
	 */
	public static String cut(String str, int length) {
		// The ellipsis is added after the cut, so the result is three characters longer than
		// length: cut("abcdef", 3) gives "abc...".
		if (null == str || str.length() <= length) {
			return str;
		}
		return str.substring(0, length) + "...";
	}

	/**
	 * 32位GUID（不含-）
	 */
	public static String GUID() {
		// UUID text has 36 characters including four hyphens; removing them leaves 32 hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 指定长度的随机数字串
	 */
	public static String getRand(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each digit is drawn independently from 0 to 9, so leading zeros can occur; a length
			// of 0 gives an empty string.
			sb.append(ThreadLocalRandom.current().nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * MD5（32位小写十六进制）
	 */
	public static String getMd5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the digest as a positive number, and %032x pads back any leading
			// zeros the number form drops.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * BASE64解码（忽略换行）
	 */
	public static byte[] decryptBASE64(String str) {
		// The MIME decoder skips line breaks and any other characters outside the Base64 alphabet.
		return Base64.getMimeDecoder().decode(str);
	}

	/**
	 * 字节数转为可读大小，如1.5 MB
	 */
	public static String byteToSize(long size) {
		double value = size;
		int unit = 0;
		// Divides by 1024 until the value is below 1024 or the unit is TB. 1536 gives "1.5 KB",
		// 1073741824 gives "1 GB", and anything past 1024 TB stays in TB.
		while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		// "0.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints as "2".
		return new DecimalFormat("0.##").format(value) + " " + SIZE_UNITS[unit];
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}
}
