/*
 * Interface whose only member is the int constant value, set to 1.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface NAMING_SERVICE_UNREACHABLE
{
    static final int value = 1;
}
