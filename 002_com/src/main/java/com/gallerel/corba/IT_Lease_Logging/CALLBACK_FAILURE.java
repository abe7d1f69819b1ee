/*
 * Interface whose only member is the int constant value, set to 4.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface CALLBACK_FAILURE
{
    static final int value = 4;
}
