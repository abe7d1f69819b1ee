/*
 * Holds one int constant, 210, as UNAUTHENTICATED_USER_REQUESTING.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface UNAUTHENTICATED_USER_REQUESTING
{
    /** constant UNAUTHENTICATED_USER_REQUESTING */
    public static final int value = (int)210L;
}
