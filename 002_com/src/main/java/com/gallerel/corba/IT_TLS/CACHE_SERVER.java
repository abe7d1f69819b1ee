/*
 * Defines the short constant 1 among the CACHE_ values 0, 1, 2 and 4.
 */
package com.gallerel.corba.IT_TLS;

public interface CACHE_SERVER
{
    public static final short value = (short)1;
}
