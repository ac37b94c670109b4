/*
 * Declares the data access interface for work post to user links, keyed by the composite
 * GdWfWorkPostUserId rather than a single value.
 */
package com.lorrilio.faas.basic.domain.mapper.workflow;

import com.lorrilio.faas.basic.domain.model.workflow.GdWfWorkPostUser;
import com.lorrilio.faas.basic.domain.model.workflow.GdWfWorkPostUserId;
import com.lorrilio.framework.boot.services.base.dao.batis.mapper.BaseMapper;

/**
 * 工作岗位-人员关系表 Dao 层接口.
 */
public interface GdWfWorkPostUserMapper extends BaseMapper<GdWfWorkPostUser, GdWfWorkPostUserId> {

    /**
     * Mapper's qualified name plus the result map id; it must track any rename or move of this
     * interface.
     */
    String BaseResultMap = "com.lorrilio.faas.basic.domain.mapper.workflow.GdWfWorkPostUserMapper.BaseResultMap";
}
