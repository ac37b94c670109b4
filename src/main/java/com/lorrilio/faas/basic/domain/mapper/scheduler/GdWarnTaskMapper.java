/*
 * Declares the data access interface for warning task records keyed by Long ids; every operation
 * comes from BaseBlobMapper.
 */
package com.lorrilio.faas.basic.domain.mapper.scheduler;

import com.lorrilio.faas.basic.domain.model.scheduler.GdWarnTask;
import com.lorrilio.framework.boot.services.base.dao.batis.mapper.BaseBlobMapper;

/**
 * 程序位置: 预警任务表 Dao 层接口.
 */
public interface GdWarnTaskMapper extends BaseBlobMapper<GdWarnTask, Long> {

    /**
     * Mapper's own qualified name plus the result map id; moving or renaming the interface means
     * editing this string to match.
     */
    String BaseResultMap = "com.lorrilio.faas.basic.domain.mapper.scheduler.GdWarnTaskMapper.ResultMapWithBLOBs";
}
