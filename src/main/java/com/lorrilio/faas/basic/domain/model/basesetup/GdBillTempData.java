/*
 * Concrete type over AbstractGdBillTempData that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdBillTempData;

public class GdBillTempData extends AbstractGdBillTempData{

}
