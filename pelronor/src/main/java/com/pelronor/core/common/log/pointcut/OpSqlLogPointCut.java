/*
 * Advice methods that time each SQL call and attach it to the per-thread log data in LogThread.
 * before stores a start time. The two after methods, one for a normal return and one for an
 * exception, build a LogSqlDomain from the third join-point argument as SQL text, with its elapsed
 * time and a type from getSqlType, plus error details on failure. Where the entry goes depends on
 * thread state: into the open service record, as its own service entry on the request record, or
 * logged at once at info level when neither exists.
 */
package com.pelronor.core.common.log.pointcut;

import com.alibaba.fastjson.JSON;
import com.pelronor.core.common.log.domain.LogServiceDomain;
import com.pelronor.core.common.log.domain.LogSqlDomain;
import com.pelronor.core.common.log.domain.OpStackLogDomain;
import com.pelronor.core.common.log.threadlocal.LogThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * sql切点类
 */
public class OpSqlLogPointCut {
    private static Logger logger = LoggerFactory.getLogger(OpSqlLogPointCut.class);
    /**
     * sql方法执行前执行的切点方法
     */
    public void before() {
        //sql执行开始时间
        LogThread.setSQLStart(System.currentTimeMillis());
    }

    /**
     * sql方法执行带参数后执行的切点方法
     */
    public void afterReturnNormal(JoinPoint joinPoint) {
        // With no open service, a new LogServiceDomain holds this SQL, so the branches below
        // always have a domain with a list.
        LogServiceDomain domain = LogThread.getCurServiceDomain();
        if (null == domain) {
            domain = new LogServiceDomain();
        }
        List<LogSqlDomain> sqlInfo = domain.getSqlDomainInfo();
        if (null == sqlInfo) {
            sqlInfo = new ArrayList<LogSqlDomain>();
        }
        LogSqlDomain sqlDomain = new LogSqlDomain();
        // The SQL text is the third argument, so the advised method needs at least three
        // parameters and a non-null third one, or this line throws.
        Object[] params = joinPoint.getArgs();
        //获取sql语句
        sqlDomain.setSqlInfo(params[2].toString());
        //sql执行时间
        sqlDomain.setSqlTime(System.currentTimeMillis() - LogThread.getSQLStart());
        //获取sql操作类型
        sqlDomain.setType(getSqlType(params[2].toString()));
        sqlInfo.add(sqlDomain);
        domain.setSqlDomainInfo(sqlInfo);
        // There are three cases. With no service and no request record, the SQL is logged at once
        // inside a new record that is never stored. With only a request record, the SQL is
        // appended to it. With an open service, the SQL stays on that service until the service
        // pointcut closes it.
        if ((LogThread.getCurServiceDomain() == null) && (LogThread.get() == null)) {
            OpStackLogDomain opStackLogDomain = new OpStackLogDomain();
            List<LogServiceDomain> serviceInfo = new ArrayList<LogServiceDomain>();
            serviceInfo.add(domain);
            opStackLogDomain.setServiceInfo(serviceInfo);
            opStackLogDomain.setDate(new Date(System.currentTimeMillis()));
            logger.info(JSON.toJSONString(opStackLogDomain));
        } else if ((LogThread.getCurServiceDomain() == null) && (LogThread.get() != null)) {
            OpStackLogDomain opStackLogDomain = LogThread.get();
            List<LogServiceDomain> serviceInfo = opStackLogDomain.getServiceInfo();
            // The list is not null-checked; records stored by LogFilter carry one from the start.
            serviceInfo.add(domain);
            // This SQL is added to the request record's service list as an entry of its own.
            opStackLogDomain.setServiceInfo(serviceInfo);
            LogThread.set(opStackLogDomain);
        } else {
            // Writes the open service record back, now holding the new SQL entry.
            LogThread.setCurServiceDomain(domain);
        }
    }

    /**
     * sql方法异常时执行的切点方法
     */
    public void afterReturnException(JoinPoint joinPoint, Exception e) {
        // Follows afterReturnNormal step for step and routes the entry by the same three cases,
        // adding the exception's message and type to the SQL entry.
        LogServiceDomain domain = LogThread.getCurServiceDomain();
        if (null == domain) {
            domain = new LogServiceDomain();
        }
        List<LogSqlDomain> sqlInfo = domain.getSqlDomainInfo();
        if (null == sqlInfo) {
            sqlInfo = new ArrayList<LogSqlDomain>();
        }
        LogSqlDomain sqlDomain = new LogSqlDomain();
        Object[] params = joinPoint.getArgs();
        //获取sql语句
        sqlDomain.setSqlInfo(params[2].toString());
        //sql执行时间
        sqlDomain.setSqlTime(System.currentTimeMillis() - LogThread.getSQLStart());
        //获取sql操作类型
        sqlDomain.setType(getSqlType(params[2].toString()));
        //设置错误信息
        sqlDomain.setServiceErrorMsg(e.getMessage());
        sqlDomain.setServiceErrorType(e.getClass().getName());
        sqlInfo.add(sqlDomain);
        domain.setSqlDomainInfo(sqlInfo);
        if ((LogThread.getCurServiceDomain() == null) && (LogThread.get() == null)) {
            OpStackLogDomain opStackLogDomain = new OpStackLogDomain();
            List<LogServiceDomain> serviceInfo = new ArrayList<LogServiceDomain>();
            serviceInfo.add(domain);
            opStackLogDomain.setServiceInfo(serviceInfo);
            opStackLogDomain.setDate(new Date(System.currentTimeMillis()));
            logger.info(JSON.toJSONString(opStackLogDomain));
        } else if ((LogThread.getCurServiceDomain() == null) && (LogThread.get() != null)){
            OpStackLogDomain opStackLogDomain = LogThread.get();
            List<LogServiceDomain> serviceInfo = opStackLogDomain.getServiceInfo();
            serviceInfo.add(domain);
            opStackLogDomain.setServiceInfo(serviceInfo);
            LogThread.set(opStackLogDomain);
        } else {
            LogThread.setCurServiceDomain(domain);
        }
    }

    /**
     * 获取sql类型
     */
    private String getSqlType(String sqlInfo) {
        String type;
        // INSERT, UPDATE and DELETE must start the statement; SELECT and CALL are matched anywhere
        // in the upper-cased text, in this order, and the first match wins. For example,
        // "insert into t select * from s" is typed INSERT and "select update_time from t" SELECT.
        if (sqlInfo.trim().toUpperCase().startsWith("INSERT")) {
            type = "INSERT";
        } else if (sqlInfo.trim().toUpperCase().startsWith("UPDATE")) {
            type = "UPDATE";
        } else if (sqlInfo.trim().toUpperCase().startsWith("DELETE")) {
            type = "DELETE";
        } else if (sqlInfo.toUpperCase().indexOf("SELECT") != -1) {
            type = "SELECT";
        } else if (sqlInfo.toUpperCase().indexOf("CALL") != -1) {
            type = "CALL PRC";
        } else {
            // Text matching none of the checks, an empty string among them, is typed UNKNOWN.
            type = "UNKNOWN";
        }
        return type;
    }
}
