package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuthGroupRange;

/**
 * 权限组范围.
 */
public class GdAuthGroupRange extends  AbstractGdAuthGroupRange {
	
}
