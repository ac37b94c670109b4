package com.lorrilio.faas.basic.common.bean;

import java.io.Serializable;

/**
 * 编码-名称对, 如 GdAuth 的功能权限列表项.
 */
@SuppressWarnings("serial")
public class CodeName implements Serializable {

}
