/*
 * Interface whose only member is the int constant value, set to 202.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface CONFIGURATION_DUMP
{
    static final int value = 202;
}
