package com.lorrilio.faas.basic.domain.model.auths;

import com.lorrilio.faas.basic.domain.model.auths.hbm.AbstractGdAuthUserRange;

/**
 * 人员授权范围.
 */
public class GdAuthUserRange extends  AbstractGdAuthUserRange {
	
}
