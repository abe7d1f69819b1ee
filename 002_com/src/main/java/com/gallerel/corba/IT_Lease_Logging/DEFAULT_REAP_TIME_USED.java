/*
 * Interface whose only member is the int constant value, set to 102.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface DEFAULT_REAP_TIME_USED
{
    static final int value = 102;
}
