package com.pelronor.core.common.api.event.async;

import com.lmax.disruptor.EventHandler;
import com.pelronor.core.common.api.event.async.disruptor.IEventDisruptor;

/**
 * 异步事件处理抽象类
 */
public abstract class AbstractEventHandler implements EventHandler<IEventDisruptor> {

}
