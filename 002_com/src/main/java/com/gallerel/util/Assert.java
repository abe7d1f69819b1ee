package com.gallerel.util;

/**
 * Checks of conditions the code relies on; a failed check is a programming
 * error and throws IllegalStateException.
 */
public final class Assert {

    private Assert() {
    }

    /**
     * Always fails with the fixed text "assertion failed".
     */
    public static void assert_(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("assertion failed");
        }
    }
}
