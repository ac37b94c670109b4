/*
 * Concrete type over AbstractGdSysLog that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdSysLog;

public class GdSysLog extends AbstractGdSysLog{

}
