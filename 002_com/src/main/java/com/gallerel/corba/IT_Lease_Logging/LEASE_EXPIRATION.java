/*
 * Interface whose only member is the int constant value, set to 204.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface LEASE_EXPIRATION
{
    static final int value = 204;
}
