/*
 * Callback contract for an action's progress: start, step updates, end with a step code and
 * duration, and errors. Every method has an empty default, so implementers override only what they
 * need.
 */
package com.lorrilio.faas.upgrade.base.events.event;

/**
 * @Description 事件改变
 */
public interface OnEventChange {
	final class STEP {
		public final static int INIT = 0;
		public final static int SETP = 1;
		public final static int SUCCESS = 2;
		public final static int ERROR = 3;
	}

	/**
	 * 事件开始
	 *
	 * @param actName
	 */
	public default void onEventStart(String actName) {

	};

	/**
	 * 事件步骤更新
	 *
	 * @param actName
	 */
	public default void onEventUpdate(String actName) {

	}

	/**
	 * 事件结束
	 *
	 * @param disTime
	 */
	public default void onEventEnd(int step, long disTime) {

	};

	public default void onEventError(String msg) {

	};
}
