package com.gallerel.common.misc;

/**
 * Checks of conditions the code relies on; a failed check is a programming
 * error and throws <code>IllegalStateException</code>.
 */
public final class Assertor
{
    private Assertor()
    {
    }

    public static void assertTrue(boolean condition)
    {
        // Unchecked, so it needs no throws clause and stops the caller unless caught.
        if (!condition)
        {
            throw new IllegalStateException("assertion failed");
        }
    }
}
