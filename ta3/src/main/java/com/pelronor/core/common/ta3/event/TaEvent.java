/*
 * Immutable pair of the published resource and the event name, both fixed in the constructor and
 * never checked for null.
 */
package com.pelronor.core.common.ta3.event;

import com.pelronor.core.common.api.event.IEvent;
import com.pelronor.core.common.api.event.IEventResource;

/**
 * 事件:发布的资源及事件名
 */
public class TaEvent implements IEvent {

    /**
     * The resource is whatever the publisher passed in.
     */
    private final IEventResource resource;
    private final String eventName;

    public TaEvent(IEventResource resource, String eventName) {
        this.resource = resource;
        this.eventName = eventName;
    }

    @Override
    public IEventResource getResource() {
        return resource;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
