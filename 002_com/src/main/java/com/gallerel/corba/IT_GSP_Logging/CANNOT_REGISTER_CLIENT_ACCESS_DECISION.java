/*
 * Holds one int constant, 16, as CANNOT_REGISTER_CLIENT_ACCESS_DECISION.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface CANNOT_REGISTER_CLIENT_ACCESS_DECISION
{
    /** constant CANNOT_REGISTER_CLIENT_ACCESS_DECISION */
    public static final int value = (int)16L;
}
