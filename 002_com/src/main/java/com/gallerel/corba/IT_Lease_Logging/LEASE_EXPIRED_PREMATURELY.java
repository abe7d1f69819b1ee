/*
 * Interface whose only member is the int constant value, set to 105.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface LEASE_EXPIRED_PREMATURELY
{
    static final int value = 105;
}
