/*
 * Wraps each servlet request from a logged-in user in a per-thread OpStackLogDomain record that
 * the service and SQL pointcuts add to while the chain runs. doFilter fills the record with user,
 * client, URL and menu details and stores it through LogThread. It then runs the chain and notes
 * the type and message of any exception. A finally block times the request, adds the server
 * address, clears the thread's slot and writes the record as JSON at debug level. Requests with no
 * user go down the chain with no record.
 */
package com.pelronor.core.common.log.filter;

import com.alibaba.fastjson.JSON;
import com.pelronor.core.common.log.domain.LogServiceDomain;
import com.pelronor.core.common.log.domain.OpStackLogDomain;
import com.pelronor.core.common.log.threadlocal.LogThread;
import com.pelronor.core.common.log.util.ILogConstants;
import com.pelronor.core.common.log.util.LogUtil;
import com.pelronor.sysframework.iorg.IUser;
import com.pelronor.sysframework.menu.IMenu;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志filter过滤器类
 */
public class LogFilter implements Filter, Serializable {

    private static Logger logger = LoggerFactory.getLogger(LogFilter.class);
    private static final long serialVersionUID = -3448734354018624002L;
    /**
     * Request parameter carrying the menu id; a null, empty or "01" value means the menu is taken
     * from the session instead.
     */
    private static final String MENU_ID = "___businessId";

    public void destroy() {

    }

    public void doFilter(ServletRequest req, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        IUser user = LogUtil.getUserInfo(request);
        if (user != null) {
            OpStackLogDomain opStackLogDomain = new OpStackLogDomain();
            // An empty service list is set before the chain runs, so the SQL pointcut can append
            // to it without a null check.
            opStackLogDomain.setServiceInfo(new ArrayList<LogServiceDomain>());
            LogThread.set(opStackLogDomain);
            opStackLogDomain.setUserid(user.getUserid());
            opStackLogDomain.setUsername(user.getName());
            opStackLogDomain.setClientIp(LogUtil.getClientIp(request));
            opStackLogDomain.setBrowser(LogUtil.getExplorerName(request, false));
            opStackLogDomain.setOs(LogUtil.getClientOSName(request));
            opStackLogDomain.setUrl(LogUtil.getBasePath(request, false) + LogUtil.getRequestUrl(request));
            long stime = System.currentTimeMillis();
            String menuId = request.getParameter(MENU_ID);
            IMenu menu = (IMenu) request.getSession().getAttribute(ILogConstants.CURRENT_MENU);
            // The session menu is used only if the user account info is also present. Otherwise
            // the parameter is parsed with Long.parseLong, so a non-numeric value throws
            // NumberFormatException before the chain runs.
            if ((menuId == null) || ("".equals(menuId)) || ("01".equals(menuId))) {
                if (LogUtil.getUserAccountInfo(request) != null && menu != null) {
                    opStackLogDomain.setMenuid(menu.getMenuid());
                    opStackLogDomain.setMenuname(menu.getMenuname());
                }
            } else {
                String common = request.getParameter("__common");
                // A __common parameter equal to "__common" leaves the menu id unset.
                if (!"__common".equals(common)) {
                    opStackLogDomain.setMenuid(Long.parseLong(menuId));
                }
            }
            LogThread.set(opStackLogDomain);
            try {
                filterChain.doFilter(req, response);
            } catch (Exception e) {
                // The error is stored on whatever record LogThread holds after the chain, and the
                // same exception is rethrown to the caller.
                OpStackLogDomain opStackLogDomainAfter = LogThread.get();
                opStackLogDomainAfter.setActionErrorType(e.getClass().getName());
                opStackLogDomainAfter.setActionErrorMsg(e.getMessage());
                LogThread.set(opStackLogDomainAfter);
                throw e;
            }
            finally {
                // Runs whether or not the chain threw, so every logged-in request is timed and
                // written at debug level. The thread keeps no record for its next request.
                long endtime = System.currentTimeMillis();
                OpStackLogDomain opStackLogDomainFinal = LogThread.get();
                opStackLogDomainFinal.setActionExecuteTime(endtime - stime);
                opStackLogDomainFinal.setServerIp(request.getLocalAddr() + ":" + request.getLocalPort());
                List<LogServiceDomain> logServiceDomains = opStackLogDomainFinal.getServiceInfo();
                if ((logServiceDomains != null) && (opStackLogDomain.getActionExecuteTime() > 0L)) {
                    for (LogServiceDomain serviceDomain : logServiceDomains) {
                        // Each service's share is its execute time divided by the request's with
                        // long division, so the string is a whole number. The positive-time guard
                        // prevents division by zero.
                        serviceDomain.setPercent(String.valueOf(serviceDomain.getServiceExecuteTime() / opStackLogDomain.getActionExecuteTime()));
                    }
                }
                opStackLogDomainFinal.setServiceInfo(logServiceDomains);
                opStackLogDomain.setDate(new Date(System.currentTimeMillis()));
                LogThread.set(null);
                logger.debug(JSON.toJSONString(opStackLogDomainFinal));
            }
        } else {
            filterChain.doFilter(req, response);
        }
    }

    /**
     * Neither lifecycle method does anything; the filter keeps no configuration or resources.
     */
    public void init(FilterConfig filterConfig) throws ServletException {

    }
}
