/*
 * Holds one int constant, 14, as AUTHORIZATION_MODULE_NOT_FOUND.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface AUTHORIZATION_MODULE_NOT_FOUND
{
    /** constant AUTHORIZATION_MODULE_NOT_FOUND */
    public static final int value = (int)14L;
}
