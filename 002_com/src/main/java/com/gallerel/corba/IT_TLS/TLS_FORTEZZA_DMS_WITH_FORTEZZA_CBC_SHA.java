/*
 * Holds a single int constant, 0x1D, in the field value.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Interface TLS_FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA
 */
public interface TLS_FORTEZZA_DMS_WITH_FORTEZZA_CBC_SHA
{
    int value = 0x1D;
}
