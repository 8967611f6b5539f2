package com.pelronor.core.common.api.event;

/**
 * 事件接口定义
 */
public interface IEvent {

    /**
     * @return 事件发布的资源,发布的资源全部封装在该类中
     */
    IEventResource getResource();

    /**
     * @return 当前事件名称, 用以区分事件类型
     */
    String getEventName();
}
