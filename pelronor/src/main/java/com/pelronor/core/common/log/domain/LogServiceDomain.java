/*
 * Holds, in a Serializable form, the record of one service-method call: the class and method,
 * start time and duration, error type and message, an error flag, a percent string, and the SQL
 * statements run during the call as LogSqlDomain items. It holds data only; the constructor and
 * setters store their arguments without checks, so any field may be null or zero.
 */
package com.pelronor.core.common.log.domain;

import java.io.Serializable;
import java.util.List;

public class LogServiceDomain implements Serializable{

    private static final long serialVersionUID = -8266170744720935337L;

    /**
     * 执行时间
     */
    private long serviceExecuteTime;
    /**
     * 异常信息
     */
    private String serviceErrorMsg;
    /**
     * 异常类型
     */
    private String serviceErrorType;
    /**
     * 方法名称
     */
    private String serviceMethodName;
    /**
     * 全路径类名
     */
    private String servicePackageClassName;

    /**
     * 执行开始时间
     */
    private long serviceStartTime;

    /**
     * 是否是错误的service信息
     */
    private String iserrorservice;

    /**
     * Kept as text, so whoever fills it decides its format.
     */
    private String percent;

    /**
     * The setter and constructor keep the caller's list object, not a copy, so later changes to
     * that list show here. For the record to serialize, the list implementation must be
     * Serializable too, along with its LogSqlDomain elements.
     */
    private List<LogSqlDomain> sqlDomainInfo;

    /**
     * The flag is a String rather than a boolean, so its allowed values are set by whoever fills
     * it.
     */
    public String getIserrorservice() {
        return iserrorservice;
    }

    public void setIserrorservice(String iserrorservice) {
        this.iserrorservice = iserrorservice;
    }

    public long getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(long serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Leaves both times at 0 and every other field null until the setters are called.
     */
    public LogServiceDomain() {
    }

    public long getServiceExecuteTime() {
        return serviceExecuteTime;
    }

    public String getServiceErrorMsg() {
        return serviceErrorMsg;
    }

    public String getServiceErrorType() {
        return serviceErrorType;
    }

    public String getServiceMethodName() {
        return serviceMethodName;
    }

    public String getServicePackageClassName() {
        return servicePackageClassName;
    }

    public List<LogSqlDomain> getSqlDomainInfo() {
        return sqlDomainInfo;
    }

    public void setSqlDomainInfo(List<LogSqlDomain> sqlDomainInfo) {
        this.sqlDomainInfo = sqlDomainInfo;
    }

    public void setServiceExecuteTime(long serviceExecuteTime) {
        this.serviceExecuteTime = serviceExecuteTime;
    }

    public void setServiceErrorMsg(String serviceErrorMsg) {
        this.serviceErrorMsg = serviceErrorMsg;
    }

    public void setServiceErrorType(String serviceErrorType) {
        this.serviceErrorType = serviceErrorType;
    }

    public void setServiceMethodName(String serviceMethodName) {
        this.serviceMethodName = serviceMethodName;
    }

    public void setServicePackageClassName(String servicePackageClassName) {
        this.servicePackageClassName = servicePackageClassName;
    }

    /**
     * Takes all nine fields in declaration order. Several adjacent arguments are Strings, or longs
     * for the two times, so swapped arguments still compile.
     */
    public LogServiceDomain(long serviceExecuteTime, String serviceErrorMsg, String serviceErrorType,
                            String serviceMethodName, String servicePackageClassName, long serviceStartTime, String iserrorservice, String percent,
                            List<LogSqlDomain> sqlDomainInfo) {
        this.serviceExecuteTime = serviceExecuteTime;
        this.serviceErrorMsg = serviceErrorMsg;
        this.serviceErrorType = serviceErrorType;
        this.serviceMethodName = serviceMethodName;
        this.servicePackageClassName = servicePackageClassName;
        this.serviceStartTime=serviceStartTime;
        this.iserrorservice=iserrorservice;
        this.percent=percent;
        this.sqlDomainInfo = sqlDomainInfo;
    }
}
