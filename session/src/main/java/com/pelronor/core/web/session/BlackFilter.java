/*
 * Forwards every request and response untouched to the rest of the chain, so the servlet
 * container's own HttpSession stays in use and no session repository is involved.
 */
package com.pelronor.core.web.session;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.web.filter.GenericFilterBean;

/**
 * 本地session时的springSessionRepositoryFilter:请求原样交给后续过滤器,使用容器自身的session
 */
public class BlackFilter extends GenericFilterBean {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        chain.doFilter(request, response);
    }
}
