/*
 * Concrete type over AbstractGdInterPush that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdInterPush;

public class GdInterPush extends AbstractGdInterPush{

}
