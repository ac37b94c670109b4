package com.lorrilio.faas.basic.domain.model.monitor;

import com.lorrilio.faas.basic.domain.model.monitor.hbm.AbstractGdSqlRun;

/**
 * <p>
 * SQL执行记录
 * </p>
 *
 */
public class GdSqlRun extends AbstractGdSqlRun {

}
