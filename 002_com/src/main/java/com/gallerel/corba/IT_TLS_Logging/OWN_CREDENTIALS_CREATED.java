/*
 * Holds a single compile-time int constant named value, set to 201.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface OWN_CREDENTIALS_CREATED
{
    int value = 201;
}
