/*
 * Interface whose only member is the int constant value, set to 104.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface PING_TIME_ALTERED
{
    static final int value = 104;
}
