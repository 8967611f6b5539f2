/*
 * Event payload: a source object read by handlers and a result they can set.
 */
package com.pelronor.core.common.api.event.async.message;

/**
 * 事件消息
 */
public interface IEventMessage {

    Object getEventSource();

    Object getEventResult();

    void setEventResult(Object result);
}
