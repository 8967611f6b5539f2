/*
 * Carries an event's source object along with an EventResultHandler that results are sent to and
 * read back from. setEventResult passes a value on to the handler, and getEventResult reads it
 * back and caches the first non-null value it sees. clear detaches both the handler and the
 * source.
 */
package com.pelronor.core.common.ta3.event.async.message;

import com.pelronor.core.common.api.event.async.message.IEventMessage;
import com.pelronor.core.common.ta3.event.async.disruptor.DisruptorEventResultHandler;
import com.pelronor.core.common.ta3.event.async.disruptor.EventResultHandler;

import java.util.concurrent.atomic.AtomicReference;

public class EventMessage implements IEventMessage {
    protected Object eventSource;
    /**
     * Swapped by setEventResultHandler and nulled by clear; isNull reports whether it is currently
     * absent.
     */
    protected volatile EventResultHandler eventResultHandler;
    /**
     * Holds the first non-null result read from the handler. clear does not reset it, so an
     * already cached result is still returned after clear.
     */
    protected final AtomicReference<Object> eventResultCache = new AtomicReference<>();

    /**
     * The shorter constructors fill in defaults: block is true when not given, and the timeout is
     * always 10000.
     */
    public EventMessage(Object eventSource, boolean block, int timeoutForReturnResult) {
        this.eventSource = eventSource;
        this.eventResultHandler = new DisruptorEventResultHandler(block, timeoutForReturnResult);
    }

    public EventMessage(Object eventSource, boolean block) {
        this.eventSource = eventSource;
        this.eventResultHandler = new DisruptorEventResultHandler(block, 10000);
    }

    public EventMessage(Object eventSource) {
        this.eventSource = eventSource;
        this.eventResultHandler = new DisruptorEventResultHandler(true, 10000);
    }

    public EventMessage() {
        this.eventSource = null;
        this.eventResultHandler = new DisruptorEventResultHandler(true, 10000);
    }

    public Object getEventSource() {
        return this.eventSource;
    }

    public EventResultHandler getEventResultHandler() {
        return this.eventResultHandler;
    }

    public void setEventResultHandler(EventResultHandler handler) {
        this.eventResultHandler = handler;
    }

    /**
     * Until a result is cached, every call asks the handler again. A null from the handler, or a
     * missing handler, leaves the cache empty, so null is returned.
     */
    public Object getEventResult() {
        Object cache = this.eventResultCache.get();
        if (cache != null) {
            return cache;
        } else {
            if (this.eventResultHandler != null) {
                Object result = this.eventResultHandler.get();
                if (result != null) {
                    // compareAndSet keeps the first result stored by any thread, so later reads
                    // all return that value even if the handler later yields another.
                    this.eventResultCache.compareAndSet(null, result);
                }
            }

            return this.eventResultCache.get();
        }
    }

    /**
     * With no handler (after clear), the value is dropped without error.
     */
    public void setEventResult(Object eventResultValue) {
        if (this.eventResultHandler != null) {
            this.eventResultHandler.send(eventResultValue);
        }

    }

    public void setEventSource(Object eventSource) {
        this.eventSource = eventSource;
    }

    public void clear() {
        this.eventResultHandler = null;
        this.eventSource = null;
    }

    public boolean isNull() {
        return this.eventResultHandler == null;
    }
}
