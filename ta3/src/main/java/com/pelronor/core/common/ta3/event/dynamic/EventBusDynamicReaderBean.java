/*
 * Supplies the two dynamically defined event beans: loadBeans returns a new list holding the bus
 * bean named taEventBus and the publisher bean named taEventPublisher.
 */
package com.pelronor.core.common.ta3.event.dynamic;

import com.pelronor.core.common.ta3.bean.AbstractDynamicBean;
import com.pelronor.core.common.ta3.bean.AbstractDynamicReaderBean;
import com.pelronor.core.common.ta3.event.dynamic.bean.EventBusDynamicBean;
import com.pelronor.core.common.ta3.event.dynamic.bean.EventPublisherDynamicBean;

import java.util.ArrayList;
import java.util.List;

public class EventBusDynamicReaderBean
        extends AbstractDynamicReaderBean {
    public List<AbstractDynamicBean> loadBeans() {
        List<AbstractDynamicBean> dynamicBeans = new ArrayList<AbstractDynamicBean>();
        // The bus is listed before the publisher, whose XML refers to taEventBus by reference.
        dynamicBeans.add(new EventBusDynamicBean("taEventBus"));
        dynamicBeans.add(new EventPublisherDynamicBean("taEventPublisher"));

        return dynamicBeans;
    }
}
