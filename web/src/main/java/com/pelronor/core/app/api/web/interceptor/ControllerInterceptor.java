/*
 * Extends Spring's HandlerInterceptor with a setter so each controller interceptor can be handed a
 * TaEventPublisher.
 */
package com.pelronor.core.app.api.web.interceptor;

import com.pelronor.core.common.ta3.event.TaEventPublisher;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Controller拦截器
 */
public interface ControllerInterceptor extends HandlerInterceptor {

    void setTaEventPublisher(TaEventPublisher taEventPublisher);
}
