/*
 * Interface whose only member is the int constant value, set to 207.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface RENEWING_LEASE
{
    static final int value = 207;
}
