/*
 * Holds a single int constant, 0x8, in the field value.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Interface TLS_RSA_EXPORT_WITH_DES40_CBC_SHA
 */
public interface TLS_RSA_EXPORT_WITH_DES40_CBC_SHA
{
    int value = 0x8;
}
