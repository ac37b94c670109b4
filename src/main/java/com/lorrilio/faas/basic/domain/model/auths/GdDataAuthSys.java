package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdDataAuthSys;

/**
 * 域权限组和子系统 关联表.
 */
public class GdDataAuthSys extends  AbstractGdDataAuthSys {
	
}
