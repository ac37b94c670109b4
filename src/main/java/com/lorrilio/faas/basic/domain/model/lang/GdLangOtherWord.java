/*
 * Concrete model for translated words not bound to a page; it takes all its state from its
 * abstract base.
 */
package com.lorrilio.faas.basic.domain.model.lang;

import com.lorrilio.faas.basic.domain.model.lang.hbm.AbstractGdLangOtherWord;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class GdLangOtherWord extends AbstractGdLangOtherWord {
    
}
