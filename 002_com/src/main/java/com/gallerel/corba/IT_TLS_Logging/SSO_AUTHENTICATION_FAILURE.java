/*
 * Holds a single compile-time int constant named value, set to 15.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface SSO_AUTHENTICATION_FAILURE
{
    int value = 15;
}
