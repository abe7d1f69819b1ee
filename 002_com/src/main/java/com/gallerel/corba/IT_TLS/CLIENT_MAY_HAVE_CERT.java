/*
 * Defines the short constant 1, the same Java type that ClientAuthModeHelper aliases.
 */
package com.gallerel.corba.IT_TLS;

public interface CLIENT_MAY_HAVE_CERT
{
    public static final short value = (short)1;
}
