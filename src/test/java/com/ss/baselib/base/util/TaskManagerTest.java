/*
 * Checks TaskManager's scheduling under Robolectric's paused main looper, whose clock only moves
 * when the test idles it. UI tasks must run on the main thread in delay order, and pool tasks must
 * run on other threads. The delayed pool task only runs once the main looper's clock has passed
 * its delay.
 */
package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void uiTasksRunOnTheMainThreadAfterTheirDelay() {
        List<String> ran = new CopyOnWriteArrayList<>();
        // This task is posted first but must run last, once 300 ms have passed on the looper
        // clock.
        TaskManager.execTaskOnUIThreadDelay(() -> ran.add("later"), 300);
        TaskManager.execTaskOnUIThread(() -> {
            // The assert runs inside the task, so a task run on any other thread would fail here.
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            ran.add("now");
        });
        // 299 ms is one short of the delay, so only the immediate task has run; 1 more ms reaches
        // 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(List.of("now"), ran);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("now", "later"), ran);
    }

    @Test
    public void poolTasksRunOffTheMainThreadDelayedOnesAfterTheirDelay() throws Exception {
        Thread main = Thread.currentThread();
        List<Thread> ran = new CopyOnWriteArrayList<>();
        CountDownLatch delayed = new CountDownLatch(1);
        TaskManager.execThreadPoolTaskDelay(() -> {
            ran.add(Thread.currentThread());
            delayed.countDown();
        }, 200);
        TaskManager.execThreadPoolTask(() -> ran.add(Thread.currentThread()));
        // submitTaskOnThreadPool returns a Future whose value is read with a 5-second limit.
        assertEquals("answer", TaskManager.submitTaskOnThreadPool(() -> "answer").get(5, TimeUnit.SECONDS));
        // A real 100 ms wait without moving the looper clock must leave the delayed task unrun.
        assertFalse(delayed.await(100, TimeUnit.MILLISECONDS));
        // Advancing the main looper's clock by 200 ms is what releases the delayed pool task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(delayed.await(5, TimeUnit.SECONDS));
        // Both pool tasks ran, and neither ran on the test's thread.
        assertEquals(2, ran.size());
        assertFalse(ran.contains(main));
    }
}
