/*
 * Interface whose only member is the int constant value, set to 6.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface LEASE_AGENT_NOT_FOUND
{
    static final int value = 6;
}
