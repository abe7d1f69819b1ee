/*
 * Holds one int constant, 11, as INVALID_PRINCIPAL.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface INVALID_PRINCIPAL
{
    /** constant INVALID_PRINCIPAL */
    public static final int value = (int)11L;
}
