/*
 * Declares the data access interface for work post records keyed by String ids; every operation
 * comes from BaseMapper.
 */
package com.lorrilio.faas.basic.domain.mapper.workflow;

import com.lorrilio.faas.basic.domain.model.workflow.GdWfWorkPost;
import com.lorrilio.framework.boot.services.base.dao.batis.mapper.BaseMapper;

/**
 * 工作岗位表 Dao 层接口.
 */
public interface GdWfWorkPostMapper extends BaseMapper<GdWfWorkPost, String> {

    /**
     * Mapper's qualified name plus the result map id; it must track any rename or move of this
     * interface.
     */
    String BaseResultMap = "com.lorrilio.faas.basic.domain.mapper.workflow.GdWfWorkPostMapper.BaseResultMap";
}
