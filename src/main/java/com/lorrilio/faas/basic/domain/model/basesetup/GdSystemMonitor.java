/*
 * Concrete type over AbstractGdSystemMonitor that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdSystemMonitor;

public class GdSystemMonitor extends AbstractGdSystemMonitor{

}
