package com.pelronor.core.domain.api.domain.service;

/**
 * Service接口 其他接口继承于此接口
 */
public interface IService extends ISequenceService, ITimeService {
    /**
     * 获取实体类
     *
     * @param entityName 实体类名
     * @return String
     */
    String getEntityClassName(String entityName);
}
