/*
 * Holds only value, 104, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface NOT_A_LB_PLUGIN
{
    public static final int value = 104;
}
