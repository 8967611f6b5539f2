package com.pelronor.core.domain.api.domain.service;

/**
 * 时间服务
 */
public interface ITimeService {
}
