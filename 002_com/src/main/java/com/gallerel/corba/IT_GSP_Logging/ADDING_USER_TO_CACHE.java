/*
 * Holds one int constant, 209, as ADDING_USER_TO_CACHE.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface ADDING_USER_TO_CACHE
{
    /** constant ADDING_USER_TO_CACHE */
    public static final int value = (int)209L;
}
