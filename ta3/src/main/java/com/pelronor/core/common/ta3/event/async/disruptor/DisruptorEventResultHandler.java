/*
 * Passes one handling result from the thread that sends it to the thread that reads it, using a
 * single-use latch.
 */
package com.pelronor.core.common.ta3.event.async.disruptor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * block为true时get最多等待timeout毫秒直到有结果send进来,为false时立即返回当前结果
 */
public class DisruptorEventResultHandler implements EventResultHandler {

    private final boolean block;
    private final int timeout;
    /**
     * A count of one is released by the first send; later sends only overwrite result.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * The field is volatile so the reading thread sees a value written by the handling thread.
     */
    private volatile Object result;

    public DisruptorEventResultHandler(boolean block, int timeout) {
        this.block = block;
        this.timeout = timeout;
    }

    @Override
    public void send(Object result) {
        this.result = result;
        latch.countDown();
    }

    @Override
    public Object get() {
        if (block) {
            try {
                // The return value of await is ignored, so after a timeout get returns whatever
                // result holds at that point, which may be null.
                latch.await(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and falls through to return the current result.
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }
}
