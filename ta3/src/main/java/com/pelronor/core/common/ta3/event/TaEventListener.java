/*
 * Base for event listeners; subclasses implement handleEvent, which here declares no checked
 * exceptions.
 */
package com.pelronor.core.common.ta3.event;

import com.pelronor.core.common.api.event.IEvent;
import com.pelronor.core.common.api.event.IEventListener;

public abstract class TaEventListener implements IEventListener{

    @Override
    public abstract void handleEvent(IEvent event);
}
