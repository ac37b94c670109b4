/*
 * Concrete type over AbstractGdUserExtraSearch that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdUserExtraSearch;

public class GdUserExtraSearch extends AbstractGdUserExtraSearch{

}
