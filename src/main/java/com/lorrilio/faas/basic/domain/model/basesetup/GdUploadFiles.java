/*
 * Concrete type over AbstractGdUploadFiles that adds no fields or methods.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdUploadFiles;

public class GdUploadFiles extends AbstractGdUploadFiles{

}
