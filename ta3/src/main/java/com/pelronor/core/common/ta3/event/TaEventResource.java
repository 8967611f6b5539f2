/*
 * Event resource with no content: both the target and the resource are always null.
 */
package com.pelronor.core.common.ta3.event;

import com.pelronor.core.common.api.event.IEventResource;

public class TaEventResource implements IEventResource {

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public Object getResource() {
        return null;
    }

}
