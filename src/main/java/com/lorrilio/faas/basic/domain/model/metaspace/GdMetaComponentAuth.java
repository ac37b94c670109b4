/*
 * Links a component id to a business id and a business type code. The three-argument constructor
 * sets all three through inherited setters, and the empty one leaves them unset.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.faas.basic.domain.model.metaspace.hbm.AbstractGdMetaComponentAuth;

public class GdMetaComponentAuth extends AbstractGdMetaComponentAuth {

    public GdMetaComponentAuth(Long componentId, String busiId, Integer busiType){
        setComponentId(componentId);
        setBusiId(busiId);
        setBusiType(busiType);
    }

    public GdMetaComponentAuth(){

    }
}
