/*
 * Concrete scheduler-log type that adds nothing to AbstractGdSchedulerLog beyond a public
 * no-argument constructor.
 */
package com.lorrilio.faas.basic.domain.model.scheduler;

import com.lorrilio.faas.basic.domain.model.scheduler.hbm.AbstractGdSchedulerLog;

public class GdSchedulerLog extends AbstractGdSchedulerLog {

	/** default constructor */
	public GdSchedulerLog() {
	}
}
