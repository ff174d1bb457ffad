/*
 * Runs Runnables off the caller's thread in two ways. postRunnable, postDelayed and cancelRunnable
 * use one looper thread, which runs tasks one at a time in queue order, while
 * postRunnableConcurrently hands tasks to a cached thread pool that can run them in parallel. Both
 * are created once, in the static initializer, when the class is first used.
 */
package com.ss.baselib.base.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageHandler {
    private static Handler sWorker ;

    private static HandlerThread sWorkerThread = new HandlerThread("keyboard-handler");

    private static ExecutorService sThreadPools;

    private static class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

    static {
        sThreadPools = Executors.newCachedThreadPool(
                new GThreadFactory());
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        sWorkerThread.start();
        sWorker = new WorkHandler(sWorkerThread.getLooper());
    }

    public static void postRunnable(Runnable runnable) {
        sWorker.post(runnable);
    }

    public static void postDelayed(Runnable task, long delay) {
        sWorker.postDelayed( task, delay);
    }

    public static void cancelRunnable(Runnable task) {
        // Removes only pending posts of this same Runnable instance; one that is already running
        // is not stopped.
        sWorker.removeCallbacks( task);
    }

    public static ExecutorService getExecutor() {
        return sThreadPools;
    }

    public static void postRunnableConcurrently(Runnable runnable) {
        // Once the pool returned by getExecutor has been shut down, tasks passed here are dropped
        // silently.
        if (!sThreadPools.isShutdown()) {
            sThreadPools.execute(runnable);
        }
    }
}
