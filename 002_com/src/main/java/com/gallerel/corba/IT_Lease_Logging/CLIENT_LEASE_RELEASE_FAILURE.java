/*
 * Interface whose only member is the int constant value, set to 100.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface CLIENT_LEASE_RELEASE_FAILURE
{
    static final int value = 100;
}
