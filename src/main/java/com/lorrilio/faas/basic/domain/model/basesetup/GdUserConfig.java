/*
 * Concrete type over AbstractGdUserConfig that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdUserConfig;

public class GdUserConfig extends AbstractGdUserConfig{

}
