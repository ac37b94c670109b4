/*
 * Composite key made of a template id, a component id and a user id, with value equality. Two keys
 * are equal when all three parts match, where null matches only null. hashCode mixes the same
 * three parts, so equal keys always hash alike.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.framework.boot.services.base.dao.batis.model.BaseModel;

public class GdMetaComponentUserId extends BaseModel {
    private String templateId;

    private Long componentId;

    private String userId;

    public String getTemplateId() {
        return templateId;
    }

    /**
     * The setters trim strings, but the three-argument constructor assigns the fields directly
     * without trimming. So " T1" passed to the constructor and "T1" passed to the setter give
     * unequal keys.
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

    public String getUserId() {
        return userId;
    }

    @Deprecated
    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public GdMetaComponentUserId() {
    }

    public GdMetaComponentUserId(String templateId, Long componentId, String userId) {
        this.templateId = templateId;
        this.componentId = componentId;
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        // The result is 17·37³ + 1369·h(template) + 37·h(component) + h(user), wrapping on int
        // overflow. A key whose three parts are all null hashes to 861101. The order of the parts
        // matters, so swapping values between fields changes the hash.
        int result = 17;

        result = 37 * result + (getTemplateId() == null ? 0 : getTemplateId().hashCode());
        result = 37 * result + (getComponentId() == null ? 0 : getComponentId().hashCode());
        result = 37 * result + (getUserId() == null ? 0 : getUserId().hashCode());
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
        // instanceof also accepts subclasses of this key and rejects any other type before the
        // cast.
        if (!(obj instanceof GdMetaComponentUserId)) {
            return false;
        }
        GdMetaComponentUserId other = (GdMetaComponentUserId) obj;

        if(!isEqual(this.getTemplateId(),other.getTemplateId())) {
            return false;
        }
        if(!isEqual(this.getComponentId(),other.getComponentId())) {
            return false;
        }
        if(!isEqual(this.getUserId(),other.getUserId())) {
            return false;
        }
        return true;
    }

    /**
     * A null-safe comparison: the same reference or both null counts as equal, and exactly one
     * null counts as unequal. Otherwise it defers to a.equals(b), so two distinct Long objects
     * holding 5 compare equal by value.
     */
    private boolean isEqual(Object a, Object b) {
        if(a == b) {
            return true;
        }
        if(a != null && b != null) {
            if(a.equals(b)) {
                return true;
            }
        }
        return false;
    }
}
