/*
 * Registers a BlackFilter bean under the name springSessionRepositoryFilter and gives it the
 * servlet context, so it can take the place of the Redis-backed session filter.
 */
package com.pelronor.core.web.session;

import javax.servlet.Filter;
import javax.servlet.ServletContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * local session 配置
 *
 */
@Configuration
public class MyLocalHttpSessionConfiguration {

    // 这里与 redis 配置中的 springSessionRepositoryFilter 名字一致
    @Bean
    public Filter springSessionRepositoryFilter(ServletContext servletContext){
        BlackFilter sessionRepositoryFilter = new BlackFilter();
        // Spring supplies the running application's servlet context as the method argument, and
        // the filter gets it before being returned as a bean.
        sessionRepositoryFilter.setServletContext(servletContext);
        return sessionRepositoryFilter;
    }
}
