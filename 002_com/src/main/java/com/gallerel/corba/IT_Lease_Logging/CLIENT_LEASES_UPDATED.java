/*
 * Interface whose only member is the int constant value, set to 200.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface CLIENT_LEASES_UPDATED
{
    static final int value = 200;
}
