/*
 * Declares the data access interface for visit control records keyed by Long ids; every operation
 * comes from BaseMapper.
 */
package com.lorrilio.faas.basic.domain.mapper.visit;

import com.lorrilio.faas.basic.domain.model.visit.GdVisitControl;
import com.lorrilio.framework.boot.services.base.dao.batis.mapper.BaseMapper;

/**
 * 访问控制表 Dao 层接口.
 */
public interface GdVisitControlMapper extends BaseMapper<GdVisitControl, Long> {

    /**
     * Mapper's qualified name plus the result map id; it must track any rename or move of this
     * interface.
     */
    String BaseResultMap = "com.lorrilio.faas.basic.domain.mapper.visit.GdVisitControlMapper.BaseResultMap";
}
