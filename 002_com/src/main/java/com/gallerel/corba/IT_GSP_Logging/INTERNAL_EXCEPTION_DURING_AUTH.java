/*
 * Holds one int constant, 2, as INTERNAL_EXCEPTION_DURING_AUTH.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface INTERNAL_EXCEPTION_DURING_AUTH
{
    /** constant INTERNAL_EXCEPTION_DURING_AUTH */
    public static final int value = (int)2L;
}
