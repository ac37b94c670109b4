package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuthLog;

/**
 * 授权日志.
 */
public class GdAuthLog extends  AbstractGdAuthLog {
	
}
