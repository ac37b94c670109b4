package com.lorrilio.faas.basic.domain.model.monitor.form;

import com.lorrilio.faas.basic.domain.model.monitor.form.base.BaseGdSqlRunDetailVo;

/**
 * <p>
 * Sql执行细项信息
 * </p>
 *
 */
public class GdSqlRunDetailVo extends BaseGdSqlRunDetailVo {

}
