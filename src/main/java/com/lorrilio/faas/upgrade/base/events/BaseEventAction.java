/*
 * Forwards progress of an action to an optional OnEventChange listener, and does nothing when the
 * listener is null. outStartEvent records the start time and outEndEvent reports the milliseconds
 * elapsed since then. This means a start is expected before its end.
 */
package com.lorrilio.faas.upgrade.base.events;

import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.faas.upgrade.base.gusen.GusenInstaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseEventAction {
	/**
	 * 日志
	 */
    protected static Logger log = LoggerFactory.getLogger(GusenInstaller.class);
    /**
     * Written by outStartEvent and read by outEndEvent. It is one value per instance, so actions
     * that overlap on the same object share it.
     */
    private long startTime;

	protected void outEndEvent(OnEventChange listener, int step) {
		if (null == listener)
			return;

		// If no start was reported, startTime is 0 and the duration equals the current epoch
		// milliseconds.
		long disTime = System.currentTimeMillis() - startTime;

		listener.onEventEnd(step, disTime);
	}

	protected void outEndError(OnEventChange listener, String error) {
		if (null == listener)
			return;

		listener.onEventError(error);
	}

	protected void outStartEvent(OnEventChange listener, String action) {
		if (null == listener)
			return;
		startTime = System.currentTimeMillis();

		listener.onEventStart(action);
	}

	protected void onEventUpdate(OnEventChange listener, String msg) {
		if (null == listener)
			return;

		listener.onEventUpdate(msg);
	}
}
