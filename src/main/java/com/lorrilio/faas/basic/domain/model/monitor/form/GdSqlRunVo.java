package com.lorrilio.faas.basic.domain.model.monitor.form;

import com.lorrilio.faas.basic.domain.model.monitor.form.base.BaseGdSqlRunVo;

/**
 * <p>
 * SQL执行记录
 * </p>
 *
 */
public class GdSqlRunVo extends BaseGdSqlRunVo {

}
