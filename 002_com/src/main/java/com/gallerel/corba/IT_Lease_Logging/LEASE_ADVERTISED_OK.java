/*
 * Interface whose only member is the int constant value, set to 205.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface LEASE_ADVERTISED_OK
{
    static final int value = 205;
}
