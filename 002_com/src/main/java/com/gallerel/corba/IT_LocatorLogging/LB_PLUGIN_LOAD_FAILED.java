/*
 * Holds only value, 103, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface LB_PLUGIN_LOAD_FAILED
{
    public static final int value = 103;
}
