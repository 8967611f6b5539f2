package com.pelronor.core.common.api.event;

import java.util.EventListener;

/**
 * 监听接口定义
 */
public interface IEventListener extends EventListener {

    /**
     * 事件监听方法
     * @param event 事件
     */
    void handleEvent(IEvent event);

}
