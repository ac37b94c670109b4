package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdUserPassword;

/**
 * 用户密码表.
 */
public class GdUserPassword extends  AbstractGdUserPassword {
	
}
