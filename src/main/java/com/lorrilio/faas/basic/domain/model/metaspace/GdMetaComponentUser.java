/*
 * Concrete component-user model that adds nothing to its abstract base.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.faas.basic.domain.model.metaspace.hbm.AbstractGdMetaComponentUser;

public class GdMetaComponentUser extends AbstractGdMetaComponentUser {

}
