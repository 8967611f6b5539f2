/*
 * Slot type handled by AbstractEventHandler; it exposes the message it carries.
 */
package com.pelronor.core.common.api.event.async.disruptor;

import com.pelronor.core.common.api.event.async.message.IEventMessage;

/**
 * 事件分发处理
 */
public interface IEventDisruptor {

    IEventMessage getEventMessage();
}
