/*
 * Holds only value, 101, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface LOCATOR_OA_PLUGIN_LOAD_FAILED
{
    public static final int value = 101;
}
