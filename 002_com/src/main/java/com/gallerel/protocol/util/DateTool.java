package com.gallerel.protocol.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date formats of HTTP headers and cookies, all in GMT with English
 * names. The formats are shared, and DateFormat is not thread safe, so
 * callers that may run at once must synchronize on the format they use.
 */
public final class DateTool {

    private DateTool() {
    }

    private static DateFormat gmt(String pattern) {
        // Locale.US keeps day and month names in English whatever the JVM default locale, as HTTP
        // dates require.
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // With the GMT zone, times print in GMT and the zone field prints "GMT".
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /** RFC 1123 (the preferred HTTP date): "Sun, 06 Nov 1994 08:49:37 GMT". */
    public static final DateFormat rfc1123Format = gmt("EEE, dd MMM yyyy HH:mm:ss zzz");

    /** RFC 1036 (obsolete HTTP date): "Sunday, 06-Nov-94 08:49:37 GMT". */
    public static final DateFormat rfc1036Format = gmt("EEEE, dd-MMM-yy HH:mm:ss zzz");

    /** ANSI C asctime(): "Sun Nov  6 08:49:37 1994". */
    public static final DateFormat asctimeFormat = gmt("EEE MMM d HH:mm:ss yyyy");

    /** Netscape cookie expiry dates: "Sun, 06-Nov-1994 08:49:37 GMT". */
    public static final DateFormat oldCookieFormat = gmt("EEE, dd-MMM-yyyy HH:mm:ss z");
}
