/*
 * Empty base type whose only job is declaring Serializable with a fixed serialVersionUID.
 */
package com.lorrilio.faas.upgrade.base.form.gusen.base;

import java.io.Serializable;

public class BaseGusenBean implements Serializable {
  private static final long serialVersionUID = 1L;
}
