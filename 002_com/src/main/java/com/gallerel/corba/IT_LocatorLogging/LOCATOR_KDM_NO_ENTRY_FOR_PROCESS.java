/*
 * Holds only value, 204, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface LOCATOR_KDM_NO_ENTRY_FOR_PROCESS
{
    public static final int value = 204;
}
