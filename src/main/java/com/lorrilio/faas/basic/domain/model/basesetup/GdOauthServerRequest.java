/*
 * Concrete type over AbstractGdOauthServerRequest that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdOauthServerRequest;

public class GdOauthServerRequest extends AbstractGdOauthServerRequest{

}
