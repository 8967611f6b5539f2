/*
 * Holds one request's operation log record: who made it, from where, with which client, under
 * which menu, how long it took, what error it raised, and the service calls made during it.
 * LogFilterTest shows the record is logged as JSON with these property names.
 */
package com.pelronor.core.common.log.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一次请求的操作日志记录
 */
public class OpStackLogDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Service calls in the order they finished. LogFilterTest shows a nested inner service is
     * listed before the outer service that called it.
     */
    private List<LogServiceDomain> serviceInfo;
    private Date date;
    private Long userid;
    private String username;
    private String clientIp;
    private String browser;
    private String os;
    private String url;
    /**
     * LogFilterTest shows this comes from the current menu in the session, or from the
     * ___businessId parameter when no menu is set.
     */
    private Long menuid;
    private String menuname;
    private String actionErrorType;
    private String actionErrorMsg;
    /**
     * A primitive, so it reads 0 until it is set, while the Long ids stay null.
     */
    private long actionExecuteTime;
    private String serverIp;

    public List<LogServiceDomain> getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(List<LogServiceDomain> serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getMenuid() {
        return menuid;
    }

    public void setMenuid(Long menuid) {
        this.menuid = menuid;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getActionErrorType() {
        return actionErrorType;
    }

    public void setActionErrorType(String actionErrorType) {
        this.actionErrorType = actionErrorType;
    }

    public String getActionErrorMsg() {
        return actionErrorMsg;
    }

    public void setActionErrorMsg(String actionErrorMsg) {
        this.actionErrorMsg = actionErrorMsg;
    }

    public long getActionExecuteTime() {
        return actionExecuteTime;
    }

    public void setActionExecuteTime(long actionExecuteTime) {
        this.actionExecuteTime = actionExecuteTime;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }
}
