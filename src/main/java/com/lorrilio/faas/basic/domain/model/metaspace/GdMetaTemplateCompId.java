/*
 * Two-part key of a template id and a component id, with value equality. equals compares both
 * parts, where null matches only null. hashCode combines the same parts, so equal keys give equal
 * hashes.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public class GdMetaTemplateCompId extends BaseModel {
    private String templateId;

    private Long componentId;

    public String getTemplateId() {
        return templateId;
    }

    /**
     * The setter trims the template id, but the two-argument constructor does not. Keys built the
     * two ways can therefore differ by surrounding spaces and compare unequal.
     */
    @Deprecated
    public void setTemplateId(String templateId) {
        this.templateId = templateId == null ? null : templateId.trim();
    }

    public Long getComponentId() {
        return componentId;
    }

    @Deprecated
    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    public GdMetaTemplateCompId() {
    }

    public GdMetaTemplateCompId(String templateId, Long componentId) {
        this.templateId = templateId;
        this.componentId = componentId;
    }

    @Override
    public int hashCode() {
        // The result is 17·37² + 37·h(template) + h(component), wrapping on int overflow. Two null
        // parts give 23273.
        int result = 17;

        result = 37 * result + (getTemplateId() == null ? 0 : getTemplateId().hashCode());
        result = 37 * result + (getComponentId() == null ? 0 : getComponentId().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof GdMetaTemplateCompId)) {
            return false;
        }
        GdMetaTemplateCompId other = (GdMetaTemplateCompId) obj;

        if (!isEqual(this.getTemplateId(), other.getTemplateId())) {
            return false;
        }
        if (!isEqual(this.getComponentId(), other.getComponentId())) {
            return false;
        }
        return true;
    }

    /**
     * Treats the same reference or two nulls as equal and a single null as unequal. Otherwise it
     * uses a.equals(b), so Long ids compare by value.
     */
    private boolean isEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            if (a.equals(b)) {
                return true;
            }
        }
        return false;
    }
}
