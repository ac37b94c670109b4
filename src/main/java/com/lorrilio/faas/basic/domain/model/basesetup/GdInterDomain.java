/*
 * Concrete type over AbstractGdInterDomain that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdInterDomain;

public class GdInterDomain extends AbstractGdInterDomain{

}
