/*
 * Concrete template-component model with no members beyond its abstract base.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.faas.basic.domain.model.metaspace.hbm.AbstractGdMetaTemplateComp;

public class GdMetaTemplateComp extends AbstractGdMetaTemplateComp {
}
