/*
 * Interface whose only member is the int constant value, set to 206.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface RENEWAL_NOT_NEEDED_YET
{
    static final int value = 206;
}
