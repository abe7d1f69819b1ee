/*
 * Holds a single int constant, 0x1, in the field value.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Interface TLS_RSA_WITH_NULL_MD5
 */
public interface TLS_RSA_WITH_NULL_MD5
{
    int value = 0x1;
}
