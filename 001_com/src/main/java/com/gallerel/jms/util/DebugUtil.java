package com.gallerel.jms.util;

/**
* Debugging and Tracing utilities.
*/

public class DebugUtil
{
    /**
     * Prints the current call stack to stdout without throwing.
     */
    public static void printStackTrace()
    {
		new Throwable().printStackTrace(System.out);
    }
}
