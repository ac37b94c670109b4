/*
 * Concrete type over AbstractGdLoginSessionBak that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdLoginSessionBak;

public class GdLoginSessionBak extends AbstractGdLoginSessionBak{
}
