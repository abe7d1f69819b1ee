/*
 * Interface whose only member is the int constant value, set to 101.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface SERVER_LEASE_WITHDRAW_FAILURE
{
    static final int value = 101;
}
