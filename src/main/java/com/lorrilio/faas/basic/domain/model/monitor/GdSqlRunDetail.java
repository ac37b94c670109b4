package com.lorrilio.faas.basic.domain.model.monitor;

import com.lorrilio.faas.basic.domain.model.monitor.hbm.AbstractGdSqlRunDetail;

/**
 * <p>
 * Sql执行细项信息
 * </p>
 *
 */
public class GdSqlRunDetail extends AbstractGdSqlRunDetail {

}
