/*
 * Holds a single compile-time int constant named value, set to 10.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface BAD_CONFIG_VALUE
{
    int value = 10;
}
