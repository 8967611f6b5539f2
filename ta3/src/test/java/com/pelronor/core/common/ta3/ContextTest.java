/*
 * Checks that the context is bound to the thread. Repeated calls on one thread give the same
 * instance. Another thread gets a different instance with no custom properties and no current
 * user, and a property set there does not change the first thread's value. Clearing the custom
 * properties empties the map.
 */
package com.pelronor.core.common.ta3;

import com.pelronor.core.common.api.context.ITa3Context;
import com.pelronor.core.common.ta3.context.Ta3ContextManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ContextTest {

    @Test
    public void eachThreadHasItsOwnContext() throws Exception {
        ITa3Context context = Ta3ContextManager.getContext();
        assertSame(context, Ta3ContextManager.getContext());
        context.addCustomProperty("key", "main");
        AtomicReference<ITa3Context> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(Ta3ContextManager.getContext()));
        thread.start();
        // Joining before reading makes the value the other thread stored visible here.
        thread.join();
        assertNotSame(context, other.get());
        assertNull(other.get().getCustomProperty("key"));
        assertNull(other.get().getCurrentUser());
        assertEquals("main", Ta3ContextManager.getContext().getCustomProperty("key"));
        // Clearing also keeps the property from staying on this thread for later tests.
        context.removeAllCustomProperties();
        assertNull(context.getCustomProperty("key"));
    }
}
