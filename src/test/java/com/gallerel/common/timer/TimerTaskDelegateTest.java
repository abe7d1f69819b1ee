package com.gallerel.common.timer;

import static org.junit.Assert.assertTrue;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimerTaskDelegateTest {

    @Test
    public void failingTaskLeavesTimerUsable() throws Exception {
        // A daemon timer cannot keep the JVM alive if cancel is never reached.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTaskDelegate(new Runnable() {
            public void run() {
                // Any exception that reaches the timer thread is silenced, so it prints nothing.
                Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { });
                throw new IllegalStateException("task failed");
            }
        }), 0);
        CountDownLatch ran = new CountDownLatch(1);
        // This gives the failing task time to run first. A java.util.Timer whose thread died from
        // it would throw on the next schedule.
        Thread.sleep(200);
        timer.schedule(new TimerTaskDelegate(ran::countDown), 0);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        timer.cancel();
    }
}
