/*
 * Template model that also carries its components as a list. The list reference is stored and
 * returned as passed, and it stays null until set.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.faas.basic.domain.model.metaspace.hbm.AbstractGdMetaTemplate;

import java.util.List;

public class GdMetaTemplate extends AbstractGdMetaTemplate {

    private List<GdMetaComponent> componentList;

    public List<GdMetaComponent> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<GdMetaComponent> componentList) {
        this.componentList = componentList;
    }
}
