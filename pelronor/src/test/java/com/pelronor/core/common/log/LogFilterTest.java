/*
 * Checks LogFilter and OpServiceLogPointCut: each logs one JSON record per request or top-level
 * service call, built from the session user, the request, the current menu, and the services and
 * SQL called. log-aop.xml wires the service beans.
 */
package com.pelronor.core.common.log;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelronor.core.common.log.filter.LogFilter;
import com.pelronor.core.common.log.pointcut.OpServiceLogPointCut;
import com.pelronor.core.common.log.threadlocal.LogThread;
import com.pelronor.core.common.log.util.ILogConstants;
import com.pelronor.sysframework.iorg.IUser;
import com.pelronor.sysframework.menu.IMenu;

import java.lang.reflect.Proxy;

import javax.servlet.FilterChain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LogFilterTest {

    public static class Dao {
        public String query(String id, int page, String sql) {
            // Gives the failing path: SQL containing "bad" throws, so error fields get filled.
            if (sql.contains("bad")) {
                throw new IllegalArgumentException("bad sql");
            }
            return "ok";
        }
    }

    public static class Service {
        private Dao dao;
        private Service inner;

        public void setDao(Dao dao) {
            this.dao = dao;
        }

        public void setInner(Service inner) {
            this.inner = inner;
        }

        public String run(String sql) {
            String result = dao.query("id", 1, sql);
            // With an inner service set, the call nests. The inner service finishes first, which
            // decides the order of the serviceInfo entries.
            return inner == null ? result : inner.run("select 2") + result;
        }
    }

    private final ListAppender<ILoggingEvent> records = new ListAppender<>();
    private final Logger logger = (Logger) LoggerFactory.getLogger(LogFilter.class);
    private final Logger serviceLogger = (Logger) LoggerFactory.getLogger(OpServiceLogPointCut.class);

    @Before
    public void listen() {
        records.start();
        // One appender catches events from both loggers, so record() sees whichever of them logs.
        logger.addAppender(records);
        serviceLogger.addAppender(records);
    }

    @After
    public void stopListening() {
        // Detached after each test so records do not leak into other tests through the shared
        // loggers.
        logger.detachAppender(records);
        serviceLogger.detachAppender(records);
    }

    private static <T> T proxy(Class<T> type, Object... answers) {
        // answers holds pairs of a method name and its return value. Only the name is matched, and
        // any other method returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (method.getName().equals(answers[i])) {
                    return answers[i + 1];
                }
            }
            return null;
        }));
    }

    private MockHttpServletRequest loggedInRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/do");
        request.setQueryString("x=1");
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0) AppleWebKit/537.36 Chrome/120.0 Safari/537.36");
        // Stored under the attribute LogUtil.getUserInfo reads, with user id 7 and name Tom.
        request.getSession().setAttribute(ILogConstants.USERINFO, proxy(IUser.class, "getUserid", 7L, "getName", "Tom"));
        return request;
    }

    private JSONObject filter(MockHttpServletRequest request, FilterChain chain) throws Exception {
        try {
            new LogFilter().doFilter(request, new MockHttpServletResponse(), chain);
        } finally {
            // In finally, so the thread-local log state must be cleared even when the chain
            // throws.
            assertNull(LogThread.get());
        }
        return record();
    }

    private JSONObject record() {
        // Exactly one event is expected, and its formatted message must be a JSON object.
        assertEquals(1, records.list.size());
        return JSON.parseObject(records.list.get(0).getFormattedMessage());
    }

    @Test
    public void recordsTheRequestOfALoggedInUserWithServiceAndSqlTimings() throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("log-aop.xml");
        Service service = context.getBean("service", Service.class);
        MockHttpServletRequest request = loggedInRequest();
        // Supplies the menu id 5 and name Menu to the record.
        request.getSession().setAttribute(ILogConstants.CURRENT_MENU, proxy(IMenu.class, "getMenuid", 5L, "getMenuname", "Menu"));

        JSONObject record = filter(request, (req, res) -> context.getBean("outerService", Service.class).run("select * from t"));

        assertEquals(7L, record.getLongValue("userid"));
        assertEquals("Tom", record.getString("username"));
        // MockHttpServletRequest defaults to localhost and port 80, joined with "/app/do" and the
        // "x=1" query.
        assertEquals("http://localhost:80/app/do?x=1", record.getString("url"));
        assertEquals("Chrome", record.getString("browser"));
        assertEquals("Windows", record.getString("os"));
        assertEquals(5L, record.getLongValue("menuid"));
        assertEquals("Menu", record.getString("menuname"));
        assertTrue(record.containsKey("actionExecuteTime") && record.containsKey("date"));
        JSONObject serviceInfo = record.getJSONArray("serviceInfo").getJSONObject(0);
        assertEquals("run", serviceInfo.getString("serviceMethodName"));
        assertEquals(Service.class.getName(), serviceInfo.getString("servicePackageClassName"));
        // the inner service returns first; each service keeps its own SQL
        assertEquals("select 2", serviceInfo.getJSONArray("sqlDomainInfo").getJSONObject(0).getString("sqlInfo"));
        JSONObject sql = record.getJSONArray("serviceInfo").getJSONObject(1).getJSONArray("sqlDomainInfo").getJSONObject(0);
        assertEquals("select * from t", sql.getString("sqlInfo"));
        assertEquals("SELECT", sql.getString("type"));

        records.list.clear();
        // A service call outside any filter still produces one record, holding just that call.
        service.run("select 1");
        assertEquals("run", record().getJSONArray("serviceInfo").getJSONObject(0).getString("serviceMethodName"));
        assertNull(LogThread.get());
        context.close();
    }

    @Test
    public void recordsAFailingServiceAndAnExceptionInTheChain() throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("log-aop.xml");
        Service service = context.getBean("service", Service.class);
        MockHttpServletRequest request = loggedInRequest();
        // With no menu in the session, this parameter supplies the menu id 42.
        request.addParameter("___businessId", "42");

        try {
            filter(request, (req, res) -> service.run("update bad"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        JSONObject record = record();

        // The record is still written although the chain threw, and it holds the exception's class
        // and message.
        assertEquals(42L, record.getLongValue("menuid"));
        assertEquals(IllegalArgumentException.class.getName(), record.getString("actionErrorType"));
        assertEquals("bad sql", record.getString("actionErrorMsg"));
        JSONObject serviceInfo = record.getJSONArray("serviceInfo").getJSONObject(0);
        assertEquals("bad sql", serviceInfo.getString("serviceErrorMsg"));
        context.close();
    }

    @Test
    public void passesRequestsWithoutAUserThroughUnrecorded() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/do");
        boolean[] passed = {false};
        // With no session user the chain still runs, but nothing is logged.
        new LogFilter().doFilter(request, new MockHttpServletResponse(), (req, res) -> passed[0] = true);
        assertTrue(passed[0]);
        assertTrue(records.list.isEmpty());
        // Reading the user with getSession(false) must not create a session.
        assertNull(request.getSession(false));
    }
}
