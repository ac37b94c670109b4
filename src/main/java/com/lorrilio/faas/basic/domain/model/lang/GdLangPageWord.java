/*
 * Concrete model for page-bound translated words; it takes all its state from its abstract base.
 */
package com.lorrilio.faas.basic.domain.model.lang;

import com.lorrilio.faas.basic.domain.model.lang.hbm.AbstractGdLangPageWord;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class GdLangPageWord extends AbstractGdLangPageWord {

}
