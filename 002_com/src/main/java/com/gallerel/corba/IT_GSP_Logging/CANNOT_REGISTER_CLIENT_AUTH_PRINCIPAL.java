/*
 * Holds one int constant, 17, as CANNOT_REGISTER_CLIENT_AUTH_PRINCIPAL.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface CANNOT_REGISTER_CLIENT_AUTH_PRINCIPAL
{
    /** constant CANNOT_REGISTER_CLIENT_AUTH_PRINCIPAL */
    public static final int value = (int)17L;
}
