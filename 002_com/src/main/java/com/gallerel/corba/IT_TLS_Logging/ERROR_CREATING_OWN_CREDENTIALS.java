/*
 * One implicitly public static final int, value, equal to 1.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface ERROR_CREATING_OWN_CREDENTIALS
{
    int value = 1;
}
