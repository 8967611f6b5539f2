package com.pelronor.core.common.api.event;

/**
 * 事件发布接口定义
 */
public interface IEventPublisher {

	/**
	 * 发布事件接口
	 * @param resource　发布资源
	 * @param eventName　发布事件名
	 * @throws Exception
	 */
	void publish(IEventResource resource, String eventName) throws Exception;

}
