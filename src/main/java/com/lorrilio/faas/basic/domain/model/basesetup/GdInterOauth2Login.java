/*
 * Concrete type over AbstractGdInterOauth2Login that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdInterOauth2Login;

public class GdInterOauth2Login extends AbstractGdInterOauth2Login{

}
