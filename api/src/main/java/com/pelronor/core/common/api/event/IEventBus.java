package com.pelronor.core.common.api.event;

import java.util.List;

/**
 * 事件总线
 */
public interface IEventBus {
    /**
     * 设置事件监听列表
     * @param listeners 监听器列表
     * @param eventName 事件名
     */
    void setListeners(List<IEventListener> listeners, String eventName);

    /**
     * 获取事件监听列表
     * @param eventName 事件名
     */
    List<IEventListener> getListeners(String eventName);

    /**
     * 添加事件监听
     * @param eventListener 监听器
     * @param eventName 事件名
     */
    void addListener(IEventListener eventListener, String eventName);

    /**
     * 处理事件
     * @param event 事件
     * @throws Exception
     */
    void handlerEvent(IEvent event) throws Exception;
}
