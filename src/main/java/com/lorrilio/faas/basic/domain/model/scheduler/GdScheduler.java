package com.lorrilio.faas.basic.domain.model.scheduler;

import com.lorrilio.faas.basic.domain.model.scheduler.hbm.AbstractGdScheduler;

/**
 * 手工定时任务表; adds no fields or behaviour of its own to AbstractGdScheduler.
 */
public class GdScheduler extends AbstractGdScheduler {

	/** default constructor */
	public GdScheduler() {
	}
}
