package com.gallerel.util;

import java.util.Properties;

/**
 * Writes an application's trace messages to the console. Each message has a
 * level; it is written when its level is at least THRESHOLD. Levels 0 and 1
 * are debug detail, so a THRESHOLD below 2 means debugging is on.
 */
public class ConsoleHandler {

    /** The property that sets THRESHOLD in <code>initialize</code>. */
    public static final String THRESHOLD_PROPERTY = "console.threshold";

    /** The lowest level written; by default 2, so debug levels are left out. */
    public static int THRESHOLD = 2;

    /**
     * Writes a message unconditionally.
     */
    public void println(String message) {
        // Ignores THRESHOLD.
        System.out.println(message);
    }

    /**
     * Takes THRESHOLD from the property console.threshold, if it is set to a
     * number.
     */
    public static void initialize(Properties props) {
        String value = (props == null) ? null : props.getProperty(THRESHOLD_PROPERTY);
        if (value != null) {
            try {
                // THRESHOLD is static, so this affects every user in the JVM. A value that is not
                // a number keeps the previous threshold.
                THRESHOLD = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // Written unless THRESHOLD is above 256.
                trace("Ignoring " + THRESHOLD_PROPERTY + "=" + value + ": not a number", 256);
            }
        }
    }

    public static void trace(String message, int level) {
        // A level equal to THRESHOLD is written: with 2, levels 2 and up appear.
        if (level >= THRESHOLD) {
            System.out.println(message);
        }
    }

    /**
     * As trace(message, level), indented by <code>indent</code> steps of two
     * spaces.
     */
    public static void trace(String message, int level, int indent) {
        if (level >= THRESHOLD) {
            StringBuffer sb = new StringBuffer();
            // An indent of zero or less adds nothing; an indent of 3 gives six spaces.
            for (int i = 0; i < indent; i++) {
                sb.append("  ");
            }
            System.out.println(sb.append(message));
        }
    }

    /** As trace(message, level, indent), for a failure: its text and stack trace. */
    public static void trace(Throwable t, int level, int indent) {
        if (level >= THRESHOLD) {
            trace(t.toString(), level, indent);
            // The stack trace also goes to System.out, but it is not indented.
            t.printStackTrace(System.out);
        }
    }
}
