/*
 * Holds, in a Serializable form, the record of one SQL statement: its text, its type, its
 * execution time, error type and message, an error flag and a percent string. LogServiceDomain
 * keeps a list of these for each service call.
 */
package com.pelronor.core.common.log.domain;

import java.io.Serializable;

public class LogSqlDomain implements Serializable{
    private static final long serialVersionUID = 4255217650630273528L;
    /**
     * 执行时间
     */
    private long sqlTime;
    /**
     * 执行的语句
     */
    private String sqlInfo;

    /**
     * 语句类型
     */
    private String type;

    /**
     * 异常信息
     */
    private String serviceErrorMsg;
    /**
     * 异常类型
     */
    private String serviceErrorType;

    /**
     * 是否是错误的sql
     */
    private String iserrorSql;

    /**
     * Stored as text, like the flag below, so its format is whatever the producer writes.
     */
    private String percent;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * The flag is a String rather than a boolean; nothing here limits its values.
     */
    public String getIserrorSql() {
        return iserrorSql;
    }

    public void setIserrorSql(String iserrorSql) {
        this.iserrorSql = iserrorSql;
    }

    public String getServiceErrorMsg() {
        return serviceErrorMsg;
    }

    public void setServiceErrorMsg(String serviceErrorMsg) {
        this.serviceErrorMsg = serviceErrorMsg;
    }

    public String getServiceErrorType() {
        return serviceErrorType;
    }

    public void setServiceErrorType(String serviceErrorType) {
        this.serviceErrorType = serviceErrorType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSqlTime() {
        return sqlTime;
    }

    public void setSqlTime(long sqlTime) {
        this.sqlTime = sqlTime;
    }

    public String getSqlInfo() {
        return sqlInfo;
    }

    public void setSqlInfo(String sqlInfo) {
        this.sqlInfo = sqlInfo;
    }

    /**
     * Leaves sqlTime at 0 and every String field null.
     */
    public LogSqlDomain() {
    }

    /**
     * Takes all seven fields in declaration order. Five of its six String parameters are adjacent,
     * so swapped arguments compile without error.
     */
    public LogSqlDomain(long sqlTime, String sqlInfo, String type, String serviceErrorMsg,
                        String serviceErrorType, String iserrorSql, String percent) {
        this.sqlTime = sqlTime;
        this.sqlInfo = sqlInfo;
        this.type = type;
        this.serviceErrorMsg = serviceErrorMsg;
        this.serviceErrorType = serviceErrorType;
        this.iserrorSql = iserrorSql;
        this.percent = percent;
    }
}
