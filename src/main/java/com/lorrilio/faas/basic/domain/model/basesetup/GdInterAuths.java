/*
 * Concrete type over AbstractGdInterAuths that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdInterAuths;

public class GdInterAuths extends AbstractGdInterAuths {
}
