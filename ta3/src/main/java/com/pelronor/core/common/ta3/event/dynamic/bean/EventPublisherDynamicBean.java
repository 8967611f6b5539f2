/*
 * Defines the event publisher as a Spring XML fragment made of an AspectJ auto-proxy element
 * limited to the messageAdvice bean, followed by the taEventPublisher bean.
 */
package com.pelronor.core.common.ta3.event.dynamic.bean;

import com.pelronor.core.common.ta3.bean.AbstractDynamicBean;

/**
 * 动态加载事件发布相关的bean
 */
public class EventPublisherDynamicBean extends AbstractDynamicBean {

    public EventPublisherDynamicBean(String beanName) {
        super(beanName);
    }


    @Override
    protected String getBeanXml() {
        StringBuilder builder = new StringBuilder();
        // proxy-target-class true makes Spring proxy by class rather than by interface.
        builder.append("<aop:aspectj-autoproxy proxy-target-class=\"true\">");
        builder.append("<aop:include name=\"messageAdvice\"/>");
        builder.append("</aop:aspectj-autoproxy> ");
        builder.append("<bean id=\"taEventPublisher\" class=\"com.pelronor.core.common.ta3.event.TaEventPublisher\">");
        // Needs a bean with id taEventBus in the same context, such as the one
        // EventBusDynamicBean's XML defines.
        builder.append("<property name=\"taEventBus\" ref=\"taEventBus\"/>");
        builder.append("</bean>");
        return builder.toString();
    }
}
