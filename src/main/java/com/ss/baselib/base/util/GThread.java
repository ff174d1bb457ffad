package com.ss.baselib.base.util;

/**
 * Worker thread made by {@link GThreadFactory}.
 */
public class GThread extends Thread {

    /**
     * Adds no behaviour to Thread; the subclass only marks the type.
     */
    public GThread(Runnable r) {
        super(r);
    }
}
