/*
 * Concrete work-post user model; all fields and key syncing come from its abstract base.
 */
package com.lorrilio.faas.basic.domain.model.workflow;

import com.lorrilio.faas.basic.domain.model.workflow.hbm.AbstractGdWfWorkPostUser;

public class GdWfWorkPostUser extends AbstractGdWfWorkPostUser {

}
