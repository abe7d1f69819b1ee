/*
 * Interface whose only member is the int constant value, set to 2.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface REAPER_THREAD_FAILURE
{
    static final int value = 2;
}
