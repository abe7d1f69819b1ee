/*
 * Defines the short constant 2. The four CACHE_ constants in this package take 0, 1, 2 and 4.
 */
package com.gallerel.corba.IT_TLS;

public interface CACHE_CLIENT
{
    public static final short value = (short)2;
}
