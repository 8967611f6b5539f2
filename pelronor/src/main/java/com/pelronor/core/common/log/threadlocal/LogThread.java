/*
 * Holds per-thread logging state: SQL and service start values, the current service record, an
 * op-stack record, and a stack of saved service contexts. The plain getters and setters read and
 * replace each value for the calling thread only. pushCurService and popCurService must be paired
 * around a nested service, so the caller's record and start value come back once it ends.
 */
package com.pelronor.core.common.log.threadlocal;

import com.pelronor.core.common.log.domain.LogServiceDomain;
import com.pelronor.core.common.log.domain.OpStackLogDomain;

import java.util.ArrayDeque;
import java.util.Deque;

public class LogThread {

    private static ThreadLocal<Long> threadSQLStart = new ThreadLocal<>();
    private static ThreadLocal<Long> threadServiceStart = new ThreadLocal<>();
    private static ThreadLocal<LogServiceDomain> currentService = new ThreadLocal<>();
    private static ThreadLocal<OpStackLogDomain> logThreadLocal = new ThreadLocal<>();
    /**
     * withInitial gives each thread its own empty deque on first use, so push never finds null.
     */
    private static ThreadLocal<Deque<Object[]>> callingServices = ThreadLocal.withInitial(ArrayDeque::new);

    public static void set(OpStackLogDomain opStackLogDomain) {
        logThreadLocal.set(opStackLogDomain);
    }

    public static OpStackLogDomain get() {
        return logThreadLocal.get();
    }
    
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

    public static void setCurServiceDomain(LogServiceDomain domain){
        currentService.set(domain);
    }

    /**
     * Keeps the current service record and start time while a service called from it runs.
     */
    public static void pushCurService() {
        // The pair is stored as [record, start]; either may be null, and pop puts the nulls back.
        callingServices.get().push(new Object[]{currentService.get(), threadServiceStart.get()});
    }

    /**
     * Makes the calling service's record and start time current again: none after the outermost.
     */
    public static void popCurService() {
        // ArrayDeque.pop on an empty deque throws NoSuchElementException, so every pop needs an
        // earlier push on the same thread.
        Object[] calling = callingServices.get().pop();
        currentService.set((LogServiceDomain) calling[0]);
        threadServiceStart.set((Long) calling[1]);
    }
}
