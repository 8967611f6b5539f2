/*
 * Keeps one context per thread. The first time a thread asks, getContext creates and stores a
 * fresh empty context, so it never returns null.
 */
package com.pelronor.core.common.ta3.context;

import com.pelronor.core.common.api.context.ITa3Context;

import org.springframework.stereotype.Service;

@Service
public class Ta3ContextManager{
    private static final ThreadLocal<ITa3Context> ta3contexts = new ThreadLocal<ITa3Context>();

    public static ITa3Context getContext() {
        ITa3Context context = ta3contexts.get();
        if (context == null) {
            context = new Ta3Context();
            setContext(context);
        }
        return context;
    }

    public static void setContext(ITa3Context context) {
        ta3contexts.set(context);
    }

}
