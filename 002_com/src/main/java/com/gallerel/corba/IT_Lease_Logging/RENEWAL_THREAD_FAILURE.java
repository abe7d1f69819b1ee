/*
 * Interface whose only member is the int constant value, set to 3.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface RENEWAL_THREAD_FAILURE
{
    static final int value = 3;
}
