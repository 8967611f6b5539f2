/*
 * Defines the event bus as a Spring XML bean fragment; the id in the XML is fixed to taEventBus,
 * whatever beanName the constructor receives.
 */
package com.pelronor.core.common.ta3.event.dynamic.bean;

import com.pelronor.core.common.ta3.bean.AbstractDynamicBean;

/**
 * 动态加载事件总线相关的bean
 */
public class EventBusDynamicBean extends AbstractDynamicBean {

    public EventBusDynamicBean(String beanName) {
        super(beanName);
    }

    @Override
    protected String getBeanXml() {
        return " <bean id=\"taEventBus\" class=\"com.pelronor.core.common.ta3.event.TaEventBus\"></bean>";
    }
}
