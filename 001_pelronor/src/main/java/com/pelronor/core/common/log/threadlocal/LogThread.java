package com.pelronor.core.common.log.threadlocal;

import com.pelronor.core.common.log.domain.LogServiceDomain;
import com.pelronor.core.common.log.domain.OpStackLogDomain;

/**
 * Per-thread holders: a value set on one thread is never seen by another, and it stays until set
 * again on that thread.
 */
public class LogThread {

    private static ThreadLocal<Long> threadSQLStart = new ThreadLocal<>();
    private static ThreadLocal<Long> threadServiceStart = new ThreadLocal<>();
    private static ThreadLocal<LogServiceDomain> currentService = new ThreadLocal<>();
    private static ThreadLocal<OpStackLogDomain> logThreadLocal = new ThreadLocal<>();

    public static void set(OpStackLogDomain opStackLogDomain) {
        logThreadLocal.set(opStackLogDomain);
    }

    public static OpStackLogDomain get() {
        return logThreadLocal.get();
    }
    
    /**
     * Returns null if this thread has not set a service start time.
     */
    public static Long getServiceStart() {
        return threadServiceStart.get();
    }
    
    public static void setServiceStart(Long start) {
        threadServiceStart.set(start);
    }

    public static Long getSQLStart() {
        return threadSQLStart.get();
    }
    
    public static void setSQLStart(Long start) {
        threadSQLStart.set(start);
    }

    public static LogServiceDomain getCurServiceDomain(){
        return currentService.get();
    }

    public static void setCurServiceDomain(LogServiceDomain start){
        currentService.set(start);
    }
}
