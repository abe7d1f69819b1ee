/*
 * Interface whose only member is the int constant value, set to 7.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface LEASE_ACQUISITION_FAILURE
{
    static final int value = 7;
}
