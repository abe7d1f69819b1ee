/*
 * Defines the short constant 4, the highest CACHE_ value; no CACHE_ constant takes 3.
 */
package com.gallerel.corba.IT_TLS;

public interface CACHE_SERVER_AND_CLIENT
{
    public static final short value = (short)4;
}
