package com.lorrilio.framework.boot.services.base.dao.batis.mapper;

/**
 * Dao 层接口基类
 *
 * @param <T>  实体类型
 * @param <ID> 主键类型
 */
public interface BaseMapper<T, ID> {

}
