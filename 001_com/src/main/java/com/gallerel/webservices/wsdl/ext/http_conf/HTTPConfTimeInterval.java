/*
 * Represents a timeout as either a whole number or the marker "infinite"/"INFINITE", and instances
 * can only be built through the createTimeInterval factories. The string factory returns null for
 * null or unparseable text, which callers treat as having no usable value.
 */
package com.gallerel.webservices.wsdl.ext.http_conf;

public class HTTPConfTimeInterval {
    private final String inf;
    private final int time;

    /**
     * "-5" passes, "Infinite" and "1.5" fail, and null fails because Integer.parseInt throws
     * NumberFormatException for it.
     */
    public static boolean isValidTimeInterval(String tm) {
        if ("infinite".equals(tm) || "INFINITE".equals(tm)) {
            return true;
        }
        try {
            Integer.parseInt(tm);
            return true;
        } catch (NumberFormatException e) {}
        return false;
    }

    public static HTTPConfTimeInterval createTimeInterval(int tm) {
        return new HTTPConfTimeInterval(tm);
    }

    public static HTTPConfTimeInterval createTimeInterval(String tm) {
        if (tm == null) {
            return null;
        }
        // The original spelling is kept in inf, so toString writes back the same text.
        if ("infinite".equals(tm) || "INFINITE".equals(tm)) {
            return new HTTPConfTimeInterval(tm);
        }
        try {
            int tmi = Integer.parseInt(tm);
            return new HTTPConfTimeInterval(tmi);
        } catch (NumberFormatException e) {}
        return null;
    }

    private HTTPConfTimeInterval(int tm) {
        time = tm;
        inf = null;
    }

    private HTTPConfTimeInterval(String tm) {
        time = 0;
        inf = tm;
    }

    /**
     * An interval built from a number always has a null inf, so this returns false for it. An
     * infinite interval reports 0 from getTimeInterval.
     */
    public boolean isInfinite() {
        return ("infinite".equals(inf) || "INFINITE".equals(inf));
    }

    public int getTimeInterval() {
        return time;
    }

    public String toString() {
        return (inf != null) ? inf : Integer.toString(time);
    }

}
