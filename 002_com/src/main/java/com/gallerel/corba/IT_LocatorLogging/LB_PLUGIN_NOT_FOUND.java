/*
 * Holds only value, 102, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface LB_PLUGIN_NOT_FOUND
{
    public static final int value = 102;
}
