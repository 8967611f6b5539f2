/*
 * Fixes the bean id once in the constructor and leaves each subclass to produce the matching XML
 * definition through the protected getBeanXml.
 */
package com.pelronor.core.common.ta3.bean;

/**
 * 运行时注册的bean:beanName为bean的id,getBeanXml给出其xml定义
 */
public abstract class AbstractDynamicBean {

    private final String beanName;

    public AbstractDynamicBean(String beanName) {
        this.beanName = beanName;
    }

    public String getBeanName() {
        return beanName;
    }

    protected abstract String getBeanXml();
}
