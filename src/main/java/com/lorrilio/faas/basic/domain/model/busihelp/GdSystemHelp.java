/*
 * Help-page model that adds two properties to the inherited help-table fields: pageName and an
 * Integer edit flag isCanEdit.
 */
package com.lorrilio.faas.basic.domain.model.busihelp;

import com.lorrilio.faas.basic.domain.model.busihelp.hbm.AbstractGdSystemHelp;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class GdSystemHelp extends AbstractGdSystemHelp {

	private String pageName;
	private Integer isCanEdit;
}
