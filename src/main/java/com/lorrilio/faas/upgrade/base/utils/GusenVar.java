/*
 * Maps the numeric server status codes to Chinese display names, which are looked up by code.
 */
package com.lorrilio.faas.upgrade.base.utils;

import com.google.common.collect.Maps;

import java.util.Map;

public class GusenVar {

	// 服务器状态代码定义
	public static class SERVER_STATUS {
		public final static int UNKNOW = 0; // 状态未知
		public final static int NOT_INSTALL = 1; // 尚未安装
		public final static int NOT_RUN = 2; // 未运行
		public final static int RUNING = 9; // 正在运行
		public final static int DISCNN = 10; // 连接失败

		private static final Map<Integer, String> statusName;

		static {
			statusName = Maps.newHashMap();
			statusName.put(UNKNOW, "状态未知");
			statusName.put(NOT_INSTALL, "尚未安装");
			statusName.put(NOT_RUN, "未运行");
			statusName.put(RUNING, "正在运行");
			statusName.put(DISCNN, "连接失败");
		}

		/**
		 * Codes outside the five defined ones, such as 5, have no entry, so the HashMap lookup
		 * returns null.
		 */
		public static String getStatusName(int status) {
			return statusName.get(status);
		}
	}
}
