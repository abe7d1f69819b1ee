/*
 * Interface whose only member is the int constant value, set to 203.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface SERVER_LEASE_REAPER_CHECK
{
    static final int value = 203;
}
