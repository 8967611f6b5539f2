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
 * 切点类
 */
public class OpServiceLogPointCut {
    private static Logger logger = LoggerFactory.getLogger(OpServiceLogPointCut.class);
    /**
     * 方法执行前执行的切点方法
     */
    public void before() {
        // Opens a fresh service record for the SQL pointcut to fill while the service runs; the
        // calling service's record is kept until this one returns.
        LogThread.pushCurService();
        LogThread.setServiceStart(System.currentTimeMillis());
        LogServiceDomain domain = new LogServiceDomain();
        LogThread.setCurServiceDomain(domain);

    }

    /**
     * 方法执行带参数后执行的切点方法
     */
    public void afterReturnNormal(JoinPoint joinPoint) {
        // If no request record exists, for example when the service is called outside LogFilter, a
        // new one is made so the call is still captured, and it is logged below.
        OpStackLogDomain opStackLogDomain = LogThread.get();
        if (null == opStackLogDomain) {
            opStackLogDomain = new OpStackLogDomain();
        }
        // This is the record opened in before(), holding any SQL entries the SQL pointcut
        // attached.
        LogServiceDomain domain = LogThread.getCurServiceDomain();
        List<LogServiceDomain> serviceInfo = opStackLogDomain.getServiceInfo();
        //service方法执行时间
        domain.setServiceExecuteTime(System.currentTimeMillis() - LogThread.getServiceStart());
        domain.setServiceMethodName(joinPoint.getSignature().getName());
        //切入点类名路径
        domain.setServicePackageClassName(joinPoint.getTarget().getClass().getName());
        if (null == serviceInfo) {
            serviceInfo = new ArrayList<LogServiceDomain>();
        }
        serviceInfo.add(domain);
        List<LogSqlDomain> sqlLists = domain.getSqlDomainInfo();
        // SQL percentages need a nonzero service time to avoid division by zero.
        if (null != sqlLists && sqlLists.size() > 0 && domain.getServiceExecuteTime() > 0) {
            for (LogSqlDomain lsd : sqlLists) {
                lsd.setPercent(String.valueOf(lsd.getSqlTime() / domain.getServiceExecuteTime()));
            }
        }
        domain.setSqlDomainInfo(sqlLists);
        opStackLogDomain.setServiceInfo(serviceInfo);
        LogThread.set(opStackLogDomain);
        LogThread.popCurService();
        // Records without a URL are logged here and not kept for later calls on this thread.
        // LogFilter sets the URL and writes its own records when the request ends.
        if (opStackLogDomain.getUrl() == null) {
            opStackLogDomain.setDate(new Date(System.currentTimeMillis()));
            logger.info(JSON.toJSONString(opStackLogDomain));
            LogThread.set(null);
        }
    }

    /**
     * 方法异常时执行的切点方法
     */
    public void afterReturnException(JoinPoint joinPoint, Exception e) {
        OpStackLogDomain opStackLogDomain = LogThread.get();
        if (null == opStackLogDomain) {
            opStackLogDomain = new OpStackLogDomain();
        }
        // This is the record opened in before(), holding any SQL entries the SQL pointcut
        // attached.
        LogServiceDomain domain = LogThread.getCurServiceDomain();
        List<LogServiceDomain> serviceInfo = opStackLogDomain.getServiceInfo();
        if (null == serviceInfo) {
            serviceInfo = new ArrayList<LogServiceDomain>();
        }
        //service方法执行时间
        domain.setServiceExecuteTime(System.currentTimeMillis() - LogThread.getServiceStart());
        domain.setServiceMethodName(joinPoint.getSignature().getName());
        //切入点类名路径
        domain.setServicePackageClassName(joinPoint.getTarget().getClass().getName());
        //错误信息
        domain.setServiceErrorMsg(e.getMessage());
        domain.setServiceErrorType(e.getClass().getName());
        List<LogSqlDomain> sqlLists = domain.getSqlDomainInfo();
        if (null != sqlLists && sqlLists.size() > 0 && domain.getServiceExecuteTime() > 0) {
            for (LogSqlDomain lsd : sqlLists) {
                lsd.setPercent(String.valueOf(lsd.getSqlTime() / domain.getServiceExecuteTime()));
            }
        }
        domain.setSqlDomainInfo(sqlLists);
        serviceInfo.add(domain);
        opStackLogDomain.setServiceInfo(serviceInfo);
        opStackLogDomain.setDate(new Date(System.currentTimeMillis()));
        LogThread.set(opStackLogDomain);
        LogThread.popCurService();
        // Only records without a URL are logged here, and not kept. LogFilter sets the URL and
        // writes its own records when the request ends.
        if (opStackLogDomain.getUrl() == null) {
            logger.info(JSON.toJSONString(opStackLogDomain));
            LogThread.set(null);
        }
    }
}
