/*
 * Concrete language model with no members of its own; it takes all its state from AbstractGdLang.
 */
package com.lorrilio.faas.basic.domain.model.lang;

import com.lorrilio.faas.basic.domain.model.lang.hbm.AbstractGdLang;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class GdLang extends AbstractGdLang {
	
}
