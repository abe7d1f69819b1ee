/*
 * Defines the short constant 0, the lowest of the four CACHE_ values.
 */
package com.gallerel.corba.IT_TLS;

public interface CACHE_NONE
{
    public static final short value = (short)0;
}
