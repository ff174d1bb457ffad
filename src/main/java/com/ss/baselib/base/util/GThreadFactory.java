package com.ss.baselib.base.util;

import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory implementation for worker threads.
 */
public class GThreadFactory implements ThreadFactory {

    /** {@inheritDoc} */
    @Override
    public GThread newThread(Runnable r) {
        // Every call creates a new GThread around r; the executor decides how many.
        return new GThread(r);
    }

}
