/*
 * Concrete type over AbstractGdInterAccessToken that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdInterAccessToken;

public class GdInterAccessToken extends AbstractGdInterAccessToken{

}
