package com.gallerel.common.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.omg.TimeBase.UtcT;

public class UTCUtilityTest {

    private static UtcT at(long time) {
        // Only the time is set; inaccuracy and time zone are zero.
        return new UtcT(time, 0, (short) 0, (short) 0);
    }

    @Test
    public void javaMillisBecomeTimeTSince1582() {
        // 1970-01-01 is 141427 days after 1582-10-15
        assertEquals(141427L * 86400L * 10000000L, UTCUtility.absolute_short_to_long(0));
        // One millisecond is 10000 units, so the value for 1 ms is base + 10000, and adding 5000
        // gives base + 15000.
        assertEquals(141427L * 86400L * 10000000L + 15000L,
                     UTCUtility.absolute_short_to_long(1) + 5000L);
    }

    @Test
    public void infiniteTimeIsLaterThanEverything() {
        UtcT now = UTCUtility.current_time();
        // Adding the infinite amount returns the INFINITE_TIME object itself.
        assertSame(UTCUtility.INFINITE_TIME, UTCUtility.future_time(now, UTCUtility.INFINITE_TIME.time));
        // Long.MAX_VALUE - 5 + 10 would wrap negative. The result must be clamped to INFINITE_TIME
        // instead.
        assertSame(UTCUtility.INFINITE_TIME, UTCUtility.future_time(at(Long.MAX_VALUE - 5), 10));
        assertSame(now, UTCUtility.least_time(now, UTCUtility.INFINITE_TIME));
        assertTrue(UTCUtility.compare_times(UTCUtility.INFINITE_TIME, now) > 0);
        // The remaining time of an infinite deadline is capped at Integer.MAX_VALUE milliseconds.
        assertEquals(Integer.MAX_VALUE, UTCUtility.short_remaining_time(UTCUtility.INFINITE_TIME));
    }

    @Test
    public void remainingTimeCountsDownInMillis() {
        UtcT deadline = UTCUtility.future_time(2000L * 10000L); // 2 s in 100ns units
        long remaining = UTCUtility.short_remaining_time(deadline);
        // The remaining time is in milliseconds. The lower bound allows up to 500 ms of scheduling
        // delay.
        assertTrue(remaining > 1500 && remaining <= 2000);
        // A deadline in the past gives zero or less, not a positive count.
        assertTrue(UTCUtility.short_remaining_time(UTCUtility.future_time(-10000L)) <= 0);
    }

    @Test
    public void timedWaitEndsAtDeadlineOrOnWake() throws Exception {
        UTCTimedWait wait = new UTCTimedWait();
        // With no wake, wait returns false once the 50 ms deadline passes.
        assertEquals(false, wait.wait(UTCUtility.future_time(50L * 10000L)));
        wait.wake();
        // a wake before the wait is kept
        assertEquals(true, wait.wait(UTCUtility.future_time(5000L * 10000L)));
    }
}
