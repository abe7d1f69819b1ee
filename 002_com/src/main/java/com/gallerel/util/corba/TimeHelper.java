package com.gallerel.util.corba;

import com.gallerel.common.time.UTCUtility;

import org.omg.TimeBase.UtcT;

/**
 * Conversions between Java times (milliseconds since 1970) and CORBA times
 * (TimeT: 100 nanosecond units since 15 October 1582).
 */
public final class TimeHelper {

    private TimeHelper() {
    }

    public static long toTimeT(long javaMillis) {
        return UTCUtility.absolute_short_to_long(javaMillis);
    }

    public static long toJavaMillis(long timeT) {
        // Subtracting the TimeT of the Java epoch gives 100 ns units since 1970. Dividing by 10000
        // gives milliseconds, truncated toward zero.
        return (timeT - UTCUtility.absolute_short_to_long(0)) / 10000L;
    }

    /**
     * The current time as a UtcT with the given inaccuracy (100ns units) and
     * a zero time zone displacement.
     */
    public static UtcT utcNow(long inaccuracy) {
        // UtcT splits the inaccuracy: the low 32 bits go in inacclo and the next 16 in inacchi.
        // Higher bits are dropped.
        return new UtcT(toTimeT(System.currentTimeMillis()),
                        (int) inaccuracy, (short) (inaccuracy >>> 32), (short) 0);
    }
}
