/*
 * Hand-off of an event handling result: the handling side calls send and the waiting side calls
 * get.
 */
package com.pelronor.core.common.ta3.event.async.disruptor;

/**
 * 事件处理结果的传递:处理方send,读取方get
 */
public interface EventResultHandler {

    void send(Object result);

    Object get();
}
