/*
 * Gives the app three places to run work: the main thread, one shared background thread, and a
 * cached thread pool. The background thread runs posted tasks one at a time in order, while the
 * pool runs tasks concurrently. The static initializer starts the background thread and builds
 * both handlers before any method can run. Delayed pool tasks are timed on the background thread
 * and then passed to the pool.
 */
package com.ss.baselib.base.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskManager {

    private static HandlerThread sWorkerThread = new HandlerThread("work_thread");

    private static Handler sWorkHandler;

    private static Handler sUIHandler;

    private static ExecutorService sThreadPools;

    static {
        sWorkerThread.start();
        sWorkHandler = new Handler(sWorkerThread.getLooper());
        sUIHandler = new Handler(Looper.getMainLooper());
        sThreadPools = Executors.newCachedThreadPool();
    }

    public static void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }

    public static void assertWorkThread() {
        // The HandlerThread object itself is the thread compared with the caller's.
        if (sWorkerThread != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the work thread.");
        }
    }

    public static void execTaskOnUIThread(Runnable task) {
        sUIHandler.post(task);
    }

    public static void execTaskOnUIThreadDelay(Runnable task, long delay) {
        sUIHandler.postDelayed(task, delay);
    }

    @SuppressLint("NewApi")
    public static void execThreadPoolTask(final Runnable task) {
        if(null == task){
            return;
        }
        if(!sThreadPools.isShutdown()){
            sThreadPools.execute(task);
        }
    }

    @SuppressLint("NewApi")
    public static void execThreadPoolTaskDelay(final Runnable task, long delay) {
        if (task == null || sWorkHandler == null) {
            return;
        }
        if (delay > 0) {
            // The handler holds this anonymous wrapper, not task, so removeWorkTask(task) cannot
            // cancel a pending delayed pool task. A slow task on the background thread also holds
            // up the hand-off.
            sWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    execThreadPoolTask(task);
                }
            }, delay);
        } else {
            execThreadPoolTask(task);
        }
    }

    public static void execWorkTask(Runnable task) {
        if (task == null) {
            return;
        }
        sWorkHandler.post(task);
    }

    public static void execWorkTaskDelay(Runnable task, long delay) {
        if (task == null || sWorkHandler == null) {
            return;
        }

        // A delay of zero or below skips the timer and posts at once.
        if (delay > 0) {
            sWorkHandler.postDelayed(task, delay);
        } else {
            execWorkTask(task);
        }
    }

    public static void removeUITask(Runnable task) {
        sUIHandler.removeCallbacks(task);
    }

    public static void removeWorkTask(Runnable task) {
        if (task == null || sWorkHandler == null) {
            return;
        }
        // Drops only posts that have not started yet; a task already running continues.
        sWorkHandler.removeCallbacks(task);
    }

    public static <T> Future<T> submitTaskOnThreadPool(Callable<T> task) {
        // Returns null once the pool is shut down, so callers must check the result before calling
        // get().
        if(!sThreadPools.isShutdown()){
           return sThreadPools.submit(task);
        }
        return null;
    }
}
