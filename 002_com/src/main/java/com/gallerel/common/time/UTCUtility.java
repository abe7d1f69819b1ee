package com.gallerel.common.time;

import org.omg.TimeBase.UtcT;

/**
 * Conversions and arithmetic on CORBA UTC times (org.omg.TimeBase).
 * <p>
 * A CORBA <code>TimeT</code> ("long" time) counts 100 nanosecond units since
 * 15 October 1582 00:00 UTC; a Java time ("short" time) counts milliseconds
 * since 1 January 1970 00:00 UTC. Relative times (timeouts, delays) are in
 * 100 nanosecond units too. <code>INFINITE_TIME.time</code> stands for "no
 * deadline", both as an absolute time and as a relative timeout.
 */
public final class UTCUtility
{
    /** 100ns units between 15 Oct 1582 and 1 Jan 1970 (141427 days). */
    private static final long EPOCH_OFFSET = 0x01B21DD213814000L;

    /** 100ns units per millisecond. */
    private static final long UNITS_PER_MILLI = 10000L;

    /** The time that never comes: later than every other time. */
    public static final UtcT INFINITE_TIME =
        new UtcT(Long.MAX_VALUE, 0, (short) 0, (short) 0);

    private UTCUtility()
    {
    }

    /**
     * Converts Java milliseconds since 1970 to a TimeT.
     */
    public static long absolute_short_to_long(long millis)
    {
        // For example, 0 ms gives EPOCH_OFFSET, and each further millisecond adds 10000.
        return millis * UNITS_PER_MILLI + EPOCH_OFFSET;
    }

    /**
     * Converts a TimeT to Java milliseconds since 1970 (rounded down).
     */
    private static long absolute_long_to_short(long time)
    {
        // floorDiv rounds down for times before 1970 too: one unit before the epoch gives -1 ms,
        // not 0.
        return Math.floorDiv(time - EPOCH_OFFSET, UNITS_PER_MILLI);
    }

    /**
     * The current time as a UtcT.
     */
    public static UtcT current_time()
    {
        return make_time(absolute_short_to_long(System.currentTimeMillis()));
    }

    /**
     * The time <code>relative</code> 100ns units from now. An infinite relative
     * time gives INFINITE_TIME.
     */
    public static UtcT future_time(long relative)
    {
        return future_time(current_time(), relative);
    }

    /**
     * The time <code>relative</code> 100ns units after <code>base</code>. An
     * infinite base or relative time, or a sum beyond the range, gives
     * INFINITE_TIME.
     */
    public static UtcT future_time(UtcT base, long relative)
    {
        // Infinity is checked before adding, since Long.MAX_VALUE plus any positive value would
        // wrap.
        if (is_infinite_time(base) || relative == INFINITE_TIME.time)
        {
            return INFINITE_TIME;
        }
        long sum = base.time + relative;
        // overflow of a positive relative time means "never"
        if (relative > 0 && sum < base.time)
        {
            return INFINITE_TIME;
        }
        return make_time(sum);
    }

    /**
     * Compares two times: negative if <code>a</code> is earlier than
     * <code>b</code>, zero if equal, positive if later.
     */
    public static int compare_times(UtcT a, UtcT b)
    {
        // Only time is compared; the other UtcT fields are ignored.
        if (a.time < b.time)
        {
            return -1;
        }
        return (a.time == b.time) ? 0 : 1;
    }

    /**
     * The earlier of two times.
     */
    public static UtcT least_time(UtcT a, UtcT b)
    {
        // On a tie, a is returned.
        return (compare_times(a, b) <= 0) ? a : b;
    }

    public static boolean is_infinite_time(UtcT t)
    {
        // Only time is compared, so any UtcT with time Long.MAX_VALUE counts as infinite.
        return t.time == INFINITE_TIME.time;
    }

    /**
     * Milliseconds from now until <code>deadline</code>; zero or negative once
     * it has passed. For INFINITE_TIME this is Integer.MAX_VALUE, so that the
     * value stays positive when callers narrow it to an int.
     */
    public static long short_remaining_time(UtcT deadline)
    {
        if (is_infinite_time(deadline))
        {
            return Integer.MAX_VALUE;
        }
        // Rounding the deadline down makes one that falls within the current millisecond count as
        // passed.
        return absolute_long_to_short(deadline.time) - System.currentTimeMillis();
    }

    private static UtcT make_time(long time)
    {
        // All other fields are zero.
        return new UtcT(time, 0, (short) 0, (short) 0);
    }
}
