/*
 * Tests the event wiring that EventBusDynamicReaderBean sets up in a Spring context. Registering
 * the reader is enough to get taEventBus and taEventPublisher beans, with the publisher bound to
 * that bus. Listeners reach the bus in two ways: added in code with addListener, or named in
 * event.properties, where each event name maps to a listener bean name. A bean the context already
 * has under one of these names is kept. EventMessage hands a result from a handling thread to a
 * waiting one, or returns at once when created with false.
 */
package com.pelronor.core.common.ta3;

import com.pelronor.core.common.api.event.IEvent;
import com.pelronor.core.common.ta3.event.TaEventBus;
import com.pelronor.core.common.ta3.event.TaEventListener;
import com.pelronor.core.common.ta3.event.TaEventPublisher;
import com.pelronor.core.common.ta3.event.TaEventResource;
import com.pelronor.core.common.ta3.event.async.message.EventMessage;
import com.pelronor.core.common.ta3.event.dynamic.EventBusDynamicReaderBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EventTest {

    public static class RecordingListener extends TaEventListener {
        /**
         * Records the names of the events it received, in order.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void handleEvent(IEvent event) {
            events.add(event.getEventName());
        }
    }

    public static class OwnBus extends TaEventBus {
    }

    @Test
    public void publisherReachesListenersAddedInCodeAndNamedInEventProperties() {
        GenericApplicationContext context = new GenericApplicationContext();
        // Only the reader and the listener are registered here; the bus and the publisher beans
        // come from the reader.
        context.registerBeanDefinition("reader", new RootBeanDefinition(EventBusDynamicReaderBean.class));
        context.registerBeanDefinition("namedListener", new RootBeanDefinition(RecordingListener.class));
        context.refresh();
        TaEventBus bus = context.getBean("taEventBus", TaEventBus.class);
        TaEventPublisher publisher = context.getBean("taEventPublisher", TaEventPublisher.class);
        assertSame(bus, publisher.getTaEventBus());
        RecordingListener coded = new RecordingListener();
        bus.addListener(coded, "coded");

        // Each publish goes to the listeners registered for that event name only.
        publisher.publish(new TaEventResource(), "coded");
        publisher.publish(new TaEventResource(), "named");
        // No listener is registered for "nobody"; publishing it must not fail and must reach
        // neither listener.
        publisher.publish(new TaEventResource(), "nobody");

        // Comparing ArrayList.toString output checks both the contents and the order.
        assertEquals("[coded]", coded.events.toString());
        // This listener was never added in code, so it can only have received "named" through the
        // mapping in event.properties.
        assertEquals("[named]", context.getBean("namedListener", RecordingListener.class).events.toString());
        context.close();
    }

    @Test
    public void dynamicBeansAreSkippedWhenTheContextAlreadyHasThem() {
        GenericApplicationContext context = new GenericApplicationContext();
        // A bus bean of a subclass is registered before the reader, so the reader must leave it in
        // place.
        context.registerBeanDefinition("taEventBus", new RootBeanDefinition(OwnBus.class));
        context.registerBeanDefinition("reader", new RootBeanDefinition(EventBusDynamicReaderBean.class));
        context.refresh();
        // The publisher is bound to the existing bus, not to a new one from the reader.
        assertTrue(context.getBean("taEventPublisher", TaEventPublisher.class).getTaEventBus() instanceof OwnBus);
        context.close();
    }

    @Test
    public void loadPropertiesReadsAFileAndAnswersEmptyForAMissingOne() {
        EventBusDynamicReaderBean reader = new EventBusDynamicReaderBean();
        // The test classpath holds an event.properties that maps "named" to "namedListener".
        assertEquals("namedListener", reader.loadProperties("event.properties").get("named"));
        // A file that cannot be found gives an empty result instead of an error.
        assertTrue(reader.loadProperties("missing.properties").isEmpty());
    }

    @Test
    public void eventMessageHandsAResultFromAnotherThread() throws Exception {
        // Created without a flag, the message makes getEventResult wait for a result.
        EventMessage message = new EventMessage("source");
        Thread handler = new Thread(() -> {
            try {
                // The delay means getEventResult is normally called before the result is set, so
                // the wait is exercised.
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            message.setEventResult("done");
        });
        handler.start();
        assertEquals("done", message.getEventResult());
        handler.join();

        // With false, getEventResult returns at once, giving null until a result is set.
        EventMessage noWait = new EventMessage("source", false);
        assertNull(noWait.getEventResult());
        noWait.setEventResult("later");
        assertEquals("later", noWait.getEventResult());
    }
}
