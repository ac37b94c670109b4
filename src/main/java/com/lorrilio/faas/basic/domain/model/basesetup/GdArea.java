/*
 * Adds to the inherited area record a list of child areas of the same type, so one area can hold
 * further nested areas.
 */
package com.lorrilio.faas.basic.domain.model.basesetup;

import com.lorrilio.faas.basic.domain.model.basesetup.hbm.AbstractGdArea;

import java.util.List;

public class GdArea extends AbstractGdArea {
    /** 
    * @Fields childs : 子区域
    */ 
    private List<GdArea> childs;

    public List<GdArea> getChilds() {
        return childs;
    }

    public void setChilds(List<GdArea> childs) {
        this.childs = childs;
    }
}
