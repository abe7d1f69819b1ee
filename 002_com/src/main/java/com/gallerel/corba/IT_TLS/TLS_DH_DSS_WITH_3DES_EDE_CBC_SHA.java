/*
 * Holds a single int constant, 0xD, in the field value.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Interface TLS_DH_DSS_WITH_3DES_EDE_CBC_SHA
 */
public interface TLS_DH_DSS_WITH_3DES_EDE_CBC_SHA
{
    int value = 0xD;
}
