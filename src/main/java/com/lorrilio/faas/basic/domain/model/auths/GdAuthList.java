package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuthList;

/**
 * 权限授权.
 */
public class GdAuthList extends  AbstractGdAuthList {
	
}
