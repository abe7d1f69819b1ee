/*
 * Interface whose only member is the int constant value, set to 5.
 */
package com.gallerel.corba.IT_Lease_Logging;

public interface INVALID_LEASE_AGENT_REFERENCE
{
    static final int value = 5;
}
