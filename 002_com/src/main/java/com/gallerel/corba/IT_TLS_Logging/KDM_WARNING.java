/*
 * Holds a single compile-time int constant named value, set to 191.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface KDM_WARNING
{
    int value = 191;
}
