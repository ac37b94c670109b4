/*
 * Concrete work-post model that adds nothing to its abstract base's fields and trimming setters.
 */
package com.lorrilio.faas.basic.domain.model.workflow;

import com.lorrilio.faas.basic.domain.model.workflow.hbm.AbstractGdWfWorkPost;

public class GdWfWorkPost extends AbstractGdWfWorkPost {

}
