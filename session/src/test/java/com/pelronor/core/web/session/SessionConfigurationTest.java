package com.pelronor.core.web.session;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;

import redis.clients.jedis.Jedis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SessionConfigurationTest {

    /**
     * Builds and refreshes a web context on a mock servlet context; each test closes the context
     * it gets.
     */
    private static AnnotationConfigWebApplicationContext context(Class<?> configuration) {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.setServletContext(new MockServletContext());
        context.register(configuration);
        context.refresh();
        return context;
    }

    @Test
    public void localSessionsPassTheRequestThroughUnchanged() throws Exception {
        AnnotationConfigWebApplicationContext context = context(MyLocalHttpSessionConfiguration.class);
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockFilterChain chain = new MockFilterChain();
        new DelegatingFilterProxy("springSessionRepositoryFilter", context)
                .doFilter(request, new MockHttpServletResponse(), chain);
        // Getting the same instance back shows the filter neither wrapped nor replaced the
        // request.
        assertSame(request, chain.getRequest());
        context.close();
    }

    @Test
    public void redisSessionsAreStoredAndReadBackWithTheCookie() throws Exception {
        AnnotationConfigWebApplicationContext context = context(MyRedisHttpSessionConfiguration.class);
        DelegatingFilterProxy filter = new DelegatingFilterProxy("springSessionRepositoryFilter", context);
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The chain creates a session and stores an attribute, which is what makes the filter save
        // the session and write the SESSION cookie on the response.
        filter.doFilter(new MockHttpServletRequest(), response, (req, res) ->
                ((HttpServletRequest) req).getSession().setAttribute("user", "tom"));
        String sessionId = response.getCookie("SESSION").getValue();
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // The session key is the fixed prefix plus the cookie value, for example
            // spring:session:sessions:abc for cookie abc.
            assertTrue(jedis.exists("spring:session:sessions:" + sessionId));
        }

        MockHttpServletRequest second = new MockHttpServletRequest();
        // Sending the cookie back is what lets the filter find the stored session instead of
        // creating an empty one.
        second.setCookies(response.getCookie("SESSION"));
        // The one-element array lets the lambda pass the value out, because a lambda can only
        // capture effectively final locals.
        Object[] read = new Object[1];
        filter.doFilter(second, new MockHttpServletResponse(), (req, res) ->
                read[0] = ((HttpServletRequest) req).getSession().getAttribute("user"));
        assertEquals("tom", read[0]);
        context.close();
    }
}
