/*
 * One implicitly public static final int, value, equal to 14.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface RESOLVE_INITIAL_REFERENCE_FAILURE
{
    int value = 14;
}
