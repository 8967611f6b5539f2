/*
 * Extracts log details from an HTTP request: the session user, the client IP, a browser and OS
 * name matched from User-Agent, and the base path and request URL.
 */
package com.pelronor.core.common.log.util;

import com.pelronor.sysframework.iorg.IUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 日志用的请求信息:登录用户、客户端IP、浏览器、操作系统、请求地址
 */
public class LogUtil {

    /**
     * Matched in array order, and the first token found in User-Agent wins. Edge and Opera agents
     * also contain "Chrome", and Chrome agents contain "Safari", so the more specific tokens must
     * come first.
     */
    private static final String[][] BROWSERS = {{"Edg", "Edge"}, {"OPR", "Opera"}, {"Opera", "Opera"},
            {"Firefox", "Firefox"}, {"Chrome", "Chrome"}, {"Safari", "Safari"}, {"MSIE", "IE"}, {"Trident", "IE"}};

    /**
     * Android agents also contain "Linux", and iPhone and iPad agents contain "Mac OS", so those
     * entries must stay ahead of the more general ones.
     */
    private static final String[][] SYSTEMS = {{"Windows", "Windows"}, {"Android", "Android"}, {"iPhone", "iOS"},
            {"iPad", "iOS"}, {"Mac OS", "Mac OS"}, {"Linux", "Linux"}};

    private LogUtil() {
    }

    /**
     * session中的登录用户,没有session或用户时返回null,不创建session
     */
    public static IUser getUserInfo(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        // The attribute under ILogConstants.USERINFO is cast to IUser, so anything else stored
        // there throws ClassCastException.
        return session == null ? null : (IUser) session.getAttribute(ILogConstants.USERINFO);
    }

    /**
     * 登录用户的账号信息
     */
    public static IUser getUserAccountInfo(HttpServletRequest request) {
        return getUserInfo(request);
    }

    /**
     * 客户端IP,经过代理时取X-Forwarded-For中的第一个地址
     */
    public static String getClientIp(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (ip == null || ip.trim().isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            return request.getRemoteAddr();
        }
        return ip.split(",")[0].trim();
    }

    /**
     * 浏览器名称,withVersion为true时附带版本号
     */
    public static String getExplorerName(HttpServletRequest request, boolean withVersion) {
        // A missing header becomes the text "null", which matches no entry and so gives "Unknown".
        String agent = String.valueOf(request.getHeader("User-Agent"));
        for (String[] browser : BROWSERS) {
            int index = agent.indexOf(browser[0]);
            if (index >= 0) {
                if (!withVersion) {
                    return browser[1];
                }
                // For "Chrome/120.0 Safari/537.36" the text after "Chrome" is "/120.0
                // Safari/537.36". The regex drops the leading slash and keeps "120.0", giving
                // "Chrome 120.0". When no version is found, trim removes the trailing space.
                String version = agent.substring(index + browser[0].length()).replaceFirst("^[/: ]*([0-9.]*).*$", "$1");
                return (browser[1] + " " + version).trim();
            }
        }
        return "Unknown";
    }

    /**
     * 客户端操作系统名称
     */
    public static String getClientOSName(HttpServletRequest request) {
        String agent = String.valueOf(request.getHeader("User-Agent"));
        for (String[] system : SYSTEMS) {
            if (agent.contains(system[0])) {
                return system[1];
            }
        }
        return "Unknown";
    }

    /**
     * 协议、主机和端口,withContextPath为true时再加上应用的上下文路径
     */
    public static String getBasePath(HttpServletRequest request, boolean withContextPath) {
        String basePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
        return withContextPath ? basePath + request.getContextPath() : basePath;
    }

    /**
     * 请求路径(含上下文路径)及查询串,接在getBasePath(request, false)之后即为完整地址
     */
    public static String getRequestUrl(HttpServletRequest request) {
        String query = request.getQueryString();
        return query == null ? request.getRequestURI() : request.getRequestURI() + "?" + query;
    }
}
