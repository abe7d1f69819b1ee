/*
 * One implicitly public static final int, value, equal to 13.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface NO_CIPHERSUITES_SPECIFIED
{
    int value = 13;
}
