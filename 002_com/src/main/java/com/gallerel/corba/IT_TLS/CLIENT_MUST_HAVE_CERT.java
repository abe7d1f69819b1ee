/*
 * Defines the short constant 2, one above CLIENT_MAY_HAVE_CERT's 1 and also a short.
 */
package com.gallerel.corba.IT_TLS;

public interface CLIENT_MUST_HAVE_CERT
{
    public static final short value = (short)2;
}
