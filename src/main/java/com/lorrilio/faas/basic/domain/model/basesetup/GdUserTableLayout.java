/*
 * Concrete type over AbstractGdUserTableLayout that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdUserTableLayout;

public class GdUserTableLayout extends AbstractGdUserTableLayout{

}
