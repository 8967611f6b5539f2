/*
 * Wires the example into Spring MVC: three request interceptors, the resolver for @TaVO
 * parameters, and the controller bean, which DispatcherServlet scans for @RequestMapping methods.
 */
package com.pelronor.example;

import com.pelronor.core.app.ta3.web.interceptor.MaxParamInterceptor;
import com.pelronor.core.app.ta3.web.interceptor.ParamInterceptor;
import com.pelronor.core.app.ta3.web.interceptor.ResultBeanInterceptor;
import com.pelronor.core.app.ta3.web.resolver.TaHandlerMethodArgumentResolver;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * DispatcherServlet的配置:拦截器、@TaVO参数解析及示例Controller
 */
@Configuration
@EnableWebMvc
public class ExampleMvcConfig extends WebMvcConfigurerAdapter {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Spring runs preHandle in registration order and postHandle and afterCompletion in
        // reverse order, so reordering these lines changes how the interceptors nest.
        registry.addInterceptor(new ResultBeanInterceptor());
        registry.addInterceptor(new ParamInterceptor());
        registry.addInterceptor(new MaxParamInterceptor());
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        // Without this resolver, @TaVO parameters such as PersonVo would not be filled from the
        // dto.-prefixed request parameters.
        argumentResolvers.add(new TaHandlerMethodArgumentResolver());
    }

    @Bean
    public ExampleController exampleController() {
        // Declared as a bean so the controller's @RequestMapping methods are registered.
        // ExampleServerTest shows an unmapped path gets a 404.
        return new ExampleController();
    }
}
