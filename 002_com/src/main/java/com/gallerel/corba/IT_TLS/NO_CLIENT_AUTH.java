/*
 * Holds one short constant, zero, in the interface field value.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Interface NO_CLIENT_AUTH
 *
 */
public interface NO_CLIENT_AUTH
{
    short value = ( short)0;
}
